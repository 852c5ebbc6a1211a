/*
 * Shows the first-run tips screen with two actions: start learning opens the home screen and
 * closes this one, and login opens the login screen while this one stays underneath.
 */
package com.example.engwordgetperfectnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.ui.MainActivity_userlogin;

/**
 * 首次使用说明页：开始学习进入主页，老用户登录进入登录页
 */
public class MainActivityUsertips extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_usertips);

        findViewById(R.id.textView_Usertips_Start).setOnClickListener(new LocationCheckedListener());
        findViewById(R.id.textView_Usertips_Login).setOnClickListener(new LocationCheckedListener());

        getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (v.getId() == R.id.textView_Usertips_Start) {
                intent.setClass(MainActivityUsertips.this, MainActivityNavPagenew.class);
                startActivity(intent);
                // Closing here means Back from the home screen leaves the app instead of returning
                // to the tips.
                finish();
            } else if (v.getId() == R.id.textView_Usertips_Login) {
                intent.setClass(MainActivityUsertips.this, MainActivity_userlogin.class);
                // Nothing is finished here, so Back from the login screen returns to these tips.
                startActivity(intent);
            }
        }
    }
}
