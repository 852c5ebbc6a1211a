/*
 * Shows the local user's support conversation. On create and on every resume it clears the text
 * view, then a background thread reads this customer's latest 20 rows from the remote
 * bao_suggestion table and builds one transcript string. The worker stores the string in a shared
 * field and posts message 1 to a Handler made on the UI thread. That handler writes the text into
 * the view, or a default prompt when it is empty; message 2 shows a network toast on any error.
 * Tapping the send view opens MainActivityDianping with the customer id as an extra.
 */
package com.example.engwordgetperfectnote.ui.englishword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.User;
import com.example.engwordgetperfectnote.ui.pages.MainActivityDianping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class MainActivityHelpcustomer extends AppCompatActivity {
    TextView bookview_book_SendComments_help2,bookview_book_Comments_Dianping_help2;
    private MyDB mydb;
    /**
     * id_CurrentCustomer comes from the first local user row; content_book_Comments_Dianping is
     * written by the worker thread and read by the handler after message 1.
     */
    private String id_CurrentCustomer,content_book_Comments_Dianping;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_helpcustomer);
        mydb = new MyDB(this);
        ArrayList<User> listLocalUser = mydb.getAllData_LocalUser();
        // Takes the first local user row; its name is used as the customer id in the query and in
        // the intent extra.
        User user = listLocalUser.get(0);/*得到本地用户*/
        id_CurrentCustomer = user.getName();

        bookview_book_SendComments_help2 = findViewById(R.id.bookview_book_SendComments_help2);
        bookview_book_SendComments_help2.setOnClickListener(new LocationCheckedListener());
        bookview_book_Comments_Dianping_help2 =findViewById(R.id.bookview_book_Comments_Dianping_help2);
        // Built on the main thread inside onCreate, so handleMessage runs there and may update
        // views, while the worker thread only posts messages.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                    if(msg.what==1) {
                        // An empty transcript shows the default prompt instead of a blank view,
                        // for example when no rows exist or every row has a null isRead.
                        if (content_book_Comments_Dianping.equals("")) {
                            bookview_book_Comments_Dianping_help2.setText("您有任何疑问，请随时咨询客服，谢谢");
                        }
                        else{
                            bookview_book_Comments_Dianping_help2.setText(content_book_Comments_Dianping);
                        }

                    }
                    if(msg.what==2) {
                        Toast.makeText(MainActivityHelpcustomer.this, getString(R.string.app_name_SmallName)+getString(R.string.app_name_Newwork), Toast.LENGTH_SHORT).show();
                    }
            }
        };

        content_book_Comments_Dianping="";

        get_book_Comments_Dianping();


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("在线咨询客服");
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume also runs right after onCreate, so a first launch starts two queries; the text
        // shown comes from whichever thread writes the shared field last.
        get_book_Comments_Dianping();
    }
    private void get_book_Comments_Dianping(){
        // Clears the view and the shared field first, so text from an earlier visit is not shown
        // while the new query runs.
        bookview_book_Comments_Dianping_help2.setText("");
        content_book_Comments_Dianping="";
        //从服务端取点评
        new Thread(new Runnable() {

            @Override
            public void run() {
                Connection con = OperateSQLUnite.getConn();
                // Newest 20 rows by id, descending, so the transcript lists the latest entry
                // first.
                String sql = "SELECT id,customerID,subject,createDatetime,isRead FROM bao_suggestion WHERE customerID=? ORDER BY id DESC LIMIT 20 ";

                try {
                    PreparedStatement stat = con.prepareStatement(sql);
                    stat.setString(1, id_CurrentCustomer);
                    ResultSet rs = stat.executeQuery();
                    String content="";/*本线程自己的结果，onCreate和onResume的两次查询互不干扰*/
                    String isRead;
                    while (rs.next()) {
                        /*返回isRead 2是客服的反馈，其余是客户自己的提问*/
                        isRead = rs.getString(5);
                        // Rows without an isRead value are dropped from the transcript.
                        if(isRead==null)continue;
                        if(isRead.equals("2")){
                            // Each entry is the role label, then createDatetime (column 4), then
                            // subject (column 3). For example, a row with isRead "2", date D and
                            // subject S appends "\n>>(客服): D \nS \n".
                            content +="\n>>(客服): "+ rs.getString(4)+" \n"+ rs.getString(3)+" \n";
                        }
                        else {
                            content +="\n>>我问: "+ rs.getString(4)+" \n"+ rs.getString(3)+" \n";
                        }
                    }
                    stat.close();//用完即关
                    con.close();
                    // Set only after the loop ends, so the handler never reads a half-built string
                    // from this thread.
                    content_book_Comments_Dianping=content;
                    Message m = new Message();
                    m.what = 1;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                } finally {
                    // Runs whether the query succeeded or failed, passing the connection to the
                    // shared close helper.
                    OperateSQLUnite.closeAllUpdate_ConnPst(con, null);
                }
            }

        }).start();
    }


    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The compose screen opens only when a non-empty customer id is known.
            if(id_CurrentCustomer!=null&&!id_CurrentCustomer.equals("")){
                Intent intent = new Intent();
                if(v.getId()== R.id.bookview_book_SendComments_help2){
                    intent.setClass(MainActivityHelpcustomer.this, MainActivityDianping.class);
                    intent.putExtra("id_CurrentCustomer",id_CurrentCustomer);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case android.R.id.home:
                // Has no break, so it falls through to the superclass call, whose result is
                // returned.
                finish();
        }
        return super.onOptionsItemSelected(menu);
    }



}
