/*
 * Lets a customer send a question to support. The customer id comes from the intent extra. Send
 * rejects empty text, then a worker thread stores the question with save_Suggestion and isRead
 * "0". After that, the main-thread Handler shows a toast and closes the screen. save_Suggestion is
 * public and static so the admin reply screen can write its replies into the same bao_suggestion
 * table with isRead "2".
 */
package com.example.engwordgetperfectnote.ui.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 向客服提问：写入 bao_suggestion
 */
public class MainActivityDianping extends AppCompatActivity {
    private EditText editText_data;
    private String id_CurrentCustomer, proxystring;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dianping);

        id_CurrentCustomer = getIntent().getStringExtra("id_CurrentCustomer");
        editText_data = findViewById(R.id.edittext_Dianping_Content);
        findViewById(R.id.textView_Dianping_Send).setOnClickListener(new LocationCheckedListener());

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 0 is the only message this screen posts, and it means the insert succeeded.
                if (msg.what == 0) {
                    Toast.makeText(MainActivityDianping.this, getString(R.string.app_name_SmallName) + ":提交成功，客服会尽快回复", Toast.LENGTH_SHORT).show();
                    // The screen closes only after a successful save, so a failure leaves the
                    // question on screen.
                    finish();
                }
            }
        };

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("我要提问");
    }

    /**
     * 写入一条咨询：isRead 为 "0" 是客户的提问，"2" 是客服的回复
     */
    public static void save_Suggestion(String customerID, String subject, String isRead) throws SQLException {
        // It runs blocking JDBC, so both callers invoke it from a worker thread. Each call opens
        // its own connection and closes it after the insert.
        Connection conn = OperateSQLUnite.getConn();
        PreparedStatement pst = conn.prepareStatement("insert into bao_suggestion (id, customerID, subject, createDatetime, isRead) values(?,?,?,?,?)");
        // The row id comes from OperateSQLUnite.get_CurrentId and the createDatetime from
        // OperateSQLUnite.get_CurrentDateTime_showAM.
        pst.setString(1, OperateSQLUnite.get_CurrentId());
        pst.setString(2, customerID);
        pst.setString(3, subject);
        pst.setString(4, OperateSQLUnite.get_CurrentDateTime_showAM());
        pst.setString(5, isRead);
        pst.executeUpdate();
        pst.close();
        conn.close();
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
            if (v.getId() == R.id.textView_Dianping_Send) {
                proxystring = editText_data.getText().toString();
                // Only an exactly empty string is refused; text made of spaces is still sent.
                if (proxystring.equals("")) {
                    Toast.makeText(MainActivityDianping.this, getString(R.string.app_name_SmallName) + ":提问内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the starting intent had no "id_CurrentCustomer" extra,
                            // getStringExtra returned null, and that null is stored as the
                            // customerID.
                            save_Suggestion(id_CurrentCustomer, proxystring, "0");
                            Message message = new Message();
                            message.what = 0;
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
