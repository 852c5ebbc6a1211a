/*
 * Holds the full dictionary entry for each word in its own SQLite database: phonetic, translation,
 * two link fields, a word class, an extra link, an example source and two examples. add replaces
 * any existing entry with the same word name, so the table keeps one entry per word added through
 * it. getAllData_wordname_OneWord looks an entry up by exact name and wraps each matching row in a
 * UserWordbook_AllWord. add and del close db when done, so later calls on the same instance need a
 * new instance.
 */
package com.example.engwordgetperfectnote.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDBWordtableAll extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    /**
     * add reuses this; all ten keys are put on every call, so none of an earlier entry's values
     * reach the next insert.
     */
    private ContentValues values;

    public MyDBWordtableAll(Context context) {
        super(context, "wordbooktableAll", null, 1);
        db = this.getWritableDatabase();
        values = new ContentValues();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS wordbooktableAll(wordid INTEGER PRIMARY KEY AUTOINCREMENT,wordname TEXT,wordyinbiao TEXT,wordtranslate TEXT,wordlink1 TEXT,wordlink2 TEXT,wordclass TEXT,wordextralink TEXT,wordexamplefrom TEXT,wordexample1 TEXT,wordexample2 TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the schema version wipes every stored entry before the table is recreated.
        String sql = "DROP TABLE IF EXISTS wordbooktableAll";
        db.execSQL(sql);
        onCreate(db);
    }

    //    保存user一个数据的sql
    @SuppressLint("Recycle")
    public void add(String wordname, String wordyinbiao, String wordtranslate, String wordlink1, String wordlink2, String wordclass, String wordextralink, String wordexamplefrom, String wordexample1, String wordexample2) {
        // Replacing instead of appending means a re-saved word updates its entry and is not
        // duplicated.
        db.delete("wordbooktableAll", "wordname=?", new String[]{wordname});
        values.put("wordname", wordname);
        values.put("wordyinbiao", wordyinbiao);
        values.put("wordtranslate", wordtranslate);
        values.put("wordlink1", wordlink1);
        values.put("wordlink2", wordlink2);
        values.put("wordclass", wordclass);
        values.put("wordextralink", wordextralink);
        values.put("wordexamplefrom", wordexamplefrom);
        values.put("wordexample1", wordexample1);
        values.put("wordexample2", wordexample2);
        db.insert("wordbooktableAll", null, values);
        db.close();
    }

    //    删除一条数据
    public void del(String wordname) {
        // Removes every row with this exact name, then closes db.
        db.delete("wordbooktableAll", "wordname=?", new String[]{wordname});
        db.close();
    }

    //    查询一个单词的数据
    public ArrayList<UserWordbook_AllWord> getAllData_wordname_OneWord(String wordname_check) {
        // Because add keeps one row per name, the list holds zero or one entry for words stored
        // through it; an unknown word gives an empty list, not null.
        ArrayList<UserWordbook_AllWord> datas = new ArrayList<>();
        // 把一条数据封装成一个类，method
        Cursor cursor = db.query("wordbooktableAll", null, "wordname=?", new String[]{wordname_check}, null, null, null);
        while (cursor.moveToNext()) {
            String wordname = cursor.getString(cursor.getColumnIndex("wordname"));
            String wordyinbiao = cursor.getString(cursor.getColumnIndex("wordyinbiao"));
            String wordtranslate = cursor.getString(cursor.getColumnIndex("wordtranslate"));
            String wordlink1 = cursor.getString(cursor.getColumnIndex("wordlink1"));
            String wordlink2 = cursor.getString(cursor.getColumnIndex("wordlink2"));
            String wordclass = cursor.getString(cursor.getColumnIndex("wordclass"));
            String wordextralink = cursor.getString(cursor.getColumnIndex("wordextralink"));
            String wordexamplefrom = cursor.getString(cursor.getColumnIndex("wordexamplefrom"));
            String wordexample1 = cursor.getString(cursor.getColumnIndex("wordexample1"));
            String wordexample2 = cursor.getString(cursor.getColumnIndex("wordexample2"));
            datas.add(new UserWordbook_AllWord(wordname, wordyinbiao, wordtranslate, wordlink1, wordlink2, wordclass, wordextralink, wordexamplefrom, wordexample1, wordexample2));
        }
        cursor.close();
        return datas;
    }
}
