/*
 * Records studied words in its own SQLite database, each row holding a name, phonetic, translation
 * and two date strings. Unlike the lookup history, add never removes earlier rows, so the same
 * word can appear several times, and del removes every row with that name. getAllData_wordname
 * returns all rows newest first, and getAllData_LineCount returns the total as text. add and del
 * close db when done, so later calls need a new instance.
 */
package com.example.engwordgetperfectnote.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDBWordStudyRecord extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    private Cursor cursor;
    /**
     * add calls share this; all five keys are put each time, which overwrites the previous word's
     * values.
     */
    private ContentValues values;

    public MyDBWordStudyRecord(Context context) {
        super(context, "wordbook_StudyRecord", null, 1);
        db = this.getWritableDatabase();
        values = new ContentValues();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS wordbook_StudyRecord(wordid INTEGER PRIMARY KEY AUTOINCREMENT,wordname TEXT,wordyinbiao TEXT,wordtranslate TEXT,word_date TEXT,word_datetime TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS wordbook_StudyRecord";
        db.execSQL(sql);
        onCreate(db);
    }

    //    保存user一个数据的sql
    @SuppressLint("Recycle")
    public void add(String wordname, String wordyinbiao, String wordtranslate, String word_date, String word_datetime) {
        values.put("wordname", wordname);
        values.put("wordyinbiao", wordyinbiao);
        values.put("wordtranslate", wordtranslate);
        values.put("word_date", word_date);
        values.put("word_datetime", word_datetime);
        // There is no delete first, so a word studied twice yields two rows and counts twice.
        db.insert("wordbook_StudyRecord", null, values);
        db.close();
    }

    //    删除一条数据
    public void del(String wordname) {
        db.delete("wordbook_StudyRecord", "wordname=?", new String[]{wordname});
        db.close();
    }

    //    查询所有数据
    public ArrayList<UserWordbook> getAllData_wordname() {
        ArrayList<UserWordbook> datas = new ArrayList<>();
        // There is no LIMIT here, so every row comes back, highest wordid first.
        Cursor cursor = db.query("wordbook_StudyRecord", null, null, null, null, null, "wordid DESC");
        while (cursor.moveToNext()) {
            String wordname = cursor.getString(cursor.getColumnIndex("wordname"));
            String wordyinbiao = cursor.getString(cursor.getColumnIndex("wordyinbiao"));
            String wordtranslate = cursor.getString(cursor.getColumnIndex("wordtranslate"));
            String word_date = cursor.getString(cursor.getColumnIndex("word_date"));
            String word_datetime = cursor.getString(cursor.getColumnIndex("word_datetime"));
            datas.add(new UserWordbook(wordname, wordyinbiao, wordtranslate, word_date, word_datetime));
        }
        cursor.close();
        return datas;
    }

    //    查询行数
    @SuppressLint("Range")
    public String getAllData_LineCount() {
        // COUNT(*) is aliased so it can be read by column name. An aggregate with no GROUP BY
        // yields one row, so with three rows stored the result is "3"; the "0" default applies
        // only if that row is absent.
        String lineCount, columns[]={"COUNT(*) AS line_Count"};
        lineCount = "0";
        Cursor cursor = db.query("wordbook_StudyRecord", columns, null, null, null, null, null);
        if (cursor.moveToNext()) {
            lineCount = cursor.getString(cursor.getColumnIndex("line_Count"));
        }
        cursor.close();
        return lineCount;
    }
}
