/*
 * Runs the two-tab home screen. Two text views act as tabs, and each click puts a new fragment
 * into the frame layout and recolours the tabs. onCreate attaches one shared listener to both tabs
 * and opens the word tab first. show_Fragment is the only path for switching tabs, so the fragment
 * shown and the highlighted tab always change together.
 */
package com.example.engwordgetperfectnote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.engwordgetperfectnote.ui.dashboard.DashboardFragment;
import com.example.engwordgetperfectnote.ui.notifications.NotificationsFragment;

/**
 * 主页：底部两个标签，单词（NotificationsFragment，先显示）和我的（DashboardFragment）
 */
public class MainActivityNavPagenew extends AppCompatActivity {
    private TextView textView_NavPagenew_Word, textView_NavPagenew_Me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navpagenew);

        textView_NavPagenew_Word = findViewById(R.id.textView_NavPagenew_Word);
        textView_NavPagenew_Word.setOnClickListener(new LocationCheckedListener());
        textView_NavPagenew_Me = findViewById(R.id.textView_NavPagenew_Me);
        textView_NavPagenew_Me.setOnClickListener(new LocationCheckedListener());

        getSupportActionBar().setTitle(getString(R.string.app_name));
        show_Fragment(new NotificationsFragment(), textView_NavPagenew_Word);
    }

    /**
     * Each caller passes a newly built fragment, and replace removes whatever fragment the frame
     * held, so nothing carries over between switches.
     */
    private void show_Fragment(Fragment fragment, TextView tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_NavPagenew, fragment).commit();
        // Both tabs go back to the dark colour before the chosen one turns red, so exactly one tab
        // is highlighted no matter which one was red before.
        textView_NavPagenew_Word.setTextColor(Color.parseColor("#070707"));
        textView_NavPagenew_Me.setTextColor(Color.parseColor("#070707"));
        tab.setTextColor(Color.parseColor("#E53935"));
    }

    /**
     * Both tabs share this one listener type, which branches on the clicked view's id; any other
     * id does nothing.
     */
    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textView_NavPagenew_Word) {
                show_Fragment(new NotificationsFragment(), textView_NavPagenew_Word);
            } else if (v.getId() == R.id.textView_NavPagenew_Me) {
                show_Fragment(new DashboardFragment(), textView_NavPagenew_Me);
            }
        }
    }
}
