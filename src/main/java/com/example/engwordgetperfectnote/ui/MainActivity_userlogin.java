/*
 * Logs an existing customer in by checking the entered customer id and password against the remote
 * bao_customer table. The confirm click validates the two fields, then a worker thread looks up
 * the stored password for that id, sets isRepeat to true only on an exact match, and posts message
 * 0 when the query finishes or 1 on an exception. On message 0 with a match, the UI-thread Handler
 * rebuilds the local user table through MyDB with the returned id, relaunches the app's launch
 * activity and kills the current process; without a match it shows an error and clears both
 * fields. Two other text views open help screens.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MainActivity_userlogin extends AppCompatActivity {
    public EditText editText_data;
    public EditText editText_data2;
    public EditText editText_data3;
    private Handler handler;
    private MyDB mydb;
    /**
     * Shared between the worker thread and the Handler: reset to false before each query, set true
     * only when the stored password equals the input, and read by the Handler once message 0
     * arrives.
     */
    Boolean isRepeat=false;

    //登录的相关数据,登录访问后回参
    String proxystring ;
    String proxystring2;
    String proxystring3;
    /**
     * Customer id returned by a successful match; it becomes the name column of the new local user
     * row.
     */
    String proxystring_ID;
    String proxystring_DateTime;
    String proxystring_Id;
    String proxystring_phonenumber;
    /**
     * Holds the SQL text first and is then reused for the fetched password.
     */
    String proxystring_Sql;

    String id_CurrentCustomerTemp;

    SQLiteDatabase db = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_userlogin);

        // 登录处理handler
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {//这个方法用于接收消息。
                super.handleMessage(msg);
                switch (msg.what){
                    //登录查询完成
                    case 0:
                        // Message 0 only means the query finished; isRepeat decides whether the
                        // login succeeded.
                        if (isRepeat){

                            // 合法用户登录：重建本地用户表，写入当前用户
                            mydb = new MyDB(MainActivity_userlogin.this);
                            // Dropping and recreating the table leaves only this account locally;
                            // the new row stores the returned id as name, the app_name_Time string
                            // as password and "1" as currentLeftTime.
                            mydb.onUpgradeNew();
                            mydb.add(proxystring_ID,getString(R.string.app_name_Time),"1","少年学霸","","","");

                            finish();

                            // 重新启动应用
                            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName() );
                            // Starting the launch activity with FLAG_ACTIVITY_CLEAR_TOP and then
                            // killing this process means no in-memory state from the old process
                            // carries into the restarted app.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            //杀掉以前进程
                           android.os.Process.killProcess(android.os.Process.myPid());
                        }
                        else{
                            // Also reached when no row has this id or the stored password is null.
                            Toast.makeText(MainActivity_userlogin.this,getString(R.string.app_name_SmallName)+":用户编号或密码不正确", Toast.LENGTH_SHORT).show();
                            editText_data.setText("");
                            editText_data2.setText("");
                        }
                        break;
                    //服务器不可用或查询失败
                    case 1:
                        Toast.makeText(MainActivity_userlogin.this,getString(R.string.app_name_SmallName)+getString(R.string.app_name_Newwork), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        TextView textView ;

        // All three clickable text views share the same listener class, which tells them apart by
        // view id.
        textView = findViewById(R.id.textView_UserLogin_Ok);
        textView.setOnClickListener(new LocationCheckedListener());

        // 使用说明
        textView = findViewById(R.id.textView4_UserLogin_User);
        textView.setOnClickListener(new LocationCheckedListener());

        textView = findViewById(R.id.textView4_UserLogin_User2);
        textView.setOnClickListener(new LocationCheckedListener());



        editText_data = findViewById(R.id.edittext_LoginmyPhone);
        editText_data2 = findViewById(R.id.edittext_Loginpassword);

        // 激活ActionBar
        ActionBar actionBar = getSupportActionBar();

        //ActionBar的操作
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("老用户快捷登录");



    }

    /*

      ActionBar点击事件
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; the result still comes from super.
        switch (item.getItemId()){
            //点击Home键
            case android.R.id.home:  finish();
        }
        return super.onOptionsItemSelected(item);
    }


    // 在后台线程查询记录，立即返回调用时的isRepeat值
    public boolean isRepeat_byID(String sql_i,String sql_Value){
        isRepeat = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the SQL text passed in sql_i as is, with no bound parameters, and looks
                // only at the first column of the first row.
                Connection conn = OperateSQLUnite.getConn();
                try {
                    Statement statement = conn.createStatement();
                    ResultSet rs= statement.executeQuery(sql_i);

                    if (rs.next()){

                        if (rs.getString(1)==sql_Value) {
                            isRepeat =true;
                        }
                    }
                    else {
                        isRepeat =false;
                    }
                    //释放资源
                    statement.close();
                    conn.close();
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
        }).start();

        return isRepeat;
    }


    // 内部类
    class LocationCheckedListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The Intent is used only by the two help branches; the login branch ignores it.
            Intent intent = new Intent();
            if (view.getId()==R.id.textView_UserLogin_Ok){
            // 登录，与服务器比对密码
            proxystring = editText_data.getText().toString();
            // Validation before any query: the id must be 3 to 16 characters and the password 2 to
            // 16; for example the id "ab" fails the length check below and clears its field, while
            // "abc" passes. Each failure shows a toast and returns before a thread starts.
            proxystring2 = editText_data2.getText().toString();



            // 用户编辑框为空
            if ( proxystring==null || proxystring.equals("")){
                //用户编号为空，不满足检测要求
                Toast.makeText(MainActivity_userlogin.this,getString(R.string.app_name_SmallName)+":用户编号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else {

                //判断用户编号长度，否则反馈
                if (proxystring.length()<3){
                    //反馈
                    Toast.makeText(MainActivity_userlogin.this,  getString(R.string.app_name_SmallName)+":用户编号必须大于2位", Toast.LENGTH_SHORT).show();
                    editText_data.setText("");
                    return;
                }
                if (proxystring.length()>16){
                    //反馈
                    Toast.makeText(MainActivity_userlogin.this,  getString(R.string.app_name_SmallName)+":用户编号不能太长，必须小于16位", Toast.LENGTH_SHORT).show();
                    editText_data.setText("");
                    return;
                }

                if ( proxystring2==null || proxystring2.equals("")){
                        //如果输入的密码为空，那不满足检测要求
                    Toast.makeText(MainActivity_userlogin.this, getString(R.string.app_name_SmallName)+":密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    //密码检测
                    if (proxystring2.length() < 2) {
                        //反馈
                        Toast.makeText(MainActivity_userlogin.this, getString(R.string.app_name_SmallName)+":密码不能太短，必须大于4位", Toast.LENGTH_SHORT).show();
                        editText_data2.setText("");
                        return;
                    }
                    if (proxystring2.length() > 16) {
                        //反馈
                        Toast.makeText(MainActivity_userlogin.this,  getString(R.string.app_name_SmallName)+":密码不能太长，必须小于16位", Toast.LENGTH_SHORT).show();
                        editText_data2.setText("");
                        return;
                    }

                }

                // Cleared before the worker starts so a match from an earlier attempt cannot carry
                // over into this attempt's Handler check.
                isRepeat =false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Connection conn = OperateSQLUnite.getConn();

                        //查询密码和用户编号
                        try {
                            // The id is bound as a parameter; column 1 is the stored password and
                            // column 2 the customer id that becomes proxystring_ID.
                            proxystring_Sql = "SELECT password,customerID FROM bao_customer WHERE customerID=?";
                            PreparedStatement statement = conn.prepareStatement(proxystring_Sql);
                            statement.setString(1, proxystring);
                            ResultSet rs= statement.executeQuery();

                            if (rs.next()){

                                // A null stored password never matches, and equals is
                                // case-sensitive, so a stored "Abc12" does not match the input
                                // "abc12".
                                proxystring_Sql = rs.getString(1);
                                if (proxystring_Sql==null){
                                    isRepeat = false;
                                }
                                else if (proxystring_Sql.equals(proxystring2)){

                                    isRepeat = true;
                                    proxystring_ID = rs.getString(2);
                                    // 非admin账号登录后清空服务器上的密码
                                    if (proxystring_ID.indexOf("admin")>-1){  }
                                    else {
                                        // For an id that does not contain "admin" anywhere
                                        // (indexOf above tests containment, so "xadminy" also
                                        // counts), the stored password is set to an empty string;
                                        // since an empty input is rejected before any query, this
                                        // id cannot log in again until a new password is stored.
                                        PreparedStatement ps = conn.prepareStatement(
                                                "update bao_customer SET "+
                                                        "password='"+""+"'  " +
                                                        "WHERE customerID=? "
                                        );
                                        ps.setString(1, proxystring_ID);

                                        //更新数据

                                        ps.executeUpdate();
                                        ps.close();
                                    }
                                }
                            }
                            //释放资源
                            statement.close();
                            // Closed here on success; the finally block below is called as well.
                            conn.close();

                            // Sent whether or not the password matched; isRepeat carries the
                            // outcome to the Handler.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);

                        } catch (Exception throwables) {
                            throwables.printStackTrace();
                            // An exception, including one from the password-clearing update, sends
                            // 1 instead of 0, so the Handler only shows the network toast and
                            // never acts on isRepeat for this attempt.
                            handler.sendEmptyMessage(1);
                        } finally {
                            OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                        }
                    }
                }).start();


                }
            }


            // The help checks run after the login branch, but each view id matches only one
            // branch.
            if (view.getId()==R.id.textView4_UserLogin_User){
                // 跳转到MainActivity_tips
                intent.setClass(MainActivity_userlogin.this, MainActivity_tips.class);
                startActivity(intent);

            }

            if (view.getId()==R.id.textView4_UserLogin_User2){
                // 跳转到MainActivityTips2
                intent.setClass(MainActivity_userlogin.this, MainActivityTips2.class);
                startActivity(intent);

            }
        }
    }





}
