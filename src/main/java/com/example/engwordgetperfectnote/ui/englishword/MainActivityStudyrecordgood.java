/*
 * Shows the learned-words list by reusing MainActivityWordbook with words from
 * MyDBWordStudyRecordGood, the title 已学会, and the flag "4" passed to the study screen when a row
 * is tapped.
 */
package com.example.engwordgetperfectnote.ui.englishword;

import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.UserWordbook;

import java.util.ArrayList;

/**
 * 已学会列表：点击单词进入学习页（flag "4"）
 */
public class MainActivityStudyrecordgood extends MainActivityWordbook {

    @Override
    protected ArrayList<UserWordbook> get_WordList() {
        return new MyDBWordStudyRecordGood(this).getAllData_wordname();
    }

    @Override
    protected String get_Wordstudy_Flag() {
        return "4";
    }

    @Override
    protected String get_PageTitle() {
        return "已学会";
    }
}
