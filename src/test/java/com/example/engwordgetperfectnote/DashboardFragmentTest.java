/*
 * Tests the 我的 tab of the main page for a member, a visitor and an admin. mePage sets the local
 * user, launches the main page, clicks the me tab and idles so that the tab's views exist. The
 * counts on the tab come from local SQLite helpers: word book rows, good-record rows and
 * study-record rows. Each link test clicks a view, then checks the class of the started intent
 * and, where one is passed, its extra.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.engwordgetperfectnote.ui.MainActivityNewpage;
import com.example.engwordgetperfectnote.ui.MainActivitySystemsetting;
import com.example.engwordgetperfectnote.ui.MainActivity_Persionalsetting;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityHelpcustomer;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityInituser;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityQueryusergetrecord;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityReplysuggestion;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordgood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordpage;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab: the user, the counts and the links, for a member, a visitor and an admin. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private static MainActivityNavPagenew mePage(String number, String password) {
        // The second argument is the stored user-type label, not a real password. "用户类型： 会员" is
        // shown as it is, and an empty value is shown as "用户类型： 游客".
        setLocalUser(number, password, "1", "", "初中");
        MainActivityNavPagenew main = launch(MainActivityNavPagenew.class);
        click(main, R.id.textView_NavPagenew_Me);
        // Running the pending main-looper work lets the fragment swap finish before any view on
        // the tab is looked up.
        idle();
        return main;
    }

    @Test
    public void mePageShowsMemberAndCountsAndOpensItsLinks() {
        // Two word-book rows and one good-record row give the counts "2" and "1", and with no
        // study records the third count is "0".
        new MyDBWord(app()).add("one", "", "", "", "");
        new MyDBWord(app()).add("two", "", "", "", "");
        new MyDBWordStudyRecordGood(app()).add("three", "", "", "", "");
        String number = unique("8");
        MainActivityNavPagenew me = mePage(number, "用户类型： 会员");
        // 小明 is the nickname setLocalUser stores. It sits in brackets, followed by two spaces and
        // the number.
        assertEquals("[ 小明 ]  " + number, text(me, R.id.textmsg1_MePage));
        assertEquals("用户类型： 会员", text(me, R.id.textmsg2_MePage));
        assertEquals("2", text(me, R.id.text_mycenter_book_int));
        assertEquals("1", text(me, R.id.text_mycenter_get_int));
        assertEquals("0", text(me, R.id.text_mycenter_record_int));

        // Each assertStarted checks the next intent that this activity started, so each click is
        // checked right after it happens.
        click(me, R.id.text_mycenter_imagevip);
        assertStarted(me, PayDemoActivity.class);
        click(me, R.id.text_APPSetting_MePage);
        assertStarted(me, MainActivitySystemsetting.class);
        click(me, R.id.text_mycenter_book_text);
        assertStarted(me, MainActivityWordbook.class);
        click(me, R.id.text_mycenter_get_image);
        assertStarted(me, MainActivityStudyrecordgood.class);
        click(me, R.id.text_mycenter_record_int);
        assertStarted(me, MainActivityStudyrecordpage.class);
    }

    @Test
    public void visitorLinksGoToCustomerServiceHelpAndPersonalSetting() {
        new MyDBWordStudyRecord(app()).add("seen", "", "", "", "");
        String number = unique("8");
        MainActivityNavPagenew me = mePage(number, "");
        assertEquals("用户类型： 游客", text(me, R.id.textmsg2_MePage));
        assertEquals("1", text(me, R.id.text_mycenter_record_int));
        click(me, R.id.text_Suggestion_MePage);
        assertStarted(me, MainActivityHelpcustomer.class);
        click(me, R.id.text_Helper_MePage);
        // The help link opens the news page with this fixed newpageContent_ID.
        assertEquals("202010101010101000", assertStarted(me, MainActivityNewpage.class).getStringExtra("newpageContent_ID"));
        click(me, R.id.text_mycenter_scorecenter);
        // The personal setting page gets the local user's number through the id_CurrentCustomer
        // extra.
        assertEquals(number, assertStarted(me, MainActivity_Persionalsetting.class).getStringExtra("id_CurrentCustomer"));
    }

    @Test
    public void adminLinksGoToTheAdminPages() {
        // An admin number makes these three links open the admin pages.
        MainActivityNavPagenew me = mePage(unique("admin"), "");
        click(me, R.id.text_mycenter_imageadvice);
        assertStarted(me, MainActivityReplysuggestion.class);
        click(me, R.id.text_mycenter_imagehelp);
        assertStarted(me, MainActivityInituser.class);
        click(me, R.id.text_mycenter_imagefuli);
        assertStarted(me, MainActivityQueryusergetrecord.class);
    }
}
