/*
 * Admin screen that looks up one customer by the number typed in and shows that bao_customer row.
 * Clicking OK rejects empty input, then a worker thread runs the query and formats a five-line
 * summary into content_Customer. The main-thread Handler shows that text when the message code is
 * 1, and a "user number does not exist" text otherwise. The fields proxystring and
 * content_Customer carry data from the click to the worker thread and from the worker thread to
 * the handler.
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

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 管理员查询用户：按用户编号显示 bao_customer 记录
 */
public class MainActivityQueryusergetrecord extends AppCompatActivity {
    private EditText editText_data;
    private TextView textView_Queryusergetrecord_Result;
    private String proxystring, content_Customer;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_queryusergetrecord);

        editText_data = findViewById(R.id.edittext_Queryusergetrecord_Customer);
        textView_Queryusergetrecord_Result = findViewById(R.id.textView_Queryusergetrecord_Result);
        findViewById(R.id.textView_Queryusergetrecord_Ok).setOnClickListener(new LocationCheckedListener());

        // Built in onCreate on the main thread, so its handleMessage runs there and may set the
        // result text view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    textView_Queryusergetrecord_Result.setText(content_Customer);
                } else {
                    textView_Queryusergetrecord_Result.setText("此用户编号不存在");
                }
            }
        };

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("查询用户记录");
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
            if (v.getId() == R.id.textView_Queryusergetrecord_Ok) {
                // The input is copied into a field so the worker thread can read it. Only an
                // exactly empty string is refused, and input made only of spaces still reaches the
                // query.
                proxystring = editText_data.getText().toString();
                if (proxystring.equals("")) {
                    Toast.makeText(MainActivityQueryusergetrecord.this, getString(R.string.app_name_SmallName) + ":用户编号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Connection conn = OperateSQLUnite.getConn();
                        try {
                            // The five selected columns are read below by index 1 to 5 in this
                            // same order, so changing the column list means changing those indexes
                            // too.
                            PreparedStatement stmt = conn.prepareStatement("SELECT customerID,authornickname,createDatetime,score,left_Clicktime FROM bao_customer WHERE customerID=?");
                            stmt.setString(1, proxystring);
                            ResultSet rs = stmt.executeQuery();
                            Message message = new Message();
                            // The code starts at 0 and becomes 1 only when a row exists, so an
                            // unknown number shows the not-found text.
                            message.what = 0;
                            if (rs.next()) {
                                // For example, customerID 8000000001, nickname 老王, score 8 and
                                // five clicks left become lines such as "用户编号: 8000000001", "昵称:
                                // 老王", "积分: 8" and "剩余次数: 5", with the registration time in
                                // between.
                                content_Customer = "用户编号: " + rs.getString(1) + "\n昵称: " + rs.getString(2) + "\n注册时间: " + rs.getString(3)
                                        + "\n积分: " + rs.getString(4) + "\n剩余次数: " + rs.getString(5);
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
        }
    }
}
