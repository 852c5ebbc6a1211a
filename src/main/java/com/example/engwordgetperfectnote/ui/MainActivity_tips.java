/*
 * Base help screen. onCreate takes its layout from get_Layout and its title from get_PageTitle, so
 * a subclass changes the page by overriding just those two methods. The up arrow closes the
 * screen.
 */
package com.example.engwordgetperfectnote.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;

/**
 * 使用说明：如何用用户编号和密码登录；会员密码说明（MainActivityTips2）沿用本页，只换内容和标题
 */
public class MainActivity_tips extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get_Layout runs inside onCreate, before any subclass code that comes after it, so an
        // override must not depend on state set up later.
        setContentView(get_Layout());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(get_PageTitle());
    }

    protected int get_Layout() {
        return R.layout.activity_main_tips;
    }

    protected String get_PageTitle() {
        return "登录说明";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
