/*
 * Seeds the word book, study record and learned tables, opens each list activity, and taps a row.
 * Each tap is checked by the intent it starts for MainActivityWordstudy, with a flag per list
 * ("5", "1" or "4") and start_indexNo equal to the tapped position. The study screen reads the
 * word's details from MyDBWordtableAll, so inWordTable puts each listed word there too. The first
 * test also walks the list with next and previous, and another checks that the book list reloads
 * on resume.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.MyDBWordtableAll;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordgood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordpage;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordbook;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordstudy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The word book, study record and learned lists, and walking a list on the study screen. */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Stores the phonetic as "[word]" and the translation as "word的释义", so the study screen shows
     * "older [older]"; the other fields are empty.
     */
    private static void inWordTable(String wordname) {
        new MyDBWordtableAll(app()).add(wordname, "[" + wordname + "]", wordname + "的释义", "", "", "", "", "", "", "");
    }

    /** Taps the list row at the position and checks the study screen it opens. */
    private static Intent tap(Activity list, int position, String flag) {
        ListView listView = (ListView) list.findViewById(R.id.listView_Wordbook);
        // A null view is enough: the item-click listener gets the tapped position as both position
        // and id.
        listView.performItemClick(null, position, position);
        Intent intent = assertStarted(list, MainActivityWordstudy.class);
        // The flag tells the study screen which list it came from, so each list's tap must pass
        // its own value.
        assertEquals(flag, intent.getStringExtra("word_Quary_To_Wordstudy_Flag"));
        assertEquals(position, intent.getIntExtra("start_indexNo", -1));
        return intent;
    }

    @Test
    public void wordBookListOpensStudyAtTappedWordAndWalksTheList() {
        new MyDBWord(app()).add("older", "", "旧的", "", "");
        new MyDBWord(app()).add("newer", "", "新的", "", "");
        inWordTable("older");
        inWordTable("newer");
        MainActivityWordbook list = launch(MainActivityWordbook.class);
        ListView listView = (ListView) list.findViewById(R.id.listView_Wordbook);
        // The word added later comes first. Each row reads as word, two spaces, translation, e.g.
        // "newer  新的".
        assertEquals("newer  新的", listView.getAdapter().getItem(0));
        assertEquals(2, listView.getAdapter().getCount());

        // Row 1 is "older", the last of two rows. So next only shows the section-done toast,
        // previous moves to "newer" at index 0, and a second previous shows the first-word toast.
        Activity study = launch(tap(list, 1, "5"));
        assertEquals("older [older]", text(study, R.id.wordstudy_page_wordname));
        click(study, R.id.wordstudy_page_next);
        assertTrue(toast().contains("本节学习完成"));
        click(study, R.id.wordstudy_page_pre);
        assertEquals("newer [newer]", text(study, R.id.wordstudy_page_wordname));
        click(study, R.id.wordstudy_page_pre);
        assertTrue(toast().contains("第一个，没有了"));
    }

    @Test
    public void wordBookListRefreshesOnReturn() {
        ActivityController<MainActivityWordbook> list = Robolectric.buildActivity(MainActivityWordbook.class).setup();
        new MyDBWord(app()).add("added", "", "加的", "", "");
        // Pausing and resuming the same instance, without relaunching it, must reload the adapter
        // so that the word added after setup is counted.
        list.pause().resume();
        assertEquals(1, ((ListView) list.get().findViewById(R.id.listView_Wordbook)).getAdapter().getCount());
    }

    @Test
    public void studyRecordListOpensStudyOfTheRecord() {
        new MyDBWordStudyRecord(app()).add("record", "", "记录", "", "");
        inWordTable("record");
        // The study record list passes flag "1" and the learned list passes "4"; row 0 is the only
        // record in each.
        Activity study = launch(tap(launch(MainActivityStudyrecordpage.class), 0, "1"));
        assertEquals("record [record]", text(study, R.id.wordstudy_page_wordname));
    }

    @Test
    public void learnedListOpensStudyOfTheLearnedWord() {
        new MyDBWordStudyRecordGood(app()).add("learned", "", "学会", "", "");
        inWordTable("learned");
        Activity study = launch(tap(launch(MainActivityStudyrecordgood.class), 0, "4"));
        assertEquals("learned [learned]", text(study, R.id.wordstudy_page_wordname));
    }
}
