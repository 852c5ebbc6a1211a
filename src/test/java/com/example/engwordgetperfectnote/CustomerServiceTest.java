/*
 * Tests the customer-service screens against the shared database. Each test seeds bao_suggestion
 * or bao_customer rows under numbers made by unique, then launches a screen, types into fields and
 * clicks. It then asserts on shown text, toasts, started intents and the rows written. Questions
 * are stored with isRead "0" and service replies with "2", and the assertions use that to tell
 * them apart. A local user whose number comes from unique("admin") gets the admin behaviour, while
 * one from unique("8") does not. Results that arrive asynchronously are awaited with waitUntil
 * before they are read.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityHelpcustomer;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityInituser;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityQueryusergetrecord;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityReplysuggestion;
import com.example.engwordgetperfectnote.ui.pages.MainActivityDianping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking customer service, and the admin pages that answer, set passwords and look up customers. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * The id comes from OperateSQLUnite.get_CurrentId. isRead "0" stands for a customer's question
     * and "2" for a reply, as the tests below read them back.
     */
    private static void suggestion(String customerID, String subject, String isRead) throws Exception {
        sql("insert into bao_suggestion (id, customerID, subject, createDatetime, isRead) values(?,?,?,?,?)",
                OperateSQLUnite.get_CurrentId(), customerID, subject, "2026年01月01日 12:00 PM", isRead);
    }

    @Test
    public void helpCustomerShowsOwnQuestionsAndRepliesAndOpensAsk() throws Exception {
        String number = unique("8");
        suggestion(number, "我的问题", "0");
        suggestion(number, "客服的回答", "2");
        // This row belongs to another customer, so the assertFalse below shows the help page lists
        // only the local user's rows.
        suggestion(unique("8"), "别人的问题", "0");
        setLocalUser(number, "", "1", "", "初中");
        MainActivityHelpcustomer help = launch(MainActivityHelpcustomer.class);
        // The text holds "我问" only once the list has loaded, so reading it earlier could see an
        // empty or placeholder value.
        waitUntil(() -> text(help, R.id.bookview_book_Comments_Dianping_help2).contains("我问"));
        String text = text(help, R.id.bookview_book_Comments_Dianping_help2);
        // Each entry is a ">>" label, the time, a space, a newline and then the subject. Questions
        // are labelled "我问" and replies "(客服)".
        assertTrue(text.contains(">>我问: 2026年01月01日 12:00 PM \n我的问题"));
        assertTrue(text.contains(">>(客服): 2026年01月01日 12:00 PM \n客服的回答"));
        assertFalse(text.contains("别人的问题"));

        click(help, R.id.bookview_book_SendComments_help2);
        // The ask page receives the local user's number through the id_CurrentCustomer extra.
        assertEquals(number, assertStarted(help, MainActivityDianping.class).getStringExtra("id_CurrentCustomer"));
    }

    @Test
    public void askWritesTheQuestionAndRefusesAnEmptyOne() throws Exception {
        String number = unique("8");
        MainActivityDianping ask = launch(MainActivityDianping.class, "id_CurrentCustomer", number);
        // With the content field empty, send only shows a toast, and the page stays open.
        click(ask, R.id.textView_Dianping_Send);
        assertEquals("博乐英语:提问内容不能为空", toast());
        type(ask, R.id.edittext_Dianping_Content, "怎么成为会员？");
        click(ask, R.id.textView_Dianping_Send);
        // The page finishes once the question is written, so the query after this wait can see the
        // row.
        waitUntil(ask::isFinishing);
        assertEquals("怎么成为会员？", value("SELECT subject FROM bao_suggestion WHERE customerID=? AND isRead=?", number, "0"));
    }

    @Test
    public void replyListsQuestionsAndWritesTheReply() throws Exception {
        String number = unique("8");
        String question = unique("问题");
        suggestion(number, question, "0");
        MainActivityReplysuggestion reply = launch(MainActivityReplysuggestion.class);
        waitUntil(() -> text(reply, R.id.textView_Replysuggestion_List).contains(question));
        assertTrue(text(reply, R.id.textView_Replysuggestion_List).contains(number));

        // With both fields empty, send is refused. Both the customer number and the reply content
        // are required.
        click(reply, R.id.textView_Replysuggestion_Send);
        assertEquals("博乐英语:用户编号和回复内容不能为空", toast());
        type(reply, R.id.edittext_Replysuggestion_Customer, number);
        type(reply, R.id.edittext_Replysuggestion_Content, "请把编号发给客服");
        click(reply, R.id.textView_Replysuggestion_Send);
        waitUntil(() -> toast().equals("博乐英语:回复成功"));
        // The reply is stored as an isRead "2" row under the customer's number, the same kind the
        // help page shows as a service answer.
        assertEquals("请把编号发给客服", value("SELECT subject FROM bao_suggestion WHERE customerID=? AND isRead=?", number, "2"));
    }

    @Test
    public void adminSetsAUsersPassword() throws Exception {
        String number = unique("8");
        // The seeded row has an empty password, which the last assertion of the next test relies
        // on.
        customer(number, number, "", "少年学霸", "");
        setLocalUser(unique("admin"), "", "1", "", "初中");
        MainActivityInituser init = launch(MainActivityInituser.class);
        type(init, R.id.edittext_InituserPhone, number);
        type(init, R.id.edittext_Inituserpassword, "vip888");
        click(init, R.id.textView_Inituser_Ok);
        waitUntil(() -> toast().contains("用户编号、密码修改成功"));
        assertEquals("vip888", value("SELECT password FROM bao_customer WHERE customerID=?", number));
    }

    @Test
    public void setPasswordDoesNothingForNonAdminAndChecksFields() throws Exception {
        String number = unique("8");
        customer(number, number, "", "少年学霸", "");
        setLocalUser(unique("8"), "", "1", "", "初中");
        MainActivityInituser visitor = launch(MainActivityInituser.class);
        type(visitor, R.id.edittext_InituserPhone, number);
        type(visitor, R.id.edittext_Inituserpassword, "vip888");
        click(visitor, R.id.textView_Inituser_Ok);
        // For a non-admin local user the OK click shows no toast at all, not even the field
        // checks, and the password is left unchanged.
        assertEquals("", toast());

        // The local user is renamed to an admin number, and a fresh page is launched so that it
        // reads the updated user.
        new MyDB(app()).set_Update("name", unique("admin"));
        MainActivityInituser admin = launch(MainActivityInituser.class);
        click(admin, R.id.textView_Inituser_Ok);
        assertEquals("博乐英语:用户编号不能为空", toast());
        type(admin, R.id.edittext_InituserPhone, number);
        // A one-character password fails the length check, so the server password stays empty.
        type(admin, R.id.edittext_Inituserpassword, "v");
        click(admin, R.id.textView_Inituser_Ok);
        assertEquals("博乐英语:密码不能太短，必须大于4位", toast());
        assertEquals("", value("SELECT password FROM bao_customer WHERE customerID=?", number));
    }

    @Test
    public void queryShowsTheCustomerOrSaysItDoesNotExist() throws Exception {
        String number = unique("8");
        // The lookup matches the number given as the second argument, not the differing first one.
        customer(unique("1"), number, "", "小红", "");
        MainActivityQueryusergetrecord query = launch(MainActivityQueryusergetrecord.class);
        click(query, R.id.textView_Queryusergetrecord_Ok);
        assertEquals("博乐英语:用户编号不能为空", toast());
        type(query, R.id.edittext_Queryusergetrecord_Customer, number);
        click(query, R.id.textView_Queryusergetrecord_Ok);
        waitUntil(() -> text(query, R.id.textView_Queryusergetrecord_Result).contains("小红"));
        // The result text begins with "用户编号: " followed by the number.
        assertTrue(text(query, R.id.textView_Queryusergetrecord_Result).startsWith("用户编号: " + number));
        type(query, R.id.edittext_Queryusergetrecord_Customer, unique("7"));
        click(query, R.id.textView_Queryusergetrecord_Ok);
        // An unknown number replaces the earlier result with exactly "此用户编号不存在".
        waitUntil(() -> text(query, R.id.textView_Queryusergetrecord_Result).equals("此用户编号不存在"));
    }
}
