/*
 * Tests logging in as an existing user against bao_customer. login launches a fresh login page,
 * types the number and password, clicks OK and returns the page. Callers then wait for it to
 * finish or check its toast and fields. A successful login rebuilds the local user as a member
 * with currentLeftTime "1" and restarts the splash screen. It also blanks the server password,
 * except for admin numbers. A failed login keeps both the local user and the server row, and
 * empties the password field.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.engwordgetperfectnote.ui.MainActivityTips2;
import com.example.engwordgetperfectnote.ui.MainActivity_tips;
import com.example.engwordgetperfectnote.ui.MainActivity_userlogin;
import com.example.engwordgetperfectnote.ui.SplashActivity;
import com.example.engwordgetperfectnote.ui.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old-user login against bao_customer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static MainActivity_userlogin login(String number, String password) {
        MainActivity_userlogin login = launch(MainActivity_userlogin.class);
        type(login, R.id.edittext_LoginmyPhone, number);
        type(login, R.id.edittext_Loginpassword, password);
        click(login, R.id.textView_UserLogin_Ok);
        return login;
    }

    @Test
    public void memberLoginRebuildsLocalUserClearsServerPasswordAndRestarts() throws Exception {
        String number = unique("8");
        customer(number, number, "pw1234", "老用户", "");
        // A different local user already exists, so the getName assertion shows that login
        // replaces it.
        setLocalUser(unique("8"), "", "0", "", "初中");
        MainActivity_userlogin login = login(number, "pw1234");
        waitUntil(login::isFinishing);
        User user = localUser();
        assertEquals(number, user.getName());
        assertEquals("用户类型： 会员", user.getpassword());
        // currentLeftTime becomes "1" even though the earlier local user had "0".
        assertEquals("1", user.getcurrentLeftTime());
        assertEquals("", value("SELECT password FROM bao_customer WHERE customerID=?", number));
        // After logging in, the app restarts from the splash screen rather than opening another
        // page.
        assertStarted(login, SplashActivity.class);
    }

    @Test
    public void adminLoginKeepsTheServerPassword() throws Exception {
        String number = unique("admin");
        customer(number, number, "adminpw", "管理员", "");
        // The method reference evaluates login(...) once and binds isFinishing to that one page.
        waitUntil(login(number, "adminpw")::isFinishing);
        assertEquals(number, localUser().getName());
        assertEquals("adminpw", value("SELECT password FROM bao_customer WHERE customerID=?", number));
    }

    @Test
    public void wrongPasswordToastsAndKeepsTheLocalUser() throws Exception {
        String number = unique("8");
        customer(number, number, "pw1234", "老用户", "");
        MainActivity_userlogin login = login(number, "pw9999");
        waitUntil(() -> toast().contains("用户编号或密码不正确"));
        assertFalse(login.isFinishing());
        assertEquals("", text(login, R.id.edittext_Loginpassword));
        // An empty name means no local user, so the failed login created none.
        assertEquals("", localUser().getName());
        assertEquals("pw1234", value("SELECT password FROM bao_customer WHERE customerID=?", number));
    }

    @Test
    public void loginChecksNumberAndPasswordLengths() {
        // Each call launches a new page and the toast is read straight after, so each assertion
        // checks the message of that attempt. Numbers of 2 and 17 characters are refused, and so
        // are passwords of 1 and 17 characters.
        login("", "pw1234");
        assertEquals("博乐英语:用户编号不能为空", toast());
        login("12", "pw1234");
        assertEquals("博乐英语:用户编号必须大于2位", toast());
        login("12345678901234567", "pw1234");
        assertEquals("博乐英语:用户编号不能太长，必须小于16位", toast());
        login("123456", "");
        assertEquals("博乐英语:密码不能为空", toast());
        login("123456", "p");
        assertEquals("博乐英语:密码不能太短，必须大于4位", toast());
        login("123456", "12345678901234567");
        assertEquals("博乐英语:密码不能太长，必须小于16位", toast());
    }

    @Test
    public void helpLinksOpenTheTwoTipsPages() {
        MainActivity_userlogin login = launch(MainActivity_userlogin.class);
        click(login, R.id.textView4_UserLogin_User);
        // The intent the click started is launched so that the tips page's action bar title can be
        // checked.
        assertEquals("登录说明", launch(assertStarted(login, MainActivity_tips.class)).getActionBar().getTitle());
        click(login, R.id.textView4_UserLogin_User2);
        assertEquals("会员密码说明", launch(assertStarted(login, MainActivityTips2.class)).getActionBar().getTitle());
    }
}
