/*
 * Robolectric tests for the add-friend screen, run against the database reached through
 * OperateSQLUnite. Each test builds the screen through add, which opens it for a given customer,
 * fills in the friend's phone and remark name, and clicks OK. The tests then wait for the app's
 * background work and check the latest toast and the bao_customerlinkfocus rows. Ids from
 * AppHarness.unique keep tests and runs from seeing each other's rows.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.engwordgetperfectnote.ui.MainActivityAddUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a friend by phone number into bao_customerlinkfocus. */
@RunWith(RobolectricTestRunner.class)
public class AddUserTest {

    private static MainActivityAddUser add(String customer, String phone, String name) {
        // The screen's own phone is always 13900000000, and the self-add check in
        // addFriendChecksTheFields relies on that number.
        MainActivityAddUser add = launch(MainActivityAddUser.class, "id_CurrentCustomer", customer, "id_CurrentCustomerPhonenumber", "13900000000");
        type(add, R.id.edittext_friendPhone, phone);
        type(add, R.id.edittext_friendName, name);
        click(add, R.id.textView_AddUser_OK);
        return add;
    }

    @Test
    public void addsTheFriendOnceAndRefusesARepeat() throws Exception {
        String me = unique("8");
        String friendId = unique("1");
        String phone = unique("13");
        // focusID is expected to match this friend's bao_customer id column (friendId), not its
        // customerID column.
        customer(friendId, unique("8"), "", "老王", phone);
        // The screen closing is the success signal, so the test waits for isFinishing before it
        // reads the rows.
        waitUntil(add(me, phone, "老王")::isFinishing);
        assertEquals(friendId, value("SELECT focusID FROM bao_customerlinkfocus WHERE customerID=? AND name=?", me, "老王"));
        // A new link starts with status "0".
        assertEquals("0", value("SELECT status FROM bao_customerlinkfocus WHERE customerID=?", me));

        // The same phone with a different remark name must be refused, and the absence of a 王叔 row
        // proves nothing was inserted.
        add(me, phone, "王叔");
        waitUntil(() -> toast().contains("您已经添加对方，不能重复添加"));
        assertNull(value("SELECT id FROM bao_customerlinkfocus WHERE customerID=? AND name=?", me, "王叔"));
    }

    @Test
    public void unknownPhoneNumberIsRefused() throws Exception {
        String me = unique("8");
        add(me, unique("13"), "路人");
        waitUntil(() -> toast().contains("此用户编号不存在"));
        assertNull(value("SELECT id FROM bao_customerlinkfocus WHERE customerID=?", me));
    }

    @Test
    public void aFailedLookupAddsNothing() throws Exception {
        String me = unique("8");
        // Renaming the table makes the app's lookup fail. The finally block restores it even if
        // the wait times out, so later tests still find bao_customer.
        sql("RENAME TABLE bao_customer TO bao_customer_away");
        try {
            add(me, unique("13"), "老王");
            waitUntil(() -> !toast().isEmpty());
        } finally {
            sql("RENAME TABLE bao_customer_away TO bao_customer");
        }
        // The toast is compared only after the table is back, so a failed assertion here cannot
        // leave the database renamed.
        assertEquals("博乐英语:网络不可用，请连接网络后再学习", toast());
        assertNull(value("SELECT id FROM bao_customerlinkfocus WHERE customerID=?", me));
    }

    @Test
    public void addFriendChecksTheFields() {
        // Each case reads the toast without waiting, so these checks are expected to toast during
        // the click itself, before any database work.
        add("8000000001", "", "老王");
        assertEquals("博乐英语:用户编号不能为空", toast());
        add("8000000001", "12", "老王");
        assertEquals("博乐英语:用户编号必须大于2位", toast());
        add("8000000001", "12345678901234567", "老王");
        assertEquals("博乐英语:用户编号不能太长，必须小于16位", toast());
        add("8000000001", "13900000000", "老王");
        assertEquals("博乐英语：不能添加自己，请重新输入", toast());
        add("8000000001", "13800000000", "");
        assertEquals("博乐英语:备注昵称不能为空", toast());
    }
}
