/*
 * Shows a startup video full screen and checks the first locally stored user to decide whether
 * this is a first run. After a timed delay it opens either the tips screen (first run) or the main
 * navigation screen, then finishes itself. On a first run it starts a background thread that draws
 * random customer IDs until one is absent from the server table bao_customer. That thread inserts
 * the new customer over JDBC and, when exactly one row was written, adds the customer to the local
 * database. The thread and onCreate share id_CurrentCustomer, mydb and the flag fields.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.MainActivityNavPagenew;
import com.example.engwordgetperfectnote.MainActivityUsertips;
import com.example.engwordgetperfectnote.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    /**
     * Row count returned by the last server insert; the local record is only written when it
     * equals 1.
     */
    private int executeSql_ResultCode ;
    VideoView homeimage_VideoView_Splash;
    /**
     * Stays empty when no local user exists; on a first run the background thread overwrites it
     * with the generated ID.
     */
    private String id_CurrentCustomer="";//read local customer id
    private MyDB mydb;
    /**
     * Loop flag for register_NewCustomer, written from the background thread: true while the last
     * generated ID already exists on the server.
     */
    Boolean is_PhonenumberRepeat_id_CurrentCustomer=false;//是否需要生产新的id编号，一般为不需要
    /**
     * Set in onCreate and read later by the delayed Runnable to pick the next screen.
     */
    Boolean is_FirstNewUser=false;//是否为首次使用本app
    /**
     * Splash delay in milliseconds, passed to postDelayed.
     */
    private int flash_durations = 3500;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Hides the status bar while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        homeimage_VideoView_Splash=findViewById(R.id.homeimage_VideoView_Splash);

        //set video to playerStart
        video_PlayerStart();
        //检测看有没有已经存在的用户
        mydb = new MyDB(this);
        // Only element 0 is used, and its name is treated as the customer ID; an empty list means
        // there is no local user.
        ArrayList<User> userList = mydb.getAllData_LocalUser();
        if(userList.size()==0){
            id_CurrentCustomer="";
        } else {
            id_CurrentCustomer = userList.get(0).getName();
        }
        is_FirstNewUser=false;
        // Three values count as a first run: null, the literal "newuser", or empty. For example,
        // an empty local table gives "" and so a first run.
        if((id_CurrentCustomer==null)||(id_CurrentCustomer.equals("newuser"))||(id_CurrentCustomer.equals(""))){
            is_FirstNewUser=true;//是空或null，则为初次
        }
        if(is_FirstNewUser){//是首次使用安装的新用户
           // Registration runs on its own thread, so onCreate goes on to schedule navigation
           // without waiting for it.
           register_NewCustomer();//判断人生新手通行证id号的唯一性，以及获取新手id号
        }

        // Reset to the normal 3500 ms; the password check below may raise it.
        flash_durations = 3500;
        //检测用户名是否有密码？
        ArrayList<User> userList_2 = mydb.getAllData_LocalUser();
        String mypassword =  userList_2.get(0).getpassword();
        // For example, a password of "abc" (length 3) gives 9500 ms, while "abcd" keeps 3500 ms.
        if((mypassword==null)||(mypassword.length()<4)){//密码为空或不足4位时延长启动页时长
            flash_durations = 9500;
            // Both branches post the same navigation Runnable and differ only in the delay. A
            // Handler made here uses the main thread's Looper, so the Runnable runs on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {//页面跳转
                    if(is_FirstNewUser){
                        Intent splashIntent = new Intent(SplashActivity.this, MainActivityUsertips.class);
                        startActivity(splashIntent);
                        // Finishing removes the splash from the back stack, so Back does not
                        // return to it.
                        SplashActivity.this.finish();
                    } else {
                        Intent splashIntent = new Intent(SplashActivity.this, MainActivityNavPagenew.class);
                        startActivity(splashIntent);
                        SplashActivity.this.finish();
                    }
                }
            }, flash_durations);
        } else {
            //页面跳转
            new Handler().postDelayed(new Runnable() {
                public void run() {//页面跳转
                    if(is_FirstNewUser){
                        Intent splashIntent = new Intent(SplashActivity.this, MainActivityUsertips.class);
                        startActivity(splashIntent);
                        SplashActivity.this.finish();
                    } else {
                        Intent splashIntent = new Intent(SplashActivity.this, MainActivityNavPagenew.class);
                        startActivity(splashIntent);
                        SplashActivity.this.finish();
                    }
                }
            }, flash_durations);
        }
    }

    //播放启动视频
    public void video_PlayerStart(){
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from the APK.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.logo_baoshu_short2;
        homeimage_VideoView_Splash.setVideoPath(uri);
        homeimage_VideoView_Splash.setVideoURI(Uri.parse(uri));
        homeimage_VideoView_Splash.start();
    }

    //生成唯一的新用户id，写入服务器客户表并保存到本地
    private void register_NewCustomer(){
        // JDBC network work runs off the main thread, where Android does not allow network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Connection conn= OperateSQLUnite.getConn();
                try {
                    String sql;
                    Statement st = null;

                    // Starts true so the loop body runs at least once.
                    is_PhonenumberRepeat_id_CurrentCustomer=true;

                    while (is_PhonenumberRepeat_id_CurrentCustomer){
                        //shengcheng new id
                        id_CurrentCustomer = OperateSQLUnite.get_CurrentIdRandom_10w();
                        sql = "SELECT customerID FROM bao_customer WHERE customerID='"+id_CurrentCustomer+"' ";
                        st = conn.createStatement();
                        ResultSet rs = st.executeQuery(sql);
                        if (rs.next()) {//数据库中已经存在，需要新的id
                            is_PhonenumberRepeat_id_CurrentCustomer = true;
                        }else {
                            is_PhonenumberRepeat_id_CurrentCustomer = false;
                            // The row's own id is generated separately from the customer ID stored
                            // in column 4.
                            String id = OperateSQLUnite.get_CurrentId();
                            String createDateTime = OperateSQLUnite.get_CurrentDateTime();//时间
                            // The nine placeholders are filled in column order by indexes 1 to 9,
                            // all bound as strings, including score and left_Clicktime.
                            String sql_insert = "insert into bao_customer (id, authornickname, password, customerID, isNumber, createDatetime, numberChannel,score,left_Clicktime) values(?,?,?,?,?,?,?,?,?) ";
                            PreparedStatement st_insert = conn.prepareStatement(sql_insert);
                            st_insert.setString(1, id);
                            st_insert.setString(2, "少年学霸");
                            st_insert.setString(3, "");
                            st_insert.setString(4, id_CurrentCustomer);
                            st_insert.setString(5, "0");
                            st_insert.setString(6, createDateTime);
                            st_insert.setString(7, "");//推广渠道为空
                            st_insert.setString(8, "8");//分数默认为8分
                            st_insert.setString(9, "5");//使用时间默认为5
                            // executeUpdate returns the number of rows inserted.
                            executeSql_ResultCode = st_insert.executeUpdate();
                            st_insert.close();
                            //insert into Local, that is currently customer
                            if (executeSql_ResultCode == 1) {
                                // The local write follows a one-row server insert, so a locally
                                // stored ID has a matching server row; onUpgradeNew is called
                                // before add.
                                mydb = new MyDB(SplashActivity.this);
                                mydb.onUpgradeNew();
                                mydb.add(id_CurrentCustomer, "", "1", "新用户", "", "初中","");
                            }
                        }
                    }
                    // st holds the statement from the last SELECT pass.
                    st.close();
                    conn.close();
                } catch (Exception e) {
                    // Errors are only printed; navigation still happens when the delay ends.
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, passing the connection to
                    // closeAllUpdate_ConnPst.
                    OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                }
            }
        }).start();
    }

}
