/*
 * Lets the signed-in customer send a follow request to another customer, found by phone number and
 * given a note name. A click on the OK view checks the input on the UI thread. A worker thread
 * then runs three database steps in order: look up the target's id by phone number, check for an
 * existing link whose status is not '2', and insert a new link row with status '0'. The worker
 * reports each outcome to a main-thread Handler by message code, which re-enables the button and
 * shows a toast. Fields such as phoneNumber, friendName, focusId and sql carry values between the
 * click listener and the worker.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Intent;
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

/**
* 添加用户，加微友
*/

public class MainActivityAddUser extends AppCompatActivity {
    /**
     * Friend phone number input; most rejections clear it so the user can type again.
     */
    public EditText editText_data;
    public EditText editText_data2;
    TextView textView_tips_OK;
    Boolean               isRepeat;
    /**
     * Reused as a stop flag by the worker: set when the lookup finds no customer or the link check
     * finds an existing link.
     */
    Boolean               isSamePhonenumber;
    /**
     * Reset to false on each click and set to true only after the insert succeeds.
     */
    Boolean               isAddSuccess;
    String phoneNumber;
    String friendName;
    String sql;
    /**
     * Target customer's id from the first query, later written into the focusID column; reset to
     * empty before each lookup.
     */
    String focusId;
    String id;
    String dateTime;
    String dateTimeShow;
    private String tempValue;
    private Handler handler;
    /**
     * Id and phone number of the signed-in customer, read from the launching Intent. The phone
     * blocks adding oneself; the id limits the duplicate check and fills customerID in the insert.
     */
    String id_CurrentCustomer = "";
    String id_CurrentCustomerPhonenumber = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_add_user);
        // Runs on the main thread and turns worker codes into UI: 0 no such customer, 1 adding
        // oneself, 2 already linked, 3 added, 4 database or network failure. Each message first
        // re-enables the OK view that onClick disabled.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                findViewById(R.id.textView_AddUser_OK).setEnabled(true);
                if (msg.what == 0) {
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName) + ":" + "此用户编号不存在，请重新输入", Toast.LENGTH_SHORT).show();
                    editText_data.setText("");
                }
                if (msg.what == 1) {
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "不能添加自己，请重新输入", Toast.LENGTH_SHORT).show();
                    editText_data.setText("");
                }
                if (msg.what == 2) {
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "您已经添加对方，不能重复添加，请重新输入", Toast.LENGTH_SHORT).show();
                    editText_data.setText("");
                }
                if (msg.what == 3) {
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "恭喜恭喜，添加亲友成功，等待对方同意", Toast.LENGTH_SHORT).show();
                    // On success the activity closes and returns to the previous screen.
                    finish();
                }
                if (msg.what == 4) {
                    // A failure keeps the typed input, so the user can retry the same request.
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName) + getString(R.string.app_name_Newwork), Toast.LENGTH_SHORT).show();
                }
            }
        };
        TextView textView_AddUser_OK = findViewById(R.id.textView_AddUser_OK);
        textView_AddUser_OK.setOnClickListener(new LocationCheckedListener());

        textView_tips_OK = findViewById(R.id.textView_tips_OK);
        textView_tips_OK.setText("");

        editText_data = findViewById(R.id.edittext_friendPhone);

        editText_data2 = findViewById(R.id.edittext_friendName);
        Intent goIntent = getIntent();
        // A missing extra gives null; equals(null) is false, so the self-add check then always
        // passes.
        id_CurrentCustomer = goIntent.getStringExtra("id_CurrentCustomer");
        id_CurrentCustomerPhonenumber = goIntent.getStringExtra("id_CurrentCustomerPhonenumber");

        //显示指示器
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("添加亲友，微关爱");
    }

    /**
     * 点击返回按钮时关闭页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Checks run in a fixed order: empty number, length, adding oneself, empty note name. The
     * worker thread starts only if all of them pass.
     */
    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.textView_AddUser_OK) {
                isAddSuccess = false;
                phoneNumber = editText_data.getText().toString();
                friendName = editText_data2.getText().toString();
                if(phoneNumber == null || phoneNumber.equals("")) {
                    Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "用户编号不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    // Accepted lengths are 3 to 16 characters inclusive; for example "12" is
                    // rejected here, while an 11-digit number goes on to the self-add check.
                    if(phoneNumber.length() < 3) {
                        Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "用户编号必须大于2位", Toast.LENGTH_SHORT).show();
                        editText_data.setText("");
                    }else if(phoneNumber.length() > 16){
                        Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "用户编号不能太长，必须小于16位", Toast.LENGTH_SHORT).show();
                        editText_data.setText("");
                    }else{
                        // Compared with the phone from the launching Intent, before any database
                        // access.
                        if (phoneNumber.equals(id_CurrentCustomerPhonenumber)) {
                            Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName) + "：" + "不能添加自己，请重新输入", Toast.LENGTH_SHORT).show();
                            editText_data.setText("");
                        } else {
                            // The note name is required, but a missing name leaves the number
                            // field as typed.
                            if (friendName == null || friendName.equals("")) {
                                Toast.makeText(MainActivityAddUser.this, getString(R.string.app_name_SmallName)  + ":" + "备注昵称不能为空", Toast.LENGTH_SHORT).show();
                            }else {
                                isSamePhonenumber = false;
                                // Database work runs off the main thread; results reach the UI
                                // only through handler messages.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Connection conn = OperateSQLUnite.getConn();
                                        // Step 1: find the target's customer id from its phone
                                        // number. No row ends the flow with code 0.
                                        sql = "SELECT phonenumber,id FROM bao_customer WHERE phonenumber=?";

                                        try {
                                            PreparedStatement statement = conn.prepareStatement(sql);
                                            statement.setString(1, phoneNumber);
                                            //执行sql语句
                                            ResultSet rs = statement.executeQuery();
                                            //获取sql语句的查询结果　
                                            //设置默认值
                                            Boolean rt = false;
                                            isSamePhonenumber = false;
                                            focusId = "";
                                            // If several rows match, only the first row's id is
                                            // used.
                                            if (rs.next()) {
                                                focusId = rs.getString(2);
                                                statement.close();
                                                conn.close();
                                            } else {
                                                statement.close();
                                                conn.close();
                                                // 用户不存在，停止添加
                                                isSamePhonenumber = true;
                                                Message message = new Message();
                                                message.what = 0;
                                                handler.sendMessage(message);
                                            }
                                            if (isSamePhonenumber) {
                                                // Returning inside the try still runs the finally
                                                // block below.
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(4);
                                            return;
                                        } finally {
                                            // Runs on every exit from the try block, including the
                                            // early returns, after the explicit close calls.
                                            OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                                        }

                                        Connection conn1 = OperateSQLUnite.getConn();
                                        // Step 2: look for a link from the current customer to the
                                        // target whose status is anything but '2'. Any such row
                                        // counts as already added and ends with code 2. A link in
                                        // status '2' does not block a new request.
                                        sql = "SELECT b.phonenumber from bao_customerlinkfocus AS a,bao_customer AS b WHERE b.phonenumber=? AND b.id=a.focusID  AND a.STATUS != '2'  AND a.customerID=?";
                                        isSamePhonenumber = false;
                                        try {
                                            PreparedStatement statement1 = conn1.prepareStatement(sql);
                                            statement1.setString(1, phoneNumber);
                                            statement1.setString(2, id_CurrentCustomer);
                                            //执行sql语句
                                            ResultSet rs1 = statement1.executeQuery();
                                            if (rs1.next()) {
                                                //已添加过对方
                                                isSamePhonenumber = true;
                                            }
                                            statement1.close();
                                            conn1.close();
                                            if (isSamePhonenumber) {
                                                Message message = new Message();
                                                message.what = 2;
                                                handler.sendMessage(message);
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(4);
                                            return;
                                        } finally {
                                            OperateSQLUnite.closeAllUpdate_ConnPst(conn1, null);
                                        }

                                        isSamePhonenumber = false;
                                        // Step 3: insert the request row with an id and two
                                        // timestamp strings taken from OperateSQLUnite.
                                        Connection conn2 = OperateSQLUnite.getConn();
                                        try {
                                            id = OperateSQLUnite.get_CurrentId();
                                            dateTime = OperateSQLUnite.get_CurrentDateTime();
                                            dateTimeShow = OperateSQLUnite.get_CurrentDateTime_showAM();
                                            PreparedStatement pst = conn2.prepareStatement("insert into bao_customerlinkfocus (id, customerID, focusID, name, createDatetime, status, createDatetime_show) " +
                                                    "values(?,?,?,?,?,?,?)");
                                            pst.setString(1, id);
                                            pst.setString(2, id_CurrentCustomer);
                                            pst.setString(3, focusId);
                                            pst.setString(4, friendName);
                                            pst.setString(5, dateTime);
                                            // New links start in status '0'; step 2 treats this
                                            // status as an existing link.
                                            pst.setString(6, "0");
                                            pst.setString(7, dateTimeShow);

                                            pst.executeUpdate();
                                            pst.close();
                                            conn2.close();
                                            isAddSuccess = true;

                                            Message message = new Message();
                                            message.what = 3;
                                            handler.sendMessage(message);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(4);
                                        } finally {
                                            OperateSQLUnite.closeAllUpdate_ConnPst(conn2, null);
                                        }
                                    }
                                });
                                // Disabled before the thread starts, so repeated taps don't launch
                                // parallel workers; the handler re-enables it when a result
                                // message arrives.
                                v.setEnabled(false);
                                thread.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
