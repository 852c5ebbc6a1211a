/*
 * Wraps a local SQLite database named "user" that holds one table, also named user, for the
 * signed-in account and its study state. The constructor opens a writable handle kept in db, which
 * every data method uses; add and set_Update end by closing that shared handle. onUpgradeNew lets
 * callers wipe and recreate the table, as the login screen does before adding the new account.
 * getAllData_LocalUser reads only the first row and falls back to a default user.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDB extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    private ContentValues values;
    private Cursor cursor;

    public MyDB(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and loses the stored
        // user.
        super(context,"user",null,1);
        // Opening the database here runs onCreate the first time the database file is created.
        db=getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets getAllData_LocalUser call this again on every read without failing
        // when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS user(_id " +
                "INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,password TEXT,currentLeftTime TEXT,nickname TEXT,currentWord TEXT,currentWord2 TEXT,currentWord3 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }

    /*
     * 删除并重建用户表
     * */
    public void onUpgradeNew() {
        // Same effect as onUpgrade but on this instance's handle; all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }


    public void add(String name, String password, String currentLeftTime,String nickname,String currentWord,String currentWord2,String currentWord3) {
        values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        values.put("currentLeftTime", currentLeftTime);
        values.put("nickname", nickname);
        values.put("currentWord", currentWord);
        values.put("currentWord2", currentWord2);
        values.put("currentWord3", currentWord3);

        // name has no uniqueness constraint, so repeated adds create extra rows, and
        // getAllData_LocalUser then returns only the one that sorts first by name descending.
        db.insert("user", null, values);

        db.close();

    }
    public void set_Update(String key ,String value) {

        ContentValues values1 = new ContentValues();
        values1.put(key, value);
        // A null where clause writes the value into every row, with key used as the column name.
        db.update("user",values1,null,null);

        db.close();
    }

    public String  find(String name,String password){
        // Returns the nickname of the first row whose name and password both match, or "" when no
        // row matches.
        cursor = db.query("user", new String[] {"nickname"},"name=? and password=?", new String[] {name,password}, null, null, null );
        String nickname = "";
        if (cursor.moveToFirst()) {
            nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        }
        cursor.close();
        return nickname;
    }

    /**
     *  获取本地用户（仅第一行），无记录时返回默认用户
     * @return
     */
    public ArrayList<User> getAllData_LocalUser() {
        // Makes sure the table exists before the query below.
        this.onCreate(db);
        ArrayList<User> data = new ArrayList<User>();
        Cursor cursor = null;

        //查询获取游标
        cursor = db.query("user",null,null,null,null,null,"name DESC");
        //游标移动到下一行，并判断该行是否存在
        if(cursor.moveToNext()){
            //当前行指定列的值
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String password = cursor.getString(cursor.getColumnIndex("password"));
            String currentLeftTime = cursor.getString(cursor.getColumnIndex("currentLeftTime"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            String currentWord = cursor.getString(cursor.getColumnIndex("currentWord"));
            String currentWord2 = cursor.getString(cursor.getColumnIndex("currentWord2"));
            String currentWord3 = cursor.getString(cursor.getColumnIndex("currentWord3"));

            //创建用户实例
            User user = new User(name,password,currentLeftTime,nickname,currentWord,currentWord2,currentWord3);
            //添加到列表
            data.add(user);
        }
        // With no rows, a default user with empty fields and currentLeftTime "6" is added, so the
        // list always holds exactly one element.
        if( data.isEmpty()){
            User user_init = new User("","","6","","","","");
            data.add(user_init);
        }
        cursor.close();

        return data;
    }


}
