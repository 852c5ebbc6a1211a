/*
 * Shows the study-history list by reusing MainActivityWordbook with words from
 * MyDBWordStudyRecord, the title 学习记录, and the flag "1" passed to the study screen when a row is
 * tapped.
 */
package com.example.engwordgetperfectnote.ui.englishword;

import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.UserWordbook;

import java.util.ArrayList;

/**
 * 学习记录列表：点击单词进入学习页（flag "1"）
 */
public class MainActivityStudyrecordpage extends MainActivityWordbook {

    @Override
    protected ArrayList<UserWordbook> get_WordList() {
        return new MyDBWordStudyRecord(this).getAllData_wordname();
    }

    @Override
    protected String get_Wordstudy_Flag() {
        return "1";
    }

    @Override
    protected String get_PageTitle() {
        return "学习记录";
    }
}
