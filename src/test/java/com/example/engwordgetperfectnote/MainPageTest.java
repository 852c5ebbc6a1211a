/*
 * Tests the first-use tips page, the main page's two tabs and the word card of the 单词 tab.
 * setLocalUser's fourth argument is the current word and its fifth the grade, which
 * getcurrentWord2 returns. The word card shows the current word from MyDBWordtableAll and marks
 * the chosen grade label in RED. If the word is missing or unknown, it falls back to "audience".
 * Two tests check that a local user is registered in bao_customer, including when the page is
 * closed before the server answers.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.example.engwordgetperfectnote.ui.MainActivity_userlogin;
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.MyDBWordtableAll;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.dashboard.DashboardFragment;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordgood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordpage;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordbook;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordstudy;
import com.example.engwordgetperfectnote.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.sql.Connection;
import java.sql.Statement;

/** The first-use tips, the main page with its two tabs, and the word card of the 单词 tab. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * getCurrentTextColor returns a packed ARGB int, so the colour is parsed into the same form
     * for assertEquals.
     */
    private static final int RED = Color.parseColor("#E53935");

    @Test
    public void tipsStartOpensMainPageAndLoginOpensLogin() {
        MainActivityUsertips tips = launch(MainActivityUsertips.class);
        click(tips, R.id.textView_Usertips_Login);
        assertStarted(tips, MainActivity_userlogin.class);
        click(tips, R.id.textView_Usertips_Start);
        assertStarted(tips, MainActivityNavPagenew.class);
        // Start also finishes the tips page.
        assertTrue(tips.isFinishing());
    }

    @Test
    public void mainPageShowsWordTabFirstAndSwapsToMeTab() {
        setLocalUser(unique("8"), "", "1", "", "初中");
        MainActivityNavPagenew main = launch(MainActivityNavPagenew.class);
        // The main page uses the platform FragmentManager, and the word tab is the first fragment
        // placed in the frame.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frameLayout_NavPagenew) instanceof NotificationsFragment);
        click(main, R.id.textView_NavPagenew_Me);
        idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frameLayout_NavPagenew) instanceof DashboardFragment);
    }

    @Test
    public void wordCardShowsSavedWordAndStudySavesChosenGrade() {
        setLocalUser(unique("8"), "", "1", "ferry", "高中");
        // The fifth field is null and the empty fields leave the association line as "联想: " with
        // nothing after it.
        new MyDBWordtableAll(app()).add("ferry", "[ˈferi]", "n.渡船", "fer-ry", null, "高中", "", "", "ferry example", "");
        MainActivityNavPagenew main = launch(MainActivityNavPagenew.class);
        assertEquals("ferry [ˈferi]", text(main, R.id.notifications_word_wordname));
        assertEquals("联想: ", text(main, R.id.notifications_word_link2));
        assertEquals("1. ferry example", text(main, R.id.notifications_word_example1));
        assertEquals("继续学习 ferry", text(main, R.id.notifications_word_study));
        // The saved grade 高中 highlights the third grade label.
        assertEquals(RED, ((TextView) main.findViewById(R.id.notifications_word_bookClass3)).getCurrentTextColor());

        // Choosing the fifth label selects CET4. That grade is then passed to the study page and
        // saved as the local user's grade.
        click(main, R.id.notifications_word_bookClass5);
        assertEquals(RED, ((TextView) main.findViewById(R.id.notifications_word_bookClass5)).getCurrentTextColor());
        click(main, R.id.notifications_word_study);
        Intent study = assertStarted(main, MainActivityWordstudy.class);
        assertEquals("3", study.getStringExtra("word_Quary_To_Wordstudy_Flag"));
        assertEquals("CET4", study.getStringExtra("id_CurrentCustomer_Class"));
        assertEquals("CET4", localUser().getcurrentWord2());
    }

    @Test
    public void wordCardLinksOpenTheThreeLists() {
        setLocalUser(unique("8"), "", "1", "", "初中");
        MainActivityNavPagenew main = launch(MainActivityNavPagenew.class);
        click(main, R.id.notifications_word_bookimage);
        assertStarted(main, MainActivityWordbook.class);
        click(main, R.id.notifications_word_record);
        assertStarted(main, MainActivityStudyrecordpage.class);
        click(main, R.id.notifications_word_good);
        assertStarted(main, MainActivityStudyrecordgood.class);
    }

    @Test
    public void wordCardFallsBackToAudienceForUnknownOrFinishedWord() {
        setLocalUser(unique("8"), "", "1", "zzzzzzzzzz", "");
        MainActivityNavPagenew main = launch(MainActivityNavPagenew.class);
        // An unknown word with an empty grade falls back to "audience" and highlights the second
        // label. Note the two spaces before the phonetic, where the saved word had one.
        assertEquals("audience  [ˈɔːdiəns]", text(main, R.id.notifications_word_wordname));
        assertEquals(RED, ((TextView) main.findViewById(R.id.notifications_word_bookClass2)).getCurrentTextColor());

        // Switching tabs rebuilds the card from the updated currentWord. A word not in the table
        // also falls back, and the study button then reads "开始学习 " instead of "继续学习".
        new MyDB(app()).set_Update("currentWord", "nosuchword");
        click(main, R.id.textView_NavPagenew_Word);
        idle();
        assertEquals("audience  [ˈɔːdiəns]", text(main, R.id.notifications_word_wordname));
        assertEquals("开始学习 ", text(main, R.id.notifications_word_study));
    }

    @Test
    public void wordTabRegistersLocalUserWhenThereIsNone() throws Exception {
        // With no local user set, opening the main page registers one in the background with grade
        // 初中 and a matching bao_customer row.
        launch(MainActivityNavPagenew.class);
        waitUntil(() -> !localUser().getName().isEmpty());
        assertEquals("初中", localUser().getcurrentWord2());
        assertEquals(localUser().getName(), value("SELECT customerID FROM bao_customer WHERE customerID=?", localUser().getName()));
    }

    @Test
    public void wordTabRegistersLocalUserWhenLeftBeforeTheServerAnswers() throws Exception {
        // A write lock held on another connection blocks the server insert, so the page is
        // destroyed before the server answers. Unlocking before waitUntil lets the waiting insert
        // go ahead, and the test shows the registration still completes.
        try (Connection busy = OperateSQLUnite.getConn(); Statement st = busy.createStatement()) {
            st.execute("LOCK TABLES bao_customer WRITE");
            ActivityController<MainActivityNavPagenew> main = Robolectric.buildActivity(MainActivityNavPagenew.class).setup();
            idle();
            // pause, stop and destroy run the lifecycle of a user leaving the page.
            main.pause().stop().destroy();
            st.execute("UNLOCK TABLES");
        }
        waitUntil(() -> !localUser().getName().isEmpty());
        assertEquals("初中", localUser().getcurrentWord2());
    }
}
