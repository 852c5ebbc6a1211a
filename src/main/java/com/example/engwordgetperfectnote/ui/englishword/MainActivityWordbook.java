/*
 * Lists words and opens the study screen at the row that was tapped. Three hooks let subclasses
 * change the screen: get_WordList gives the data source, get_Wordstudy_Flag gives the flag sent to
 * the study screen, and get_PageTitle gives the title. onResume rebuilds the list from
 * get_WordList every time the screen comes back, so changes made on the study screen appear on
 * return.
 */
package com.example.engwordgetperfectnote.ui.englishword;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.UserWordbook;

import java.util.ArrayList;

/**
 * 单词本列表：点击单词进入学习页（flag "5"）；学习记录、已学会两个列表沿用本页，只换数据和标志
 */
public class MainActivityWordbook extends AppCompatActivity {
    private ListView listView_Wordbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wordbook);

        listView_Wordbook = findViewById(R.id.listView_Wordbook);
        listView_Wordbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The study screen gets the subclass's flag and the tapped position. The adapter
                // keeps get_WordList's order, so the position is the word's index in that list;
                // for example, the third row sends start_indexNo 2.
                Intent intent = new Intent(MainActivityWordbook.this, MainActivityWordstudy.class);
                intent.putExtra("word_Quary_To_Wordstudy_Flag", get_Wordstudy_Flag());
                intent.putExtra("start_indexNo", position);
                startActivity(intent);
            }
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(get_PageTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each row shows the name and the translation separated by two spaces, for example "apple
        // 苹果".
        ArrayList<String> list_Word = new ArrayList<>();
        for (UserWordbook word : get_WordList()) {
            list_Word.add(word.get_wordname() + "  " + word.get_wordtranslate());
        }
        // A new adapter is set on every resume instead of updating the old one, so removed or
        // added words show correctly.
        listView_Wordbook.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list_Word));
    }

    protected ArrayList<UserWordbook> get_WordList() {
        return new MyDBWord(this).getAllData_wordname();
    }

    /**
     * "5" is the base word-book flag; the study-history screen sends "1" and the learned screen
     * sends "4".
     */
    protected String get_Wordstudy_Flag() {
        return "5";
    }

    protected String get_PageTitle() {
        return "单词本";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
