/*
 * Lets a local user whose id contains "admin" set another customer's password in the remote
 * bao_customer table. onCreate reads the first local user and uses an empty id when there is none,
 * then wires the OK view. A click checks the entered customer id and password lengths. A
 * background thread then runs the UPDATE and posts code 0 (row changed), 1 (no matching customer)
 * or 2 (error) to a UI-thread handler, which shows a toast for each code. The entered values reach
 * the thread through the proxystring fields.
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
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

public class MainActivityInituser extends AppCompatActivity{
    private EditText editText_data,editText_data2;
    /**
     * proxystring holds the target customer id and proxystring2 the new password; both are set on
     * click and read by the worker thread.
     */
    private String id_CurrentCustomer,proxystring,proxystring2;
    private MyDB mydb_User;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inituser);
        // Made on the main thread in onCreate, so its toasts run there; only the worker thread
        // sends it codes 0, 1 and 2.
        handler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+": 用户编号、密码修改成功"), Toast.LENGTH_SHORT).show();
                }
                if(msg.what == 1){
                    Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":此用户编号不存在"), Toast.LENGTH_SHORT).show();
                }
                if(msg.what == 2){
                    Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+getString(R.string.app_name_Newwork)), Toast.LENGTH_SHORT).show();
                }
            }
        };
        id_CurrentCustomer="";
        /*获得本地用户*/
        mydb_User = new MyDB(MainActivityInituser.this);
        ArrayList<User> listLocalUser= mydb_User.getAllData_LocalUser();

        // With no local user the id stays empty, so the "admin" check on click fails and the
        // button does nothing.
        if(listLocalUser.size()==0){/*没有数据，*/
            id_CurrentCustomer="";

        }
        else {
            User person = listLocalUser.get(0);
            id_CurrentCustomer = person.getName();
        }

        TextView textView2 = findViewById(R.id.textView_Inituser_Ok);
        textView2.setOnClickListener(new LocationCheckedListener());

        editText_data = findViewById(R.id.edittext_InituserPhone);
        editText_data2 =findViewById(R.id.edittext_Inituserpassword);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Inituser");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen; with no break, control then reaches the
                // superclass call.
                finish();
        }
        return super.onOptionsItemSelected(menu);
    }


    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.textView_Inituser_Ok) {

                // This is a substring test, so any id containing "admin" anywhere passes, for
                // example "myadmin1"; for any other id the click is ignored without a message.
                if (id_CurrentCustomer.indexOf("admin") > -1) {
                    proxystring = editText_data.getText().toString();
                    proxystring2 = editText_data2.getText().toString();
                    if(proxystring==null||proxystring.equals("")){
                        Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":用户编号不能为空"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else{
                        // The customer id must be 3 to 16 characters long: "ab" is rejected and
                        // the field cleared, "abc" passes, and a 17-character id is rejected.
                        if(proxystring.length()<3){
                            Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":用户编号必须大于2位"), Toast.LENGTH_SHORT).show();
                            editText_data.setText("");
                            return;
                        }
                        if(proxystring.length()>16){
                            Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":用户编号不能太长，必须小于16位"), Toast.LENGTH_SHORT).show();
                            editText_data.setText("");
                            return;
                        }
                    }
                    if(proxystring2==null||proxystring2.equals("")){
                        Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":密码不能为空"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else {
                        // Only a one-character password fails here; two to sixteen characters
                        // pass, and longer ones are rejected and cleared.
                        if(proxystring2.length()<2){
                            Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":密码不能太短，必须大于4位"), Toast.LENGTH_SHORT).show();
                            editText_data2.setText("");
                            return;
                        }
                        if(proxystring2.length()>16){
                            Toast.makeText(MainActivityInituser.this,(getString(R.string.app_name_SmallName)+":密码不能太长，必须小于16位"), Toast.LENGTH_SHORT).show();
                            editText_data2.setText("");
                            return;
                        }
                    }
                    //数据库修改用户密码
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Connection con3 = OperateSQLUnite.getConn();
                            try {
                                // The new password binds to the first placeholder and the target
                                // customer id to the second, in the same order as the SQL.
                                PreparedStatement pststr2 = con3.prepareStatement("update bao_customer SET password=?  WHERE customerID=? ");
                                pststr2.setString(1, proxystring2);
                                pststr2.setString(2, proxystring);
                                int count = pststr2.executeUpdate();
                                pststr2.close();
                                con3.close();
                                Message m = new Message();
                                // executeUpdate returns the number of changed rows; a mistyped id
                                // matches nothing, gives 0, and posts code 1.
                                m.what = count > 0 ? 0 : 1;
                                handler.sendMessage(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception, whether from the connection or the statement,
                                // posts code 2, which shows the network toast.
                                handler.sendEmptyMessage(2);
                            } finally {
                                // Runs on both success and failure, passing the connection to the
                                // shared close helper.
                                OperateSQLUnite.closeAllUpdate_ConnPst(con3, null);
                            }
                        }

                    }).start();
                }
            }
        }
    }
}
