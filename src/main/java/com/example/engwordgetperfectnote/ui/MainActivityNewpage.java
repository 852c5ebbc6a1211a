/*
 * Shows one help entry from bao_newpage, chosen by the id in the "newpageContent_ID" extra.
 * onCreate sets a placeholder title and then calls get_Newpage_Content. That method queries on a
 * worker thread, keeps the subject and content in fields, and posts a message. The main-thread
 * Handler then reads those fields into the title and text view. Message code 1 means a row was
 * found, and any other code shows a "coming soon" text.
 */
package com.example.engwordgetperfectnote.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 帮助页：按 newpageContent_ID 读取 bao_newpage 的标题和内容
 */
public class MainActivityNewpage extends AppCompatActivity {
    private TextView textView_Newpage_Content;
    private ActionBar actionBar;
    private Handler handler;
    private String newpageContent_ID, newpage_Subject, newpage_Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_newpage);

        textView_Newpage_Content = findViewById(R.id.textView_Newpage_Content);
        newpageContent_ID = getIntent().getStringExtra("newpageContent_ID");

        // A Handler built without a looper binds to the thread that creates it, and here that is
        // the main thread, so handleMessage can safely touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    actionBar.setTitle(newpage_Subject);
                    textView_Newpage_Content.setText(newpage_Content);
                } else {
                    textView_Newpage_Content.setText("暂无内容，敬请期待 *^_^*");
                }
            }
        };

        // The handler captures actionBar, which is assigned only here; this works because no
        // message can arrive before get_Newpage_Content runs below.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("使用帮助");

        get_Newpage_Content();
    }

    private void get_Newpage_Content() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Connection conn = OperateSQLUnite.getConn();
                try {
                    PreparedStatement stmt = conn.prepareStatement("SELECT subject,content FROM bao_newpage WHERE id=?");
                    stmt.setString(1, newpageContent_ID);
                    ResultSet rs = stmt.executeQuery();
                    Message message = new Message();
                    // The code starts at 0, so an id that matches no row falls through to the
                    // placeholder text.
                    message.what = 0;
                    if (rs.next()) {
                        // Both fields are written before sendMessage, so the handler reads the new
                        // values when it runs.
                        newpage_Subject = rs.getString(1);
                        newpage_Content = rs.getString(2);
                        message.what = 1;
                    }
                    stmt.close();
                    conn.close();
                    handler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate, and it simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
