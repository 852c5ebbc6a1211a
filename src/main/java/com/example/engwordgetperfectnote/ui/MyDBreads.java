/*
 * Keeps reading progress per book in its own SQLite database: book id, name, section, read index
 * and date, all stored as text. add appends a row each time and never replaces older ones, so one
 * book can have several progress rows. onUpgradeNew runs the same drop and recreate as a version
 * upgrade, on demand. delete and find both read a nickname from the separate MyDB user table and
 * change no rows here.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBreads extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    private Cursor cursor;
    /**
     * add reuses this, and all five keys are put on every call.
     */
    private ContentValues values;
    private Context context;

    public MyDBreads(Context context) {
        super(context, "userreads", null, 1);
        this.context = context;
        db = this.getWritableDatabase();
        values = new ContentValues();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS userreads(_id INTEGER PRIMARY KEY AUTOINCREMENT,bookid TEXT,bookname TEXT,booksection TEXT,book_readindex TEXT,book_readdate TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS userreads";
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Lets callers empty the table at any time; dropping and recreating discards every saved
     * reading position. It works on db, so it must run before add closes that connection.
     */
    public void onUpgradeNew () {
        String sql = "DROP TABLE IF EXISTS userreads";
        db.execSQL(sql);
        onCreate(db);
    }
//    保存user一个数据的sql
    public void add(String bookID, String bookName, String bookSection, String bookReadIndex, String bookReadDate){
        values.put("bookid",bookID);
        values.put("bookname",bookName);
        values.put("booksection",bookSection);
        values.put("book_readindex",bookReadIndex);
        values.put("book_readdate",bookReadDate);
        // The row goes in as a new entry; after this db is closed, so further writes need a new
        // instance.
        db.insert("userreads",null,values);
        db.close();
    }

    //    根据用户名和密码查询本地用户库（MyDB）中的昵称
    public String delete(String name, String password) {
        // Each call builds a new MyDB helper and overwrites the shared cursor field; the result is
        // "" when no user matches both values.
        cursor = new MyDB(context).getReadableDatabase().query("user", new String[]{"nickname"}, "name=? and password=?", new String[]{name, password}, null, null, null);
        String nickname = "";
        if (cursor.moveToFirst()) {
            nickname = cursor.getString(cursor.getColumnIndex("nickname"));//根据返回的，从cursor中取出数据
        }
        cursor.close();
        return nickname;
    }

    //    查询一条数据
    public String find(String name, String password) {
        cursor = new MyDB(context).getReadableDatabase().query("user", new String[]{"nickname"}, "name=? and password=?", new String[]{name, password}, null, null, null);
        String nickname = "";
        if (cursor.moveToFirst()) {
            nickname = cursor.getString(cursor.getColumnIndex("nickname"));//根据返回的，从cursor中取出数据
        }
        cursor.close();
        return nickname;
    }
}
