/*
 * Keeps the user's word book in a local SQLite database "wordbook", one row per word with
 * wordyinbiao, translation and two date strings. add replaces any existing row with the same
 * wordname, del removes one, getAllData_wordname lists every row with the newest wordid first, and
 * getAllData_LineCount returns the row count as a string. As in MyDB, add and del close the
 * writable handle opened in the constructor. find reads the user table from MyDB's separate
 * database through the stored Context.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDBWord extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    private ContentValues values;
    private Cursor cursor;
    /**
     * Used only by find, to open a MyDB on the same context.
     */
    private Context context;

    public MyDBWord(Context context) {
        super(context,"wordbook",null,1);
        this.context = context;
        db=getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS wordbook(wordid " +
                "INTEGER PRIMARY KEY AUTOINCREMENT,wordname TEXT,wordyinbiao TEXT,wordtranslate TEXT,word_date TEXT,word_datetime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS wordbook");
        onCreate(db);
    }


    public void add(String wordname, String wordyinbiao, String wordtranslate,String word_date,String word_datetime) {
        // Deleting first makes wordname act as a unique key: re-adding a word removes its old row,
        // and the new row gets a higher wordid, which moves it to the top of getAllData_wordname.
        db.delete("wordbook", "wordname=?", new String[] {wordname});
        values = new ContentValues();
        values.put("wordname", wordname);
        values.put("wordyinbiao", wordyinbiao);
        values.put("wordtranslate", wordtranslate);
        values.put("word_date", word_date);
        values.put("word_datetime", word_datetime);

        db.insert("wordbook", null, values);

        db.close();

    }
    public void del(String test1) {
        // Removes every row with exactly this wordname.
        db.delete("wordbook", "wordname=?", new String[] {test1});
        db.close();
    }
    public ArrayList<UserWordbook> getAllData_wordname() {
        ArrayList<UserWordbook> data = new ArrayList<UserWordbook>();
        Cursor cursor = null;

        //查询获取游标
        cursor = db.query("wordbook",null,null,null,null,null,"wordid DESC");
        //游标移动到下一行，并判断该行是否存在
        while(cursor.moveToNext()){
            //当前行指定列的值
            String wordname = cursor.getString(cursor.getColumnIndex("wordname"));
            String wordyinbiao = cursor.getString(cursor.getColumnIndex("wordyinbiao"));
            String wordtranslate = cursor.getString(cursor.getColumnIndex("wordtranslate"));
            String worddate = cursor.getString(cursor.getColumnIndex("word_date"));
            String WordDATETIME = cursor.getString(cursor.getColumnIndex("word_datetime"));


            //创建单词实例
            UserWordbook user_wordbook = new UserWordbook(wordname,wordyinbiao,wordtranslate,worddate,WordDATETIME);
            //添加到列表
            data.add(user_wordbook);
        }
        cursor.close();
        return data;
    }

    public String  getAllData_LineCount(){
        //查詢所有數據，擷取單詞數量
        Cursor c = db.query("wordbook", new String[]{"COUNT(*) AS line_Count"}, null, null, null, null, null);
        String count ="0";//行数
        while(c.moveToNext()){
            count  = c.getString(c.getColumnIndex("line_Count"));
        }
        c.close();

        return count ;
    }

    public String  find(String name,String password){
        // 用户表在本地用户库（MyDB）中
        cursor = new MyDB(context).getReadableDatabase().query("user", new String[] {"nickname"},"name=? and password=?", new String[] {name,password}, null, null, null );
        if (cursor.moveToFirst()){
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            cursor.close();
            return nickname;
        } else{
            cursor.close();
            return "";
        }

    }

}
