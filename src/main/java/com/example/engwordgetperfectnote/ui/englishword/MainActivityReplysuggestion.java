/*
 * Admin screen that lists recent customer questions and sends replies. onCreate starts
 * get_Suggestion_List, whose worker thread reads up to 20 bao_suggestion rows with isRead other
 * than "2" and joins them into one text block. Send requires a customer number and a reply text,
 * then stores the reply through MainActivityDianping.save_Suggestion with isRead "2". The
 * main-thread Handler treats message code 1 as "show the list" and code 2 as "reply saved". The
 * list is loaded only in onCreate, so it is not reloaded after a reply.
 */
package com.example.engwordgetperfectnote.ui.englishword;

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
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.pages.MainActivityDianping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 管理员回复咨询：显示所有客户最近20条提问，回复写入 bao_suggestion（isRead 为 "2"）
 */
public class MainActivityReplysuggestion extends AppCompatActivity {
    private TextView textView_Replysuggestion_List;
    private EditText editText_data, editText_data2;
    private String proxystring, proxystring2, content_Suggestion;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_replysuggestion);

        textView_Replysuggestion_List = findViewById(R.id.textView_Replysuggestion_List);
        editText_data = findViewById(R.id.edittext_Replysuggestion_Customer);
        editText_data2 = findViewById(R.id.edittext_Replysuggestion_Content);
        findViewById(R.id.textView_Replysuggestion_Send).setOnClickListener(new LocationCheckedListener());

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes 1 and 2 are checked separately; any other code is ignored.
                super.handleMessage(msg);
                if (msg.what == 1) {
                    textView_Replysuggestion_List.setText(content_Suggestion);
                }
                if (msg.what == 2) {
                    Toast.makeText(MainActivityReplysuggestion.this, getString(R.string.app_name_SmallName) + ":回复成功", Toast.LENGTH_SHORT).show();
                    // Only the reply text is cleared, and the customer number stays so another
                    // reply can go to the same customer.
                    editText_data2.setText("");
                }
            }
        };

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("回复客户咨询");

        get_Suggestion_List();
    }

    private void get_Suggestion_List() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Connection conn = OperateSQLUnite.getConn();
                try {
                    // Passing "2" as the parameter leaves out the admin's own replies. The rows
                    // come highest id first, capped at 20.
                    PreparedStatement stmt = conn.prepareStatement("SELECT customerID,createDatetime,subject FROM bao_suggestion WHERE isRead<>? ORDER BY id DESC LIMIT 20");
                    stmt.setString(1, "2");
                    ResultSet rs = stmt.executeQuery();
                    // The text is reset before the loop, so when there are no rows the list view
                    // is set to an empty string.
                    content_Suggestion = "";
                    while (rs.next()) {
                        // For example, a row with customer 8000000001, time t and subject 怎么登录
                        // appends "\n>>8000000001  t \n怎么登录 \n", which means a blank line, a
                        // header line, then the question.
                        content_Suggestion += "\n>>" + rs.getString(1) + "  " + rs.getString(2) + " \n" + rs.getString(3) + " \n";
                    }
                    stmt.close();
                    conn.close();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textView_Replysuggestion_Send) {
                proxystring = editText_data.getText().toString();
                proxystring2 = editText_data2.getText().toString();
                // Both fields must be non-empty; a blank in either shows one combined toast and
                // nothing is sent.
                if (proxystring.equals("") || proxystring2.equals("")) {
                    Toast.makeText(MainActivityReplysuggestion.this, getString(R.string.app_name_SmallName) + ":用户编号和回复内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply row is stored under the target customer's number and not
                            // the admin's, with isRead "2" marking it as a reply.
                            MainActivityDianping.save_Suggestion(proxystring, proxystring2, "2");
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }
}
