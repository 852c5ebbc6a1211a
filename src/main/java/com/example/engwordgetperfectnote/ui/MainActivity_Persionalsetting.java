/*
 * Lets the current customer change their nickname and password in the remote bao_customer table.
 * onCreate reads the customer id passed in the Intent under "id_CurrentCustomer", attaches
 * LocationCheckedListener to the confirm text view, and builds a Handler on the UI thread. On a
 * click, the listener validates both fields and then starts a worker thread that runs a
 * parameterised UPDATE through OperateSQLUnite. The worker posts message 0 on success or 1 on any
 * exception, and the Handler shows a toast and, for 0, closes the screen. The fields proxystring
 * and proxystring2 carry the input from the click handler to the worker thread.
 */
package com.example.engwordgetperfectnote.ui;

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

public class MainActivity_Persionalsetting extends AppCompatActivity  {
    public EditText editText_data;
    public EditText editText_data2;
    /**
     * Comes from the launching Intent; when it is null or empty, clicks on confirm do nothing, not
     * even a toast.
     */
    private String id_CurrentCustomer;

    private Handler handler;
    /**
     * Filled on the UI thread at click time; the worker reads these fields rather than the
     * EditTexts, so they are the values bound into the UPDATE.
     */
    private String proxystring;
    private String proxystring2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__persionalsetting);
        TextView textView;

        textView = findViewById(R.id.textpersional_agreeok);
        textView.setOnClickListener(new LocationCheckedListener());

        editText_data = findViewById(R.id.edittext_setting_name);
        editText_data2 = findViewById(R.id.edittext_setting_password);

        // 获取当前用户编号
        id_CurrentCustomer = getIntent().getStringExtra("id_CurrentCustomer");

        // 修改结果处理handler
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {//这个方法用于接收消息。
                super.handleMessage(msg);
                // Message 0 comes only after executeUpdate returns and closes this screen after
                // the toast; message 1 comes from any exception in the worker and leaves the
                // screen open so the user can retry; other codes are ignored.
                switch (msg.what){
                    //修改成功
                    case 0:
                        Toast.makeText(MainActivity_Persionalsetting.this,getString(R.string.app_name_SmallName)+": 恭喜，修改成功",Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    //修改失败
                    case 1:
                        Toast.makeText(MainActivity_Persionalsetting.this,getString(R.string.app_name_SmallName)+getString(R.string.app_name_Newwork),Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        // 激活ActionBar
        ActionBar actionBar = getSupportActionBar();

        //ActionBar的操作
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Enabling the up arrow above makes the toolbar's back icon reach onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setTitle("个人设置");
    }

    /*
      ActionBar点击事件
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home just finishes the activity; control still falls through to super, so the returned
        // value is whatever the base class gives.
        switch (item.getItemId()){
            //点击Home键
            case android.R.id.home:  finish();
        }
        return super.onOptionsItemSelected(item);
    }


    // 内部类
    class LocationCheckedListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // No customer id means no account to update, so the click is silently ignored.
            if(id_CurrentCustomer!=null && !id_CurrentCustomer.equals("")){

                if (view.getId()==R.id.textpersional_agreeok){

                    proxystring = editText_data.getText().toString();
                    proxystring2 = editText_data2.getText().toString();

                    // Checks run in order: the nickname must be non-empty, then the password must
                    // be non-empty and 5 to 16 characters long; for example a 4-character password
                    // fails the length check below and its field is cleared, while 5 or 16
                    // characters pass and 17 fails.
                    if (proxystring!=null && !proxystring.equals("")){

                        // 设置密码
                        if (proxystring2!=null && !proxystring2.equals("")) {
                            //判断密码长度
                            if (proxystring2.length() < 5) {
                                //反馈
                                Toast.makeText(MainActivity_Persionalsetting.this, getString(R.string.app_name_SmallName)+":密码不能太短，必须大于5位", Toast.LENGTH_SHORT).show();
                                editText_data2.setText("");
                                return;
                            }
                            if (proxystring2.length() > 16) {
                                //反馈
                                Toast.makeText(MainActivity_Persionalsetting.this,  getString(R.string.app_name_SmallName)+":密码不能太长，必须小于16位", Toast.LENGTH_SHORT).show();
                                editText_data2.setText("");
                                return;
                            }

                        }else{
                            //密码为空
                            Toast.makeText(MainActivity_Persionalsetting.this, getString(R.string.app_name_SmallName)+":密码不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //最后,修改数据库昵称和密码
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The JDBC work blocks, so it runs off the UI thread, and only the
                                // Handler touches views afterwards.
                                Connection conn = OperateSQLUnite.getConn();
                                // Parameter 1 is the nickname, 2 the password and 3 the customer
                                // id matched against the id column; the row count from
                                // executeUpdate is not inspected, so message 0 is sent even when
                                // no row has that id.
                                String sql =
                                        "update bao_customer SET "+
                                                "authornickname=? ,"+"PASSWORD=?  " +
                                                "WHERE id=? ";
                                try {
                                    PreparedStatement ps = conn.prepareStatement(sql);
                                    ps.setString(1, proxystring);
                                    ps.setString(2, proxystring2);
                                    ps.setString(3, id_CurrentCustomer);

                                    //更新数据
                                    ps.executeUpdate();
                                    ps.close();
                                    conn.close();

                                    // Reached only when prepare, bind and executeUpdate all
                                    // completed without throwing.
                                    Message message = new Message();
                                    message.what = 0;
                                    handler.sendMessage(message);

                                    }catch (Exception throwables) {
                                    throwables.printStackTrace();
                                    // Any exception thrown while preparing or executing the
                                    // statement ends here and reports message 1 instead of 0.
                                    handler.sendEmptyMessage(1);
                                } finally {
                                    // Runs on both paths, including after conn.close() above, and
                                    // is given null for the statement.
                                    OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                                }

                            }
                        }).start();


                    }else{
                        //昵称为空
                        Toast.makeText(MainActivity_Persionalsetting.this, getString(R.string.app_name_SmallName)+":昵称不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }
    }
}
