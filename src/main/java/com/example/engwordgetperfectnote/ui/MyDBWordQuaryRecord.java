/*
 * Keeps a history of looked-up words in its own SQLite database, whose one table has the same
 * name. add replaces any earlier row for a word and inserts a fresh one, so a repeated lookup
 * moves that word to the newest AUTOINCREMENT wordid. getAllData_wordname reads the newest 20 rows
 * back as UserWordbook objects. add and del close db when they finish, so later calls need a new
 * instance. find reads a nickname from the separate MyDB user table.
 */
package com.example.engwordgetperfectnote.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDBWordQuaryRecord extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    private Cursor cursor;
    /**
     * Every add call reuses this; each call puts all five keys, so the previous word's values are
     * overwritten and none carry over.
     */
    private ContentValues values;
    private Context context;

    public MyDBWordQuaryRecord(Context context) {
        super(context, "wordbook_QuaryRecord", null, 1);
        this.context = context;
        db = this.getWritableDatabase();
        values = new ContentValues();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS wordbook_QuaryRecord(wordid INTEGER PRIMARY KEY AUTOINCREMENT,wordname TEXT,wordyinbiao TEXT,wordtranslate TEXT,word_date TEXT,word_datetime TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the schema version discards every stored lookup before the empty table is
        // recreated.
        String sql = "DROP TABLE IF EXISTS wordbook_QuaryRecord";
        db.execSQL(sql);
        onCreate(db);
    }

    //    保存user一个数据的sql
    @SuppressLint("Recycle")
    public void add(String wordname, String wordyinbiao, String wordtranslate, String word_date, String word_datetime) {
        // Removing old rows first keeps at most one row per word name and gives the re-added word
        // a higher wordid than any other row.
        db.delete("wordbook_QuaryRecord", "wordname=?", new String[]{wordname});
        values.put("wordname", wordname);
        values.put("wordyinbiao", wordyinbiao);
        values.put("wordtranslate", wordtranslate);
        values.put("word_date", word_date);
        values.put("word_datetime", word_datetime);
        db.insert("wordbook_QuaryRecord", null, values);
        db.close();
    }

    //    删除一条数据
    public void del(String wordname) {
        db.delete("wordbook_QuaryRecord", "wordname=?", new String[]{wordname});
        db.close();
    }

    //    查询最近的20条数据
    public ArrayList<UserWordbook> getAllData_wordname() {
        ArrayList<UserWordbook> datas = new ArrayList<>();
        // The LIMIT clause rides in the orderBy argument, so the query ends in ORDER BY wordid
        // DESC LIMIT 20; with 25 rows stored, the 20 with the highest wordid come back, newest
        // first.
        Cursor cursor = db.query("wordbook_QuaryRecord", null, null, null, null, null, "wordid DESC" + "  LIMIT 20");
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

    //    根据用户名和密码查询本地用户库（MyDB）的用户表
    public String find(String name, String password) {
        cursor = new MyDB(context).getReadableDatabase().query("user", new String[]{"nickname"}, "name=? and password=?", new String[]{name, password}, null, null, null);
        String nickname = "";
        // An empty string, not null, signals that no user matched both name and password.
        if (cursor.moveToFirst()) {
            nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        }
        cursor.close();
        return nickname;
    }
}
