/*
 * Tests MainActivityWordstudy in grade mode (flag "3") and one-word lookup mode (flag "2"). study
 * creates a new grade on the server holding words named grade+suffix. open then sets the local
 * user's password, trial count, saved word and grade, launches the activity at start_indexNo 0 for
 * that grade, and waits for the progress line. Tests tap buttons and check the progress text, the
 * local user's saved word and trial count, and the word book, study record, learned and word
 * tables. MEMBER as password makes a user who spends no trials.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.MyDBWordtableAll;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordstudy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Studying a grade, dictation, the word book and learned buttons, and looking up one word. */
@RunWith(RobolectricTestRunner.class)
public class WordstudyTest {
    /**
     * Stored in the local user's password field; any other value, such as the empty string, gives
     * a trial user.
     */
    private static final String MEMBER = "用户类型： 会员";
    /**
     * Set by study, or by a test before calling open, which uses it for the local user and the
     * intent's class extra.
     */
    private String grade;

    /** Puts the words into a grade of their own on the server and opens the study of that grade, as the word tab does. */
    private MainActivityWordstudy study(String password, String currentLeftTime, String... suffixes) throws Exception {
        // A new grade per test keeps its words apart from words that other tests put on the
        // server.
        grade = unique("k");
        for (String suffix : suffixes) {
            word(grade + suffix, grade);
        }
        // An empty saved word makes the study begin at the grade's first word.
        return open(password, currentLeftTime, "");
    }

    private MainActivityWordstudy open(String password, String currentLeftTime, String currentWord) {
        setLocalUser(unique("8"), password, currentLeftTime, currentWord, grade);
        Intent intent = new Intent(app(), MainActivityWordstudy.class)
                .putExtra("word_Quary_To_Wordstudy_Flag", "3").putExtra("start_indexNo", 0).putExtra("id_CurrentCustomer_Class", grade);
        MainActivityWordstudy study = (MainActivityWordstudy) launch(intent);
        // Words load asynchronously; once the progress line starts with 本节进展, the list is in
        // place.
        waitUntil(() -> text(study, R.id.wordstudy_page_processing).startsWith("本节进展"));
        return study;
    }

    @Test
    public void studyWalksTheGradeSavesProgressAndRecordsEachWord() throws Exception {
        // A trial user with 5 left and three words starts at "a" with progress 1/3.
        MainActivityWordstudy study = study("", "5", "a", "b", "c");
        assertEquals("本节进展 1/3", text(study, R.id.wordstudy_page_processing));
        assertEquals(grade + "a [" + grade + "a]", text(study, R.id.wordstudy_page_wordname));
        assertEquals("博乐英语:  " + grade + "单词", study.getActionBar().getTitle().toString());

        // One next gives progress 2/3, saves "b" as the current word, spends a trial (5 to 4),
        // records both "a" and "b", and caches "b" exactly once in the word table.
        click(study, R.id.wordstudy_page_next);
        assertEquals("本节进展 2/3", text(study, R.id.wordstudy_page_processing));
        assertEquals(grade + "b", localUser().getcurrentWord());
        assertEquals("4", localUser().getcurrentLeftTime());
        assertTrue(names(new MyDBWordStudyRecord(app()).getAllData_wordname()).containsAll(asList(grade + "a", grade + "b")));
        assertEquals(1, new MyDBWordtableAll(app()).getAllData_wordname_OneWord(grade + "b").size());

        // Previous returns to 1/3; the test does not check the trial count after moving back.
        click(study, R.id.wordstudy_page_pre);
        assertEquals("本节进展 1/3", text(study, R.id.wordstudy_page_processing));
    }

    @Test
    public void studyStartsFromTheSavedWord() throws Exception {
        grade = unique("k");
        word(grade + "a", grade);
        word(grade + "b", grade);
        // Starting from the saved word "b" counts only the words from there on: 1/1.
        MainActivityWordstudy study = open(MEMBER, "1", grade + "b");
        assertEquals("本节进展 1/1", text(study, R.id.wordstudy_page_processing));
    }

    @Test
    public void trialAtZeroOffersPaymentAndTheWordStays() throws Exception {
        MainActivityWordstudy study = study("", "1", "a", "b", "c");
        // With 1 left, the first next spends it down to 0 and shows no dialog.
        click(study, R.id.wordstudy_page_next);
        assertEquals("0", localUser().getcurrentLeftTime());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At 0 left, next shows the payment dialog instead of moving, so the word stays "b" at
        // 2/3.
        click(study, R.id.wordstudy_page_next);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(grade + "b", localUser().getcurrentWord());
        assertEquals("本节进展 2/3", text(study, R.id.wordstudy_page_processing));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's start may be posted, so the looper is idled before checking that
        // the pay page opened.
        idle();
        assertStarted(study, PayDemoActivity.class);

        // The book button still works after the dialog and adds only "b" to the word book.
        click(study, R.id.wordstudy_page_book);
        assertEquals(singletonList(grade + "b"), names(new MyDBWord(app()).getAllData_wordname()));
    }

    @Test
    public void memberPasswordSpendsNoTrial() throws Exception {
        // A member with 0 left still moves on, sees no dialog and keeps the count at 0.
        MainActivityWordstudy study = study(MEMBER, "0", "a", "b");
        click(study, R.id.wordstudy_page_next);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("本节进展 2/2", text(study, R.id.wordstudy_page_processing));
        assertEquals("0", localUser().getcurrentLeftTime());
    }

    @Test
    public void zzzzzzWordEndsTheSection() throws Exception {
        // Reaching the "zzzzzz" word shows the section-complete text in place of that word, saves
        // "zzzzzzzzzz" as the current word, and leaves that word out of the study record.
        MainActivityWordstudy study = study(MEMBER, "1", "a", "zzzzzz");
        click(study, R.id.wordstudy_page_next);
        assertEquals("恭喜，本节学习完成，休息片刻吧 *^_^*", text(study, R.id.wordstudy_page_wordname));
        assertEquals("zzzzzzzzzz", localUser().getcurrentWord());
        assertFalse(names(new MyDBWordStudyRecord(app()).getAllData_wordname()).contains(grade + "zzzzzz"));
    }

    @Test
    public void previousAtFirstAndNextAtLastWordStay() throws Exception {
        // With a single word, previous and next both stay on it, and the refused next spends no
        // trial (the count stays 5).
        MainActivityWordstudy study = study("", "5", "a");
        click(study, R.id.wordstudy_page_pre);
        assertTrue(toast().contains("第一个，没有了"));
        click(study, R.id.wordstudy_page_next);
        assertTrue(toast().contains("本节学习完成"));
        assertEquals("5", localUser().getcurrentLeftTime());
        assertEquals(grade + "a [" + grade + "a]", text(study, R.id.wordstudy_page_wordname));
    }

    @Test
    public void dictationHidesAndShowsTheWord() throws Exception {
        MainActivityWordstudy study = study(MEMBER, "1", "a");
        // Dictation shows six asterisks in place of the word and relabels the button; the image
        // button brings back the word and its phonetic.
        click(study, R.id.wordstudy_page_moxie);
        assertEquals("******", text(study, R.id.wordstudy_page_wordname));
        assertEquals("  显示单词", text(study, R.id.wordstudy_page_moxie));
        click(study, R.id.wordstudy_page_moxieimage);
        assertEquals(grade + "a [" + grade + "a]", text(study, R.id.wordstudy_page_wordname));
    }

    @Test
    public void bookButtonMovesTheWordFromLearnedToWordBook() throws Exception {
        MainActivityWordstudy study = study(MEMBER, "1", "a");
        new MyDBWordStudyRecordGood(app()).add(grade + "a", "", "", "", "");
        // The book image removes the word from the learned table and puts it alone into the word
        // book.
        click(study, R.id.wordstudy_page_bookimage);
        assertEquals(singletonList(grade + "a"), names(new MyDBWord(app()).getAllData_wordname()));
        assertTrue(new MyDBWordStudyRecordGood(app()).getAllData_wordname().isEmpty());
    }

    @Test
    public void getButtonMovesTheWordFromWordBookToLearned() throws Exception {
        MainActivityWordstudy study = study(MEMBER, "1", "a");
        new MyDBWord(app()).add(grade + "a", "", "", "", "");
        // Get does the reverse: it removes the word from the word book, adds it to the learned
        // table, and toasts 已学会 with the word.
        click(study, R.id.wordstudy_page_get);
        assertTrue(new MyDBWord(app()).getAllData_wordname().isEmpty());
        assertEquals(singletonList(grade + "a"), names(new MyDBWordStudyRecordGood(app()).getAllData_wordname()));
        assertTrue(toast().contains("已学会 " + grade + "a"));
    }

    @Test
    public void lookUpOneWordFetchesItFromTheServer() throws Exception {
        String wordname = unique("q");
        word(wordname, "初中");
        // Flag "2" looks up word_QuaryOneWord. The test waits for it to load, then checks the
        // translation, the hidden second frame, and a single cached row.
        MainActivityWordstudy study = launch(MainActivityWordstudy.class, "word_Quary_To_Wordstudy_Flag", "2", "word_QuaryOneWord", wordname);
        waitUntil(() -> text(study, R.id.wordstudy_page_wordname).startsWith(wordname));
        assertEquals(wordname + "的释义", text(study, R.id.wordstudy_page_translate));
        assertEquals(View.GONE, study.findViewById(R.id.frameLayout_wordstudy_2).getVisibility());
        assertEquals(1, new MyDBWordtableAll(app()).getAllData_wordname_OneWord(wordname).size());
    }

    @Test
    public void buttonsDoNothingWhileNoWordIsShown() {
        // The looked-up word is not on the server, so no word is shown and the get, book and
        // dictation taps leave both tables empty.
        MainActivityWordstudy study = launch(MainActivityWordstudy.class, "word_Quary_To_Wordstudy_Flag", "2", "word_QuaryOneWord", unique("q"));
        click(study, R.id.wordstudy_page_get_QuaryOneWord);
        click(study, R.id.wordstudy_page_book);
        click(study, R.id.wordstudy_page_moxie);
        assertTrue(new MyDBWord(app()).getAllData_wordname().isEmpty());
        assertTrue(new MyDBWordStudyRecordGood(app()).getAllData_wordname().isEmpty());
    }
}
