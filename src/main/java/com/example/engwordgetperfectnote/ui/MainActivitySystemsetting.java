/*
 * Settings menu with two entries. The personal settings entry opens with the current customer id,
 * and the login entry opens the login screen. onCreate takes that id from the first local user
 * record, and the click listener reads it when personal settings is opened.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;

/**
 * 系统设置：个人设置、老用户登录
 */
public class MainActivitySystemsetting extends AppCompatActivity {
    private String id_CurrentCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_systemsetting);

        // The name of the first record in MyDB's local user list serves as the customer id. The
        // list must not be empty, or get(0) throws and the screen fails to open.
        id_CurrentCustomer = new MyDB(this).getAllData_LocalUser().get(0).getName();

        findViewById(R.id.textView_Systemsetting_Persional).setOnClickListener(new LocationCheckedListener());
        findViewById(R.id.textView_Systemsetting_Login).setOnClickListener(new LocationCheckedListener());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("系统设置");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (v.getId() == R.id.textView_Systemsetting_Persional) {
                intent.setClass(MainActivitySystemsetting.this, MainActivity_Persionalsetting.class);
                // The personal settings screen receives the id under the "id_CurrentCustomer" key.
                intent.putExtra("id_CurrentCustomer", id_CurrentCustomer);
                startActivity(intent);
            } else if (v.getId() == R.id.textView_Systemsetting_Login) {
                intent.setClass(MainActivitySystemsetting.this, MainActivity_userlogin.class);
                // The login screen starts without extras, and this settings screen stays on the
                // back stack.
                startActivity(intent);
            }
        }
    }
}
