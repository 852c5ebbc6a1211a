/*
 * Shows one English word at a time with its pronunciation, translation, notes and examples, and
 * lets the user step through a list, hide the word, mark it learned or put it in a word book.
 * onCreate reads a mode string from the Intent extra word_Quary_To_Wordstudy_Flag. Modes 1, 4 and
 * 5 load a list of word names from a local table and show the one at start_indexNo. Mode 2 shows
 * the single word passed in, and mode 3 fetches a batch of up to 200 words from a remote database,
 * starting at the saved progress word. Word details come from the local MyDBWordtableAll cache
 * when it has them; otherwise a background JDBC query runs and posts its rows to the Handler as
 * message 1, or posts message 2 on failure. The displayed word is
 * list_UserWordbook_AllWord.get(i_index), and every display also tries to record that word in the
 * study-record and cache tables.
 */
package com.example.engwordgetperfectnote.ui.englishword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.MyDBWordtableAll;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.User;
import com.example.engwordgetperfectnote.ui.UserWordbook;
import com.example.engwordgetperfectnote.ui.UserWordbook_AllWord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps all state for the study screen. The two index fields have separate roles: start_indexNo
 * points into list_Wordbook_From_New (modes 1, 4 and 5), while i_index points into
 * list_UserWordbook_AllWord, the detail rows that are currently loaded.
 */
public class MainActivityWordstudy extends AppCompatActivity {
    private TextView wordstudy_page_processing,wordstudy_page_wordname,wordstudy_page_translate,wordstudy_page_link1,wordstudy_page_link2,
    wordstudy_page_class,wordstudy_page_extralink,wordstudy_page_examplefrom,wordstudy_page_example1,wordstudy_page_example2,
    wordstudy_page_pre,wordstudy_page_next,wordstudy_page_moxie,
            wordstudy_page_book,wordstudy_page_get_QuaryOneWord,wordstudy_page_get,wordstudy_page_moxieimage,wordstudy_page_bookimage;
    /**
     * Table helpers are created again at each place they are used; these fields only hold the most
     * recent instance.
     */
    private MyDBWord mydb;
    private MyDBWordStudyRecord mydbStudyRecord;
    private MyDBWordStudyRecordGood mydb_MyDBWordStudyRecordGood;
    private MyDBWord my_DBWord;
    private MyDBWordStudyRecordGood my_MyDBWordStudyRecordGood;
    /**
     * Word names to step through in modes 1, 4 and 5. They are filled from MyDBWordStudyRecord,
     * MyDBWordStudyRecordGood or MyDBWord depending on the mode; the field stays null in modes 2
     * and 3.
     */
    private ArrayList<UserWordbook>    list_Wordbook_From_New;
    /**
     * Detail rows behind the current display, replaced as a whole by the local lookup or by the
     * Handler. An empty list means nothing is shown, and the hide, learned and word-book clicks
     * return early on it.
     */
    private ArrayList<UserWordbook_AllWord>    list_UserWordbook_AllWord;
    /**
     * Created in onCreate before any fetch starts, because the background threads post their
     * results here.
     */
    private Handler handler;
    private MyDBWordtableAll mydb_WordtableAll;
    /**
     * Position in list_Wordbook_From_New, taken from the Intent (default 0). Modes 1, 4 and 5
     * clamp a negative value to 0, and mode 3 sets it to 0.
     */
    private int start_indexNo=0;
    private FrameLayout frameLayout_wordstudy_1,frameLayout_wordstudy_2;
    /**
     * Becomes true once the local user passes the password-length check in the next handler. Later
     * next clicks then skip the remaining-count lookup and decrement.
     */
    private Boolean id_CurrentCustomer_isVIP=false;
    /**
     * Pronunciation of the last word shown, with null turned into "". The hide toggle reuses it
     * when it restores the word line.
     */
    private String get_wordyinbiao_value="";
    private  int i_index=0;
    /**
     * Word name whose details are looked up; an empty value means no lookup is started.
     */
    private String word_QuaryOneWord="";
    /**
     * While true, the word line and link1 line show asterisks. The mask lasts across word changes
     * because changeword_by_i_index_list_UserWordbook_AllWord applies it again after filling the
     * views.
     */
    private Boolean flag_isMoxie=false;
    /**
     * Saved progress word from the first local user row; the mode 3 query starts at this name.
     */
    private String wordname_currentWord="";
    /**
     * Class filter for the mode 3 query (used inside a LIKE pattern), also shown in the title. If
     * it is null or empty when the batch loads, initwordinformation_data gives it a fixed default.
     */
    private String id_CurrentCustomer_Class;
    /**
     * Selects the mode: "1", "2", "3", "4" or "5" as dispatched in onCreate and in the pre/next
     * click handler.
     */
    private String word_Quary_To_Wordstudy_Flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the Intent extras, binds the views to a shared click listener, creates the
        // Handler, and then starts loading according to the mode. The Handler must exist before
        // loading, because both fetch methods post to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wordstudy);


        Intent intent = getIntent();
        word_QuaryOneWord=intent.getStringExtra("word_QuaryOneWord");
        // Null is mapped to "" so the length() checks below, and the query parameter, always have
        // a string.
        if(word_QuaryOneWord==null){word_QuaryOneWord="";};
        // When the extra is absent, the list starts at position 0.
        start_indexNo=intent.getIntExtra("start_indexNo", 0);
        word_Quary_To_Wordstudy_Flag=intent.getStringExtra("word_Quary_To_Wordstudy_Flag");
        id_CurrentCustomer_Class=intent.getStringExtra("id_CurrentCustomer_Class");

        // Assume not VIP until the next handler checks the local user record.
        id_CurrentCustomer_isVIP=false;

        // Start with an empty list so the size() checks in the click handlers work before any data
        // arrives.
        list_UserWordbook_AllWord=new ArrayList<>();
        flag_isMoxie=false;

        wordstudy_page_processing= findViewById(R.id.wordstudy_page_processing);
        wordstudy_page_wordname= findViewById(R.id.wordstudy_page_wordname);
        wordstudy_page_translate= findViewById(R.id.wordstudy_page_translate);
        wordstudy_page_link1= findViewById(R.id.wordstudy_page_link1);
        wordstudy_page_link2= findViewById(R.id.wordstudy_page_link2);
        wordstudy_page_class= findViewById(R.id.wordstudy_page_class);
        wordstudy_page_extralink= findViewById(R.id.wordstudy_page_extralink);
        wordstudy_page_examplefrom= findViewById(R.id.wordstudy_page_examplefrom);
        wordstudy_page_example1= findViewById(R.id.wordstudy_page_example1);
        wordstudy_page_example2= findViewById(R.id.wordstudy_page_example2);

        wordstudy_page_pre= findViewById(R.id.wordstudy_page_pre);
        // A single listener instance serves every clickable view and dispatches on the view id.
        LocationCheckedListener mClickListener = new LocationCheckedListener();
        wordstudy_page_pre.setOnClickListener(mClickListener);
        wordstudy_page_next= findViewById(R.id.wordstudy_page_next);
        wordstudy_page_next.setOnClickListener(mClickListener);

        wordstudy_page_moxie= findViewById(R.id.wordstudy_page_moxie);
        wordstudy_page_moxie.setOnClickListener(mClickListener);


        wordstudy_page_book= findViewById(R.id.wordstudy_page_book);
        wordstudy_page_book.setOnClickListener(mClickListener);

        wordstudy_page_get_QuaryOneWord= findViewById(R.id.wordstudy_page_get_QuaryOneWord);
        wordstudy_page_get_QuaryOneWord.setOnClickListener(mClickListener);

        wordstudy_page_get= findViewById(R.id.wordstudy_page_get);
        wordstudy_page_get.setOnClickListener(mClickListener);

        wordstudy_page_moxieimage= findViewById(R.id.wordstudy_page_moxieimage);
        wordstudy_page_moxieimage.setOnClickListener(mClickListener);

        wordstudy_page_bookimage= findViewById(R.id.wordstudy_page_bookimage);
        wordstudy_page_bookimage.setOnClickListener(mClickListener);

        // The progress counter is hidden by default; only mode 3 makes it visible (below) and
        // updates its text.
        wordstudy_page_processing.setVisibility(View.GONE);

        // A Handler built without a Looper argument attaches to the creating thread, here the UI
        // thread, so it can update views that the worker threads must not touch.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Replaces the list with the fetched rows but does not reset i_index. Both
                    // callers set i_index to 0 before starting the fetch, so the first row is
                    // shown.
                    list_UserWordbook_AllWord = (ArrayList<UserWordbook_AllWord>) msg.obj;
                    // An empty result, such as a word missing from the remote table, blanks every
                    // field instead of indexing into the list.
                    if(list_UserWordbook_AllWord.size()==0){
                        wordstudy_page_wordname.setText("");
                        wordstudy_page_translate.setText("");
                        wordstudy_page_link1.setText("");
                        wordstudy_page_link2.setText("");
                        wordstudy_page_class.setText("");
                        wordstudy_page_extralink.setText("");
                        wordstudy_page_examplefrom.setText("");
                        wordstudy_page_example1.setText("");
                        wordstudy_page_example2.setText("");
                    }else {
                        changeword_by_i_index_list_UserWordbook_AllWord();
                    }
                }
                if (msg.what == 2) {
                    // Message 2 is sent only from the catch blocks of the two fetch threads.
                    Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName)+getString(R.string.app_name_Newwork), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Mode 5 steps through the names returned by MyDBWord, the same table that the word-book
        // button writes to. It hides the first frame layout.
        if(word_Quary_To_Wordstudy_Flag.equals("5")){
            frameLayout_wordstudy_1 = findViewById(R.id.frameLayout_wordstudy_1);
            frameLayout_wordstudy_1.setVisibility(View.GONE);

            mydb = new MyDBWord(this);
            if (list_Wordbook_From_New != null) {
                list_Wordbook_From_New.clear();
            }
            list_Wordbook_From_New = mydb.getAllData_wordname();
            // A negative start index is clamped to 0 before it is used to read the list.
            if(start_indexNo<0){
                start_indexNo=0;
            }
            // Takes the name at the start position and loads its details; a blank name leaves the
            // screen empty.
            word_QuaryOneWord=list_Wordbook_From_New.get(start_indexNo).get_wordname();
            if(word_QuaryOneWord==null){word_QuaryOneWord="";}
            if(word_QuaryOneWord.length()>0){
                quary_ListWord_from_Local_to_Network();
            }
        }else if(word_Quary_To_Wordstudy_Flag.equals("4")){
            frameLayout_wordstudy_1 = findViewById(R.id.frameLayout_wordstudy_1);
            frameLayout_wordstudy_1.setVisibility(View.GONE);

            // Mode 4 steps through the table that the learned button writes to.
            mydb_MyDBWordStudyRecordGood=new MyDBWordStudyRecordGood(this);
            if (list_Wordbook_From_New != null) {
                list_Wordbook_From_New.clear();
            }
            list_Wordbook_From_New=mydb_MyDBWordStudyRecordGood.getAllData_wordname();
            if(start_indexNo<0){
                start_indexNo=0;
            }
            word_QuaryOneWord=list_Wordbook_From_New.get(start_indexNo).get_wordname();
            if(word_QuaryOneWord==null){word_QuaryOneWord="";}
            if(word_QuaryOneWord.length()>0){
                quary_ListWord_from_Local_to_Network();
            }
        }else if(word_Quary_To_Wordstudy_Flag.equals("1")){
            frameLayout_wordstudy_1 = findViewById(R.id.frameLayout_wordstudy_1);
            frameLayout_wordstudy_1.setVisibility(View.GONE);

            // Mode 1 steps through the study-record table, which every display writes to.
            mydbStudyRecord = new MyDBWordStudyRecord(this);
            if (list_Wordbook_From_New != null) {
                list_Wordbook_From_New.clear();
            }
            list_Wordbook_From_New = mydbStudyRecord.getAllData_wordname();
            if(start_indexNo<0){
                start_indexNo=0;
            }
            word_QuaryOneWord=list_Wordbook_From_New.get(start_indexNo).get_wordname();
            if(word_QuaryOneWord==null){word_QuaryOneWord="";}
            if(word_QuaryOneWord.length()>0){
                quary_ListWord_from_Local_to_Network();
            }
        }else if(word_Quary_To_Wordstudy_Flag.equals("2")){
            // Mode 2 shows only the word from the Intent and hides the second frame layout instead
            // of the first. Pre and next do nothing in this mode, because the click handler does
            // not list "2".
            if(word_QuaryOneWord==null){word_QuaryOneWord="";}
            frameLayout_wordstudy_2 = findViewById(R.id.frameLayout_wordstudy_2);
            frameLayout_wordstudy_2.setVisibility(View.GONE);
            if(word_QuaryOneWord.length()>0){
                quary_ListWord_from_Local_to_Network();
            }
        }else if(word_Quary_To_Wordstudy_Flag.equals("3")){
            // Mode 3 shows the progress counter, starts both indexes at 0 and fetches a batch from
            // the remote database.
            wordstudy_page_processing.setVisibility(View.VISIBLE);
            i_index=0;
            start_indexNo=i_index;
            frameLayout_wordstudy_1 = findViewById(R.id.frameLayout_wordstudy_1);
            frameLayout_wordstudy_1.setVisibility(View.GONE);

            initwordinformation_data();
        }


        // The up arrow enabled here is handled by onOptionsItemSelected, which closes the screen.
        final ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true); //返回按钮

        // The class name from the Intent is appended to the title only when that extra was given.
        if (id_CurrentCustomer_Class==null){
            supportActionBar.setTitle(getString(R.string.app_name_SmallName)); //标题
        }else { supportActionBar.setTitle(getString(R.string.app_name_SmallName)+":  "+id_CurrentCustomer_Class+"单词");
        }

    }

    /**
     * Loads details for word_QuaryOneWord from the local cache first. If the cache returns no
     * rows, or its first row has a blank name, it falls back to the remote query. That path is
     * asynchronous, so the screen changes only when the Handler receives message 1. i_index is
     * reset to 0 before either path so the first row is displayed.
     */
    private void quary_ListWord_from_Local_to_Network(){
        mydb_WordtableAll = new MyDBWordtableAll(this);
        if (list_UserWordbook_AllWord != null) {
            list_UserWordbook_AllWord.clear();
        }
        list_UserWordbook_AllWord = mydb_WordtableAll.getAllData_wordname_OneWord(word_QuaryOneWord);
        i_index=0;
        if(list_UserWordbook_AllWord.size()==0){
            initwordinformation_data_QuaryOneWord();
        }else {
            String get_wordname=list_UserWordbook_AllWord.get(0).get_wordname();
            if(get_wordname!=null && !get_wordname.equals("")){
                changeword_by_i_index_list_UserWordbook_AllWord();
            }else {
                initwordinformation_data_QuaryOneWord();
            }
        }
    }

    /**
     * The home (up) item finishes the activity; every item is still passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the word at i_index out of the word-book table (MyDBWord) and into the learned table.
     * The learned entry gets the name, pronunciation, translation and two timestamps. The click
     * handler checks for a blank or marker name before calling this; the method itself does not
     * check.
     */
    private void addword_toMyDBWordStudyRecordGood_delFromWordbook(){
        // Two timestamps in the default locale: a day-level string with Chinese year/month/day
        // characters, and a full date-time down to seconds.
        String getCurrentTime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
// 取得系統日期:
        String getCurrentTime_Today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

        my_DBWord=new MyDBWord(this);
        my_DBWord.del(list_UserWordbook_AllWord.get(i_index).get_wordname());
        my_MyDBWordStudyRecordGood=new MyDBWordStudyRecordGood(this);
        my_MyDBWordStudyRecordGood.add(list_UserWordbook_AllWord.get(i_index).get_wordname(),list_UserWordbook_AllWord.get(i_index).get_wordyinbiao(),
                list_UserWordbook_AllWord.get(i_index).get_wordtranslate(),getCurrentTime,getCurrentTime_Today);
    }

    /**
     * Runs on every display of a word. It writes the word to the study-record table and the full
     * row to the MyDBWordtableAll cache, so a later lookup of the same word can be served locally
     * without the network.
     */
    private void addword_toStudyRecord(){
        String get_wordname=list_UserWordbook_AllWord.get(i_index).get_wordname();
        // Blank names and names containing "zzzzzz" are not recorded. The next handler treats such
        // names as the end of a section.
        if(get_wordname!=null  && !get_wordname.equals("") && get_wordname.indexOf("zzzzzz")<=-1) {
            String getCurrentTime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
// 取得系統日期:
            String getCurrentTime_Today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            mydbStudyRecord = new MyDBWordStudyRecord(this);
            mydbStudyRecord.add(list_UserWordbook_AllWord.get(i_index).get_wordname(), list_UserWordbook_AllWord.get(i_index).get_wordyinbiao(),
                    list_UserWordbook_AllWord.get(i_index).get_wordtranslate(), getCurrentTime, getCurrentTime_Today);

            mydb_WordtableAll=new MyDBWordtableAll(this);
            mydb_WordtableAll.add(list_UserWordbook_AllWord.get(i_index).get_wordname(),list_UserWordbook_AllWord.get(i_index).get_wordyinbiao(),list_UserWordbook_AllWord.get(i_index).get_wordtranslate(),
                    list_UserWordbook_AllWord.get(i_index).get_wordlink1(),list_UserWordbook_AllWord.get(i_index).get_wordlink2(),
                    list_UserWordbook_AllWord.get(i_index).get_wordclass(),list_UserWordbook_AllWord.get(i_index).get_wordextralink(),
                    list_UserWordbook_AllWord.get(i_index).get_wordexamplefrom(),list_UserWordbook_AllWord.get(i_index).get_wordexample1(),
                    list_UserWordbook_AllWord.get(i_index).get_wordexample2() );
        }
    }

    /**
     * Fills every view from the row at i_index. The caller must make sure the list is non-empty
     * and i_index is in range.
     */
    private void changeword_by_i_index_list_UserWordbook_AllWord(){
        if(word_Quary_To_Wordstudy_Flag.equals("3")) {
            // Only mode 3 updates the counter. For example, i_index 4 in a batch of 200 gives
            // "5/200".
            wordstudy_page_processing.setText("本节进展 "+(i_index+1)+"/"+list_UserWordbook_AllWord.size());
        }
        // Stored in a field so the hide toggle can rebuild the word line without reading the row
        // again.
        get_wordyinbiao_value = list_UserWordbook_AllWord.get(i_index).get_wordyinbiao();
        if (get_wordyinbiao_value == null) {
            get_wordyinbiao_value = "";
        }

        wordstudy_page_wordname.setText(list_UserWordbook_AllWord.get(i_index).get_wordname()+" "+get_wordyinbiao_value);
        wordstudy_page_translate.setText(list_UserWordbook_AllWord.get(i_index).get_wordtranslate());
        wordstudy_page_link1.setText("解析: "+list_UserWordbook_AllWord.get(i_index).get_wordlink1());
        // A null link2 shows only the label.
        if(list_UserWordbook_AllWord.get(i_index).get_wordlink2()==null){
            wordstudy_page_link2.setText("联想: ");
        }else {
            wordstudy_page_link2.setText("联想: " + list_UserWordbook_AllWord.get(i_index).get_wordlink2());
        }

        wordstudy_page_class.setText(list_UserWordbook_AllWord.get(i_index).get_wordclass());
        wordstudy_page_extralink.setText(list_UserWordbook_AllWord.get(i_index).get_wordextralink());
        wordstudy_page_examplefrom.setText(list_UserWordbook_AllWord.get(i_index).get_wordexamplefrom()  );
        // Each example gets a numbered prefix only when its text is non-empty; null counts as
        // empty.
        String temp_example1=list_UserWordbook_AllWord.get(i_index).get_wordexample1();
        if(temp_example1==null){
            temp_example1="";
        }
        if(temp_example1.equals("")) {
            wordstudy_page_example1.setText("");
        }else {
            wordstudy_page_example1.setText("1. " + list_UserWordbook_AllWord.get(i_index).get_wordexample1());
        }
        String temp_example2=list_UserWordbook_AllWord.get(i_index).get_wordexample2();
        if(temp_example2==null){
            temp_example2="";
        }
        if(temp_example2.equals("")) {
            wordstudy_page_example2.setText("");
        }else {
            wordstudy_page_example2.setText("2. " + list_UserWordbook_AllWord.get(i_index).get_wordexample2()+" \n");
        }
        // The mask is applied after the fields are filled so hidden mode continues as the user
        // moves between words.
        if (flag_isMoxie) {
            wordstudy_page_wordname.setText("******");
            wordstudy_page_link1.setText("******");
        }
        // Recording comes after display, so every word shown is also written to the study-record
        // and cache tables, subject to the name check.
        addword_toStudyRecord();
    }

    /**
     * Fetches the rows whose name exactly matches word_QuaryOneWord on a new thread. The field is
     * read when the thread runs, not when it is started. Result columns 2 to 11 map in order to
     * the UserWordbook_AllWord constructor arguments.
     */
    private void initwordinformation_data_QuaryOneWord() {
        new Thread(new Runnable() {//子线程中的操作
            public void run() {
                Connection conn=OperateSQLUnite.getConn();

                String sql="SELECT wordID,wordname,yinbiao,translate,link1,link2,class,extralink,examplefrom,example1,example2 from english_word where wordname=? ORDER BY wordname ";


                PreparedStatement stmt;
                try {
                    stmt = conn.prepareStatement(sql);
                    // The word is bound as a parameter rather than joined into the SQL text.
                    stmt.setString(1, word_QuaryOneWord);
                    ResultSet rs=stmt.executeQuery();
                    ArrayList<UserWordbook_AllWord> list_Network = new ArrayList<>();/*交给handler在主线程换上*/

                    while(rs.next()){
                        String temp_wordname= rs.getString(2);
                        String temp_wordyinbiao= rs.getString(3);
                        String temp_wordtranslate= rs.getString(4);
                        String temp_link1= rs.getString(5);
                        String temp_link2= rs.getString(6);
                        String temp_class= rs.getString(7);
                        String temp_extralink= rs.getString(8);
                        String temp_examplefrom= rs.getString(9);
                        String temp_example1= rs.getString(10);
                        String temp_example2= rs.getString(11);
                        list_Network.add(new UserWordbook_AllWord(temp_wordname,temp_wordyinbiao,
                                temp_wordtranslate,temp_link1,temp_link2,temp_class,temp_extralink,temp_examplefrom,temp_example1,temp_example2));
                    }//while er
                    stmt.close();
                    conn.close();
                    // The list is handed to the UI thread as the message object. An empty list
                    // reaches the Handler too, and it blanks the screen.
                    Message  message = new Message();
                    message.what = 1;
                    message.obj = list_Network;
                    handler.sendMessage(message);
                }catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a failed connection, ends in message 2 and a toast;
                    // the screen is left as it was.
                    handler.sendEmptyMessage(2);
                } finally {
                    OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                }
            }//run er
        }).start();
    }

    /**
     * Loads a mode 3 batch of at most 200 words for the class. It resumes from the progress word
     * saved in the first local user row.
     */
    private void initwordinformation_data() {
        //单词的name
        wordname_currentWord = new MyDB(this).getAllData_LocalUser().get(0).getcurrentWord();
        // A blank saved word, or one containing "zzzzzz" (saved when a section is finished),
        // restarts the batch at the beginning of the class.
        if (wordname_currentWord==null || wordname_currentWord.equals("") || wordname_currentWord.indexOf("zzzzzz")>-1){
            wordname_currentWord="";
        }
        if(id_CurrentCustomer_Class==null || id_CurrentCustomer_Class.equals("")){
            id_CurrentCustomer_Class="初中";//设置初始默认值是中考词汇
        }
        // Clears the old rows before the fetch; i_index was already set to 0 by the caller.
        if (list_UserWordbook_AllWord != null) {
            list_UserWordbook_AllWord.clear();
        }
        new Thread(new Runnable() {//子线程中的操作
            public void run() {
                Connection conn=OperateSQLUnite.getConn();

                String sql="";
                // Without a start word, only the class filter is bound. With a start word, names
                // greater than or equal to it are returned, so the saved word itself comes first.
                // For example, saved word "apple" and class X give the parameters "apple" and
                // "%X%".
                if(wordname_currentWord.equals("")){
                    sql="SELECT wordID,wordname,yinbiao,translate,link1,link2,class,extralink,examplefrom,example1,example2 from english_word where class LIKE ?  ORDER BY wordname asc limit 200 ";
                }else {
                    sql="SELECT wordID,wordname,yinbiao,translate,link1,link2,class,extralink,examplefrom,example1,example2 from english_word where wordname>=? and class LIKE ?  ORDER BY wordname asc limit 200 ";
                }

                PreparedStatement stmt;
                try {
                    stmt = conn.prepareStatement(sql);
                    // Parameter positions must follow the chosen SQL. The class pattern is
                    // position 1 in the first form and position 2 in the second.
                    if(wordname_currentWord.equals("")){
                        stmt.setString(1, "%"+id_CurrentCustomer_Class+"%");
                    }else {
                        stmt.setString(1, wordname_currentWord);
                        stmt.setString(2, "%"+id_CurrentCustomer_Class+"%");
                    }
                    ResultSet rs=stmt.executeQuery();
                    ArrayList<UserWordbook_AllWord> list_Network = new ArrayList<>();/*交给handler在主线程换上*/
                    while(rs.next()){
                        String temp_wordname= rs.getString(2);
                        String temp_wordyinbiao= rs.getString(3);
                        String temp_wordtranslate= rs.getString(4);
                        String temp_link1= rs.getString(5);
                        String temp_link2= rs.getString(6);
                        String temp_class= rs.getString(7);
                        String temp_extralink= rs.getString(8);
                        String temp_examplefrom= rs.getString(9);
                        String temp_example1= rs.getString(10);
                        String temp_example2= rs.getString(11);
                        list_Network.add(new UserWordbook_AllWord(temp_wordname,temp_wordyinbiao,
                                temp_wordtranslate,temp_link1,temp_link2,temp_class,temp_extralink,temp_examplefrom,temp_example1,temp_example2));
                    }//while er
                    stmt.close();
                    conn.close();
                    Message  message = new Message();
                    message.what = 1;
                    message.obj = list_Network;
                    handler.sendMessage(message);
                }catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                } finally {
                    OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                }
            }//run er
        }).start();
    }


    /**
     * Dispatches every button and image click on the view id. It reads and changes the activity's
     * fields directly, so the index and list rules above apply here as well.
     */
    class LocationCheckedListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                // Previous word. Modes 1, 4 and 5 move start_indexNo back and reload that word's
                // details. Mode 3 moves i_index back inside the loaded batch without fetching
                // again.
                case R.id.wordstudy_page_pre:{
                    if(word_Quary_To_Wordstudy_Flag.equals("1")||word_Quary_To_Wordstudy_Flag.equals("4")||word_Quary_To_Wordstudy_Flag.equals("5")) {
                        if (start_indexNo > 0) {
                            start_indexNo--;
                            word_QuaryOneWord = list_Wordbook_From_New.get(start_indexNo).get_wordname();
                            if (word_QuaryOneWord == null) {
                                word_QuaryOneWord = "";
                            }
                            if (word_QuaryOneWord.length() > 0) {
                                quary_ListWord_from_Local_to_Network();
                            }
                        } else {

                            // At position 0, nothing changes and only a toast is shown.
                            Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName)+":  " + "第一个，没有了 *^_^*", Toast.LENGTH_SHORT).show();
                        }
                    }else if(word_Quary_To_Wordstudy_Flag.equals("3")) {
                        // The size check covers a batch that has not arrived yet or came back
                        // empty.
                        if (i_index == 0 || list_UserWordbook_AllWord.size() == 0) {
                            Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName)+":  " + "第一个，没有了 *^_^*", Toast.LENGTH_SHORT).show();
                        } else {
                            i_index--;
                            changeword_by_i_index_list_UserWordbook_AllWord();
                        }
                    }
                    break;
                }
                // Next word. Modes 1, 4 and 5 advance while start_indexNo+1 is less than the list
                // size. For example, with 3 names and start_indexNo 2, 3 < 3 is false, so only the
                // completion toast appears.
                case R.id.wordstudy_page_next:{
                    if(word_Quary_To_Wordstudy_Flag.equals("1")||word_Quary_To_Wordstudy_Flag.equals("4")||word_Quary_To_Wordstudy_Flag.equals("5")) {
                        if (start_indexNo+1 < list_Wordbook_From_New.size()) {
                            start_indexNo++;
                            word_QuaryOneWord = list_Wordbook_From_New.get(start_indexNo).get_wordname();
                            if (word_QuaryOneWord == null) {
                                word_QuaryOneWord = "";
                            }
                            if (word_QuaryOneWord.length() > 0) {
                                quary_ListWord_from_Local_to_Network();
                            }
                        } else {
                            Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName) + ":  " + "恭喜，本节学习完成，休息片刻吧 *^_^*", Toast.LENGTH_SHORT).show();
                        }
                    }else if(word_Quary_To_Wordstudy_Flag.equals("3")) {
                        // Mode 3 increments first and checks afterwards. Each branch that does not
                        // show the new row steps i_index back, so it keeps pointing at the word on
                        // screen.
                        i_index++;
                        if (i_index < list_UserWordbook_AllWord.size()) {
                            // Unless the user is already known as VIP, each step forward costs one
                            // unit of currentLeftTime. A password of two or more characters marks
                            // the user as VIP instead.
                            if (!id_CurrentCustomer_isVIP) {
                                MyDB mydb = new MyDB(MainActivityWordstudy.this);
                                ArrayList<User> list_User = mydb.getAllData_LocalUser();
                                String currentLeftTime = list_User.get(0).getcurrentLeftTime();

                                String password=list_User.get(0).getpassword();

                                if(password!=null && password.length()>=2){
                                    id_CurrentCustomer_isVIP=true;
                                }else {

                                    // With no units left (null, empty or "0"), a dialog offers the
                                    // PayDemoActivity screen, and the step is cancelled.
                                    if (currentLeftTime == null || currentLeftTime.equals("") || currentLeftTime.equals("0")) {

                                        new AlertDialog.Builder(MainActivityWordstudy.this).setTitle("博乐英语").setMessage(getString(R.string.app_name_Tips))
                                                .setPositiveButton("好的 *^_^*", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(MainActivityWordstudy.this, PayDemoActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                        // Undo the increment and return before anything is
                                        // displayed or saved.
                                        i_index--;
                                        return;
                                    } else {
                                        // Stores the count minus one as a string; for example, "3"
                                        // becomes "2".
                                        int total = Integer.parseInt(currentLeftTime);
                                        total--;
                                        mydb.set_Update("currentLeftTime", String.valueOf(total));
                                    }
                                }
                            }

                            String get_wordname = list_UserWordbook_AllWord.get(i_index).get_wordname();
                            // A row whose name contains "zzzzzz" ends the section. The fields are
                            // cleared and a long "z" string is saved as currentWord, so the next
                            // mode 3 start goes back to the beginning of the class.
                            if  (get_wordname.indexOf("zzzzzz")>-1) {
                                wordstudy_page_wordname.setText("恭喜，本节学习完成，休息片刻吧 *^_^*");
                                wordstudy_page_translate.setText("");
                                wordstudy_page_link1.setText("");
                                wordstudy_page_link2.setText("");
                                wordstudy_page_class.setText("");
                                wordstudy_page_extralink.setText("");
                                wordstudy_page_examplefrom.setText("");
                                wordstudy_page_example1.setText("");
                                wordstudy_page_example2.setText("");
                                //保存进展
                                new MyDB(MainActivityWordstudy.this).set_Update("currentWord", "zzzzzzzzzz");
                                Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName) + ":  " + "恭喜，本节学习完成，休息片刻吧 *^_^*", Toast.LENGTH_SHORT).show();
                            } else {
                                // Display the row first, then save its name as the progress word.
                                // The next mode 3 session resumes here through the "wordname >= ?"
                                // query.
                                changeword_by_i_index_list_UserWordbook_AllWord();
                                //保存进展
                                new MyDB(MainActivityWordstudy.this).set_Update("currentWord", list_UserWordbook_AllWord.get(i_index).get_wordname());
                            }
                        } else {
                            // Past the last loaded row: step back and show the completion toast;
                            // no new batch is fetched.
                            i_index--;
                            Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName) + ":  " + "恭喜，本节学习完成，休息片刻吧 *^_^*", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Toggles hidden mode. Only the word line and link1 line are masked, and the
                // button label switches between its two texts. Restoring uses the cached
                // pronunciation field.
                case R.id.wordstudy_page_moxie:
                case R.id.wordstudy_page_moxieimage:
                {
                    // Ignored until some rows are loaded, because the restore branch indexes the
                    // list.
                    if (list_UserWordbook_AllWord.size() == 0) break;
                    if (!flag_isMoxie) {
                        flag_isMoxie = true;
                        wordstudy_page_moxie.setText("  显示单词");
                        wordstudy_page_wordname.setText("******");
                        wordstudy_page_link1.setText("******");
                    }else {
                        flag_isMoxie = false;
                        wordstudy_page_moxie.setText("  默写单词");
                        wordstudy_page_wordname.setText(list_UserWordbook_AllWord.get(i_index).get_wordname()+" "+get_wordyinbiao_value);
                        wordstudy_page_link1.setText("解析: "+list_UserWordbook_AllWord.get(i_index).get_wordlink1());
                    }

                    break;
                }

                // Marks the current word as learned: it leaves the word book and enters the
                // learned table. Blank or marker names are skipped without a toast.
                case R.id.wordstudy_page_get_QuaryOneWord:
                case R.id.wordstudy_page_get:{
                    if (list_UserWordbook_AllWord.size() == 0) break;
                    String get_wordname=list_UserWordbook_AllWord.get(i_index).get_wordname();
                    if(get_wordname!=null && !get_wordname.equals("") && get_wordname.indexOf("zzzzzz")<=-1) {
                        addword_toMyDBWordStudyRecordGood_delFromWordbook();
                        Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName)+": " + "已学会 " + list_UserWordbook_AllWord.get(i_index).get_wordname(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                // The reverse of learned: the word is added to the word book (MyDBWord) with fresh
                // timestamps and deleted from the learned table. The same blank and marker checks
                // apply.
                case R.id.wordstudy_page_book:
                case R.id.wordstudy_page_bookimage:{
                    if (list_UserWordbook_AllWord.size() == 0) break;
                    String get_wordname=list_UserWordbook_AllWord.get(i_index).get_wordname();
                    if(get_wordname!=null && !get_wordname.equals("") && get_wordname.indexOf("zzzzzz")<=-1) {
                        String getCurrentTime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
// 取得系統日期:
                        String getCurrentTime_Today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

                        mydb = new MyDBWord(MainActivityWordstudy.this);
                        mydb.add(list_UserWordbook_AllWord.get(i_index).get_wordname(), list_UserWordbook_AllWord.get(i_index).get_wordyinbiao(),
                                list_UserWordbook_AllWord.get(i_index).get_wordtranslate(), getCurrentTime, getCurrentTime_Today);
                        my_MyDBWordStudyRecordGood=new MyDBWordStudyRecordGood(MainActivityWordstudy.this);
                        my_MyDBWordStudyRecordGood.del(list_UserWordbook_AllWord.get(i_index).get_wordname());
                        Toast.makeText(MainActivityWordstudy.this, getString(R.string.app_name_SmallName)+": " + "添加生词 " + list_UserWordbook_AllWord.get(i_index).get_wordname(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        }
    }
}
