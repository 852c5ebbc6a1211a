/*
 * Drives the personal-setting screen and the system-settings page under Robolectric, then checks
 * the toast and the bao_customer row. save opens the personal setting for a customer number passed
 * as the id_CurrentCustomer extra, types a nickname and a password, and taps confirm. The tests
 * then read the resulting toast or the stored columns.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;

import com.example.engwordgetperfectnote.ui.MainActivitySystemsetting;
import com.example.engwordgetperfectnote.ui.MainActivity_Persionalsetting;
import com.example.engwordgetperfectnote.ui.MainActivity_userlogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings page and the personal setting of nickname and password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Returns the activity so that a caller can wait for it to finish. The validation test ignores
     * it and reads only the toast.
     */
    private static MainActivity_Persionalsetting save(String number, String nickname, String password) {
        MainActivity_Persionalsetting setting = launch(MainActivity_Persionalsetting.class, "id_CurrentCustomer", number);
        type(setting, R.id.edittext_setting_name, nickname);
        type(setting, R.id.edittext_setting_password, password);
        click(setting, R.id.textpersional_agreeok);
        return setting;
    }

    @Test
    public void personalSettingUpdatesNicknameAndPassword() throws Exception {
        String number = unique("8");
        // Seeds the customer row with the nickname 少年学霸 so that the save has an existing row to
        // update.
        customer(number, number, "", "少年学霸", "");
        // A successful save finishes the activity, so the test waits on isFinishing before it
        // checks the toast and the two stored columns.
        waitUntil(save(number, "新昵称", "abcdef")::isFinishing);
        assertEquals("博乐英语: 恭喜，修改成功", toast());
        assertEquals("新昵称", value("SELECT authornickname FROM bao_customer WHERE id=?", number));
        assertEquals("abcdef", value("SELECT password FROM bao_customer WHERE id=?", number));
    }

    @Test
    public void personalSettingChecksNicknameAndPassword() {
        // Each call launches a fresh activity. The cases are an empty nickname, an empty password,
        // a 4-character password and a 17-character one. The last two fall outside the bounds that
        // the error toasts state.
        save("8000000001", "", "abcdef");
        assertEquals("博乐英语:昵称不能为空", toast());
        save("8000000001", "新昵称", "");
        assertEquals("博乐英语:密码不能为空", toast());
        save("8000000001", "新昵称", "abcd");
        assertEquals("博乐英语:密码不能太短，必须大于5位", toast());
        save("8000000001", "新昵称", "12345678901234567");
        assertEquals("博乐英语:密码不能太长，必须小于16位", toast());
    }

    @Test
    public void settingsOpenPersonalSettingWithLocalNumberAndLogin() {
        String number = unique("8");
        // The local user holds the number that the settings page must forward as
        // id_CurrentCustomer.
        setLocalUser(number, "", "1", "", "初中");
        MainActivitySystemsetting settings = launch(MainActivitySystemsetting.class);
        click(settings, R.id.textView_Systemsetting_Persional);
        // assertStarted returns the started intent, so the forwarded number can be read from its
        // extra.
        assertEquals(number, assertStarted(settings, MainActivity_Persionalsetting.class).getStringExtra("id_CurrentCustomer"));
        click(settings, R.id.textView_Systemsetting_Login);
        assertStarted(settings, MainActivity_userlogin.class);
    }
}
