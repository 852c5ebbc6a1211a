/*
 * Tests the local SQLite helper classes directly, with no screen involved. Each step builds a new
 * helper on app() and works on the store it opens. The tests cover the query record's cap of
 * twenty with a repeat moved to the front, the word book's one row per word, find on each helper,
 * and the reading-progress table and its reset.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordQuaryRecord;
import com.example.engwordgetperfectnote.ui.MyDBreads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The local SQLite stores that no screen here reads back, the word book's one row per word, and the user lookup. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    @Test
    public void queryRecordKeepsTheLatestTwentyAndMovesARepeatToTheTop() {
        // 21 distinct words are one more than the cap of 20, so the oldest, w1, is dropped.
        for (int i = 1; i <= 21; i++) {
            new MyDBWordQuaryRecord(app()).add("w" + i, "", "", "", "");
        }
        // Adding w5 again moves it to the front instead of storing a second row. The list stays at
        // 20 entries in the order w5, w21, w20 and onward.
        new MyDBWordQuaryRecord(app()).add("w5", "", "", "", "");
        List<String> latest = names(new MyDBWordQuaryRecord(app()).getAllData_wordname());
        assertEquals(20, latest.size());
        assertEquals("w5", latest.get(0));
        assertEquals("w21", latest.get(1));
        assertFalse(latest.contains("w1"));
    }

    @Test
    public void wordBookKeepsOneRowPerWord() {
        new MyDBWord(app()).add("same", "", "", "", "");
        new MyDBWord(app()).add("same", "", "", "", "");
        new MyDBWord(app()).add("other", "", "", "", "");
        // The count comes back as a String. The duplicate "same" is kept once, so the count is "2"
        // and not "3".
        assertEquals("2", new MyDBWord(app()).getAllData_LineCount());
        new MyDBWord(app()).del("same");
        assertEquals("1", new MyDBWord(app()).getAllData_LineCount());
    }

    @Test
    public void findGivesTheLocalUsersNicknameFromEachHelper() {
        String number = unique("8");
        setLocalUser(number, "pw1234", "1", "", "初中");
        assertEquals("小明", new MyDB(app()).find(number, "pw1234"));
        // A wrong password gives "" rather than the nickname.
        assertEquals("", new MyDB(app()).find(number, "wrong"));
        assertEquals("小明", new MyDBWord(app()).find(number, "pw1234"));
        assertEquals("小明", new MyDBWordQuaryRecord(app()).find(number, "pw1234"));
        assertEquals("小明", new MyDBreads(app()).find(number, "pw1234"));
        assertEquals("", new MyDBreads(app()).find(number, "wrong"));
        // delete with matching credentials also returns the nickname.
        assertEquals("小明", new MyDBreads(app()).delete(number, "pw1234"));
    }

    @Test
    public void readsKeepTheReadingProgressUntilReset() {
        new MyDBreads(app()).add("b1", "新概念英语", "第一课", "12", "2026-01-01");
        // No screen shows this table, so it is read with raw SQL. The reading index comes back as
        // the text "12".
        try (Cursor cursor = new MyDBreads(app()).getReadableDatabase().rawQuery("SELECT bookname, book_readindex FROM userreads", null)) {
            cursor.moveToFirst();
            assertEquals("新概念英语", cursor.getString(0));
            assertEquals("12", cursor.getString(1));
        }
        MyDBreads reads = new MyDBreads(app());
        // onUpgradeNew leaves userreads with no rows, so the count afterwards is 0.
        reads.onUpgradeNew();
        try (Cursor cursor = reads.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM userreads", null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }
}
