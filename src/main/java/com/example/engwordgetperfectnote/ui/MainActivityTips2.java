/*
 * Reuses the MainActivity_tips screen and only overrides its layout and title hooks to show the
 * member-password instructions.
 */
package com.example.engwordgetperfectnote.ui;

import com.example.engwordgetperfectnote.R;

/**
 * 使用说明：如何获得会员密码
 */
public class MainActivityTips2 extends MainActivity_tips {

    @Override
    protected int get_Layout() {
        return R.layout.activity_main_tips2;
    }

    @Override
    protected String get_PageTitle() {
        return "会员密码说明";
    }
}
