/*
 * Runs the home screen of a vocabulary app. It reads the first local user row to get a customer ID
 * and a class level, highlights one of six class labels to match, and fills a word card with the
 * user's current word from the local word table, falling back to a built-in "audience" card.
 * onCreateView wires the views and listeners, registers a new remote customer on a background
 * thread when the local ID is empty, and then draws the class and the word; onResume redraws the
 * word. One inner click listener routes taps either to other activities or to set_current_Class,
 * which changes the in-memory class that the study button later saves to the local user row.
 */
package com.example.engwordgetperfectnote.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.MyDBWordtableAll;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.User;
import com.example.engwordgetperfectnote.ui.UserWordbook_AllWord;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordgood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordpage;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordbook;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordstudy;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {

    /**
     * Four entry labels. Each opens its own screen through LocationCheckedListener, and the study
     * label also shows the "开始学习" or "继续学习" text set by get_currentWord.
     */
    private TextView notifications_word_study;
    private TextView notifications_word_book;
    private TextView notifications_word_record;
    private TextView notifications_word_good;

    /**
     * Image labels that reuse the destinations of the book, good and record text labels; the
     * listener groups each pair into one case.
     */
    private TextView notifications_word_bookimage;
    private TextView notifications_word_goodimage;
    private TextView notifications_word_recordimage;

    /**
     * Views of the word card. They are written only by get_currentWord, either from a word-table
     * row or from the built-in "audience" text.
     */
    private TextView notifications_word_wordname;
    private TextView notifications_word_translate;
    private TextView notifications_word_link1;
    private TextView notifications_word_link2;
    private TextView notifications_word_class;
    private TextView notifications_word_extralink;
    private TextView notifications_word_examplefrom;
    private TextView notifications_word_example1;
    private TextView notifications_word_example2;

    /**
     * The six class labels, in the order 小学, 初中, 高中, 高考, CET4, CET6. get_current_Class and
     * set_current_Class highlight at most one of them at a time.
     */
    private TextView notifications_word_bookClass1;
    private TextView notifications_word_bookClass2;
    private TextView notifications_word_bookClass3;
    private TextView notifications_word_bookClass4;
    private TextView notifications_word_bookClass5;
    private TextView notifications_word_bookClass6;
    /**
     * Set in onCreateView and replaced with a new MyDB when the study label is tapped.
     */
    private MyDB mydb;
    /**
     * Taken from the local user's name. register_NewCustomer overwrites it from its background
     * thread with the newly generated ID.
     */
    private String id_CurrentCustomer; //**客户信息  **
    /**
     * Class level used to pick the highlighted label and passed to the study screen. It defaults
     * to "初中" and is written back to the local "currentWord2" column only on a study tap.
     */
    private String id_CurrentCustomer_Class;
    private View view;
    private String bookType_readtype_Text;


    /**
     * Empty public no-argument constructor, which Android needs to recreate the fragment from
     * saved state.
     */
    public NotificationsFragment() {



    }

    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_notifications, container, false);

        // *************** 本地客户信息读取 *******************************
        mydb = new MyDB( getActivity());
        List<User> userList = mydb.getAllData_LocalUser(); //**所有用户信息列表 **
        // With no local row, getAllData_LocalUser gives a default user with an empty name.
        User user = userList.get(0); //数据库第一条
        // The local user row keeps the customer ID in its name and the class level in its second
        // current-word column.
        id_CurrentCustomer = user.getName();	//当前使用用户的ID号
        id_CurrentCustomer_Class= user.getcurrentWord2();	//当前用户的年级


        //先设置监听器
        notifications_word_study=view.findViewById(R.id.notifications_word_study);
        // Each view gets its own listener instance. The listener keeps no state and switches on
        // the view ID, so every instance behaves the same.
        notifications_word_study.setOnClickListener(new LocationCheckedListener());
        notifications_word_book=view.findViewById(R.id.notifications_word_book);
        notifications_word_book.setOnClickListener(new LocationCheckedListener());
        notifications_word_record=view.findViewById(R.id.notifications_word_record);
        notifications_word_record.setOnClickListener(new LocationCheckedListener());
        notifications_word_good=view.findViewById(R.id.notifications_word_good);
        notifications_word_good.setOnClickListener(new LocationCheckedListener());

        notifications_word_bookimage=view.findViewById(R.id.notifications_word_bookimage);
        notifications_word_bookimage.setOnClickListener(new LocationCheckedListener());
        notifications_word_goodimage=view.findViewById(R.id.notifications_word_goodimage);
        notifications_word_goodimage.setOnClickListener(new LocationCheckedListener());
        notifications_word_recordimage=view.findViewById(R.id.notifications_word_recordimage);
        notifications_word_recordimage.setOnClickListener(new LocationCheckedListener());

        notifications_word_wordname=view.findViewById(R.id.notifications_word_wordname);
        notifications_word_translate=view.findViewById(R.id.notifications_word_translate);
        notifications_word_link1=view.findViewById(R.id.notifications_word_link1);
        notifications_word_link2=view.findViewById(R.id.notifications_word_link2);
        notifications_word_class=view.findViewById(R.id.notifications_word_class);
        notifications_word_extralink=view.findViewById(R.id.notifications_word_extralink);
        notifications_word_examplefrom=view.findViewById(R.id.notifications_word_examplefrom);
        notifications_word_example1=view.findViewById(R.id.notifications_word_example1);
        notifications_word_example2=view.findViewById(R.id.notifications_word_example2);

        //年级选择，监听
        notifications_word_bookClass1=view.findViewById(R.id.notifications_word_bookClass1);
        notifications_word_bookClass1.setOnClickListener( new  LocationCheckedListener());
        notifications_word_bookClass2=view.findViewById(R.id.notifications_word_bookClass2);
        notifications_word_bookClass2.setOnClickListener( new  LocationCheckedListener());
        notifications_word_bookClass3=view.findViewById(R.id.notifications_word_bookClass3);
        notifications_word_bookClass3.setOnClickListener( new  LocationCheckedListener());
        notifications_word_bookClass4=view.findViewById(R.id.notifications_word_bookClass4);
        notifications_word_bookClass4.setOnClickListener( new  LocationCheckedListener());
        notifications_word_bookClass5=view.findViewById(R.id.notifications_word_bookClass5);
        notifications_word_bookClass5.setOnClickListener( new  LocationCheckedListener());
        notifications_word_bookClass6=view.findViewById(R.id.notifications_word_bookClass6);
        notifications_word_bookClass6.setOnClickListener( new  LocationCheckedListener());

        //判断customerID是否存在，若为null ，则随机生成ID
        if (id_CurrentCustomer== null || id_CurrentCustomer.equals("") )  {
            // A new user starts at "初中". register_NewCustomer only starts a thread, so the two
            // calls below run at once with the ID still empty.
            id_CurrentCustomer_Class = "初中";
            register_NewCustomer();
        }
        // Runs after the empty-ID branch, so the highlight reflects either the stored class or the
        // "初中" default.
        get_current_Class();

        // The card is first drawn here and drawn again in onResume, which the lifecycle calls
        // right after the view is created.
        get_currentWord();

        return view;
    }

    public  void onResume() {
        super.onResume();
        // Redrawing on every resume shows a current word that was changed in the local database
        // while another screen was in front.
        get_currentWord();
    }


    /**
     * Resets all six labels to the base colour at size 12, then enlarges the one matching
     * id_CurrentCustomer_Class to size 15 in #E53935. A value that matches none of the six cases
     * leaves every label plain.
     */
    private  void	 get_current_Class() {
        notifications_word_bookClass1.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass2.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass3.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass4.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass5.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass6.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass1.setTextSize(12);
        notifications_word_bookClass2.setTextSize(12);
        notifications_word_bookClass3.setTextSize(12);
        notifications_word_bookClass4.setTextSize(12);
        notifications_word_bookClass5.setTextSize(12);
        notifications_word_bookClass6.setTextSize(12);

        // Empty or null is replaced in the field itself, so later study taps also send "初中".
        if (id_CurrentCustomer_Class == null || id_CurrentCustomer_Class.equals("") ) {
            id_CurrentCustomer_Class = "初中";
        }
        switch (id_CurrentCustomer_Class) {
            case "小学":
                notifications_word_bookClass1.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass1.setTextSize(15);
                break;
            case "初中":
                notifications_word_bookClass2.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass2.setTextSize(15);
                break;
            case "高中":
                notifications_word_bookClass3.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass3.setTextSize(15);
                break;
            case "高考":
                notifications_word_bookClass4.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass4.setTextSize(15);
                break;
            case "CET4":
                notifications_word_bookClass5.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass5.setTextSize(15);
                break;
            case "CET6":
                notifications_word_bookClass6.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass6.setTextSize(15);
                break;
        }
    }

    /**
     * Same reset-then-highlight as get_current_Class, but it first stores the given class in
     * id_CurrentCustomer_Class. It is called only from the class-label taps, each with a fixed
     * label. It does not save to the database or reload the word.
     */
    private void set_current_Class(String classname) {
        notifications_word_bookClass1.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass2.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass3.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass4.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass5.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass6.setTextColor(Color.parseColor("#070707"));
        notifications_word_bookClass1.setTextSize(12);
        notifications_word_bookClass2.setTextSize(12);
        notifications_word_bookClass3.setTextSize(12);
        notifications_word_bookClass4.setTextSize(12);
        notifications_word_bookClass5.setTextSize(12);
        notifications_word_bookClass6.setTextSize(12);

        if (classname == null || classname.equals("") ) {
            id_CurrentCustomer_Class = "初中";
        }

        // The argument is stored as given. Every caller in this class passes one of the six case
        // labels, so exactly one label gets highlighted.
        id_CurrentCustomer_Class = classname;
        switch (id_CurrentCustomer_Class) {
            case "小学":
                notifications_word_bookClass1.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass1.setTextSize(15);
                break;
            case "初中":
                notifications_word_bookClass2.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass2.setTextSize(15);
                break;
            case "高中":
                notifications_word_bookClass3.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass3.setTextSize(15);
                break;
            case "高考":
                notifications_word_bookClass4.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass4.setTextSize(15);
                break;
            case "CET4":
                notifications_word_bookClass5.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass5.setTextSize(15);
                break;
            case "CET6":
                notifications_word_bookClass6.setTextColor(Color.parseColor("#E53935"));
                notifications_word_bookClass6.setTextSize(15);
                break;
        }
    }



//********* 当前词汇单词读取和显示 *******************************************


    private  void	 get_currentWord() {
        //获取当前单词用于显示
        MyDB mydb = new MyDB( getActivity());
        // Uses its own MyDB instance, separate from the mydb field.
        List<User> userList = mydb.getAllData_LocalUser(); //**所有用户信息列表 **
        // Always the first local user row, read fresh on each call, so the card follows whatever
        // is stored at that moment.
        User user = userList.get(0); //数据库第一条
        String currentWord =user.getcurrentWord();	//当前单词..

        // The built-in card is used when the current word is null, empty, or contains "zzzzzz"
        // anywhere. Such a word is never looked up in the word table.
        if (currentWord == null || currentWord.equals("") || currentWord.indexOf("zzzzzz")>-1) {
            //显示audience
            notifications_word_wordname.setText("audience"+"  " + "[ˈɔːdiəns]");
            notifications_word_translate.setText("n.观众;(戏剧、音乐会或演讲等的)听众;(同一事物的)读者;(与要人的)会见;觐见;进见");
            notifications_word_link1.setText("解析: audi-奥迪 e-鹅 nc-女厕 e-鹅");
            notifications_word_link2.setText("联想: 奥迪车把一只鹅赶到女厕，与另外一只鹅会合当观众");
            notifications_word_class.setText("高考 CET4 CET6 考研");
            notifications_word_extralink.setText("复数： audiences");
            notifications_word_examplefrom.setText("牛津例句");
            notifications_word_example1.setText("1. The show appeals to an audience of a certain age. \n这个节目中年观众感兴趣");
            notifications_word_example2.setText("2. He didn't really get his meaning over to the audience. \n他未能完全把他的意思向听众讲清楚");
            // The button text without a word marks that no stored word is being shown.
            notifications_word_study.setText("开始学习 ");
        } else {
            // 读取词汇，从数据表中 读取			// 数据库打开
            MyDBWordtableAll mydb_wordtable = new MyDBWordtableAll(getActivity());
            // The lookup is by word name, and only the first row of the result is used.
            ArrayList<UserWordbook_AllWord> list_UserWordbook_AllWord =mydb_wordtable.getAllData_wordname_OneWord(currentWord);	//根据word查询，返回arraylist
            // A stored word with no matching row gets the same built-in card as the empty case
            // above.
            if (list_UserWordbook_AllWord.size() == 0) {
                //显示audience
                notifications_word_wordname.setText("audience"+"  " + "[ˈɔːdiəns]");
                notifications_word_translate.setText("n.观众;(戏剧、音乐会或演讲等的)听众;(同一事物的)读者;(与要人的)会见;觐见;进见");
                notifications_word_link1.setText("解析: audi-奥迪 e-鹅 nc-女厕 e-鹅");
                notifications_word_link2.setText("联想: 奥迪车把一只鹅赶到女厕，与另外一只鹅会合当观众");
                notifications_word_class.setText("高考 CET4 CET6 考研");
                notifications_word_extralink.setText("复数： audiences");
                notifications_word_examplefrom.setText("牛津例句");
                notifications_word_example1.setText("1. The show appeals to an audience of a certain age. \n这个节目中年观众感兴趣");
                notifications_word_example2.setText("2. He didn't really get his meaning over to the audience. \n他未能完全把他的意思向听众讲清楚");
                notifications_word_study.setText("开始学习 ");
            } else {
                String Itemvalue_word = list_UserWordbook_AllWord.get(0).get_wordname();	//wordname

                // A row with an empty word name leaves every card view as it was, keeping the text
                // from the layout or from an earlier call.
                if (Itemvalue_word == null || Itemvalue_word.equals("")) {
                    //noting to do ;
                } else {

                    // Name and phonetic are joined with one space, for example "apple" and
                    // "[ˈæpl]" give "apple [ˈæpl]".
                    notifications_word_wordname.setText( list_UserWordbook_AllWord.get(0).get_wordname() + " " +list_UserWordbook_AllWord.get(0).get_wordyinbiao());
                    notifications_word_translate.setText( list_UserWordbook_AllWord.get(0).get_wordtranslate());
                    notifications_word_link1.setText( "解析: " + list_UserWordbook_AllWord.get(0).get_wordlink1());
                    // A null second link shows only the "联想: " prefix, not the word null.
                    if (list_UserWordbook_AllWord.get(0).get_wordlink2() == null) {
                        notifications_word_link2.setText( "联想: ");
                    } else {
                        notifications_word_link2.setText( "联想: " + list_UserWordbook_AllWord.get(0).get_wordlink2());
                    }
                    notifications_word_class.setText( list_UserWordbook_AllWord.get(0).get_wordclass());
                    notifications_word_extralink.setText( list_UserWordbook_AllWord.get(0).get_wordextralink());
                    notifications_word_examplefrom.setText( list_UserWordbook_AllWord.get(0).get_wordexamplefrom());
                    // The example text is reused in the same local variable. A null example counts
                    // as empty, an empty one clears the view, and any other text gets a number
                    // prefix, for example "Hi" becomes "1. Hi".
                    Itemvalue_word = list_UserWordbook_AllWord.get(0).get_wordexample1();
                    if (Itemvalue_word == null) {
                        Itemvalue_word = "";
                    }
                    if (Itemvalue_word.equals("")) {
                        notifications_word_example1.setText( "");
                    } else {
                        notifications_word_example1.setText( "1. " + list_UserWordbook_AllWord.get(0).get_wordexample1());
                    }
                    Itemvalue_word = list_UserWordbook_AllWord.get(0).get_wordexample2();
                    if (Itemvalue_word == null) {
                        Itemvalue_word = "";
                    }
                    if (Itemvalue_word.equals("")) {
                        notifications_word_example2.setText( "");
                    } else{
                        // The second example also gets two spaces and a newline appended after it.
                        notifications_word_example2.setText( "2. " + list_UserWordbook_AllWord.get(0).get_wordexample2() + "  \n");
                    }

                    // For example, the word "apple" makes the button read "继续学习 apple", while the
                    // fallback card shows "开始学习 ".
                    notifications_word_study.setText( "继续学习 " + list_UserWordbook_AllWord.get(0).get_wordname());


                }	//end else

            }	//list_UserWordbook_AllWord.size() == 0

        }
    }

//*********  客户ID，判断是否存在*******************************************

    private void register_NewCustomer() {
        // The remote database is reached over JDBC, which is network I/O. Android throws
        // NetworkOnMainThreadException for that on the main thread, so the work runs on a new
        // thread. The local user is written through the application context, which outlives the
        // fragment.
        final Context context = getActivity().getApplicationContext();
        // The thread captures only the application context and the fragment fields, so it keeps
        // running if the fragment goes away before it finishes.
        Thread thread =new Thread(new Runnable(){
            @Override
            public void run(){
                Connection conn = null;
                // The loop keeps drawing random IDs from get_CurrentIdRandom_10w until none of
                // them matches an existing customerID in bao_customer.
                Boolean bol_id = true;
                conn = OperateSQLUnite.getConn();
                try {
                    String sql ="";
                    Statement st = null;
                    while (bol_id) {
                        // The candidate goes straight into the fragment field, so after the loop
                        // the field holds the ID that is inserted below.
                        id_CurrentCustomer = OperateSQLUnite.get_CurrentIdRandom_10w();
                        sql = "SELECT customerID FROM bao_customer WHERE customerID='" +id_CurrentCustomer + "' ";
                        st = conn.createStatement();
                        ResultSet rs = st.executeQuery(sql);
                        // Any returned row means the ID is taken and another is drawn. An empty
                        // result ends the loop.
                        if (rs.next() ) {
                            bol_id = true;
                        } else{
                            bol_id = false ;
                        }
                    }

                    // The nine placeholders are bound in column order below, all as strings.
                    String sql1 = "insert into bao_customer (id, authornickname, password, customerID, isNumber, createDatetime, numberChannel,score,left_Clicktime) " +
                            "values(?,?,?,?,?,?,?,?,?) ";

                    // The row key comes from get_CurrentId and is separate from the customerID
                    // generated above.
                    String id =OperateSQLUnite.get_CurrentId();

                    // Starting values for a new account: a fixed nickname, an empty password and
                    // channel, isNumber "0", score "8" and left_Clicktime "5".
                    String nickName="少年学霸";
                    String psw="";
                    String isNb="0";
                    String date=OperateSQLUnite.get_CurrentDateTime();
                    String channel="";
                    String score="8";
                    String left_Clicktime = "5";
                    //创建statMENT类对象，用来执行SQL语句！！
                    PreparedStatement pst = conn.prepareStatement(sql1);   //使用PreparedStatement 防止sql注入
                    pst.setString(1,id);
                    pst.setString(2, nickName);
                    pst.setString(3, psw);
                    pst.setString(4, id_CurrentCustomer);
                    pst.setString(5, isNb);
                    pst.setString(6, date);
                    pst.setString(7, channel);
                    pst.setString(8, score);
                    pst.setString(9, left_Clicktime);
                    //执行安卓增加（插入数据）SQL语句
                    int count = pst.executeUpdate();
                    pst.close();
                    // The local row is written only when exactly one remote row was inserted.
                    // Otherwise the local name stays empty, and the next onCreateView registers
                    // again.
                    if (count == 1) {
                        //把用户信息存入本地数据库
                        MyDB mydb = new MyDB(context);
                        // onUpgradeNew runs before add on the new MyDB. add then stores the new ID
                        // with class "初中", matching the in-memory default set before the thread
                        // started.
                        mydb.onUpgradeNew();

                        mydb.add(id_CurrentCustomer, "", "1", "新用户", "", "初中", "");
                    }
                    st.close();
                    conn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure and hands the connection to
                    // OperateSQLUnite, with no prepared statement.
                    OperateSQLUnite.closeAllUpdate_ConnPst(conn, null);
                }
            }
        });
        // start returns at once, so onCreateView goes on drawing while registration runs.
        thread.start();
    }


    /**
     * Returns true only when an active network exists and reports that it is connected. A null
     * network info or any exception, such as a missing connectivity service, gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null)
            {
                return info.isConnected();
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }


    //*******控件监听事件**************

    class LocationCheckedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One Intent per tap, given a target class only in the cases that open an activity.
            // The class-label cases never use it.
            Intent it = new Intent();

            switch (v.getId()) {

                case R.id.notifications_word_study: {//开始学习单词
                    // Study needs a network connection. Without one, a toast is shown and no
                    // activity is started.
                    //检查网络
                    if (!isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), getString(R.string.app_name_SmallName)+ getString(R.string.app_name_Newwork), Toast.LENGTH_SHORT).show();
                        break; //有网络才阅读，
                    }

                    // The class is defaulted again here because it may still be empty if
                    // get_current_Class has not run on the current value.
                    if (id_CurrentCustomer_Class== null || id_CurrentCustomer_Class.equals("")) {
                        id_CurrentCustomer_Class = "初中";
                    }

                    //加数据改变
                    mydb = new MyDB( getActivity());
                    // Saving the class on a study tap lets the next onCreateView highlight the
                    // same label. A class tap alone changes only the in-memory value and the
                    // highlight.
                    mydb.set_Update("currentWord2", id_CurrentCustomer_Class);
                    it.setClass(getActivity(), MainActivityWordstudy.class);

                    // The study screen gets flag "3", start index 0 and the class. The index goes
                    // in as an int, and the flag and class go in as strings.
                    it.putExtra("word_Quary_To_Wordstudy_Flag", "3");
                    it.putExtra("start_indexNo", 0);
                    it.putExtra("id_CurrentCustomer_Class", id_CurrentCustomer_Class);
                    startActivity(it);
                    break;
                }

                // The text label and its image open the same screen, with no extras.
                case R.id.notifications_word_book:
                case R.id.notifications_word_bookimage: { //单词精选
                    it.setClass(getActivity(), MainActivityWordbook.class);
                    startActivity(it);
                    break;
                }

                case R.id.notifications_word_record:
                case R.id.notifications_word_recordimage: { //学习记录
                    it.setClass(getActivity(), MainActivityStudyrecordpage.class);
                    startActivity(it);
                    break;
                }

                case R.id.notifications_word_good:
                case R.id.notifications_word_goodimage: { //常考
                    it.setClass(getActivity(), MainActivityStudyrecordgood.class);
                    startActivity(it);
                    break;
                }

                // The class-label taps only update the field and the highlight. The word card is
                // not reloaded.
                case R.id.notifications_word_bookClass1: { //小学
                    set_current_Class("小学");
                    break;
                }

                case R.id.notifications_word_bookClass2: { //初中
                    set_current_Class("初中");
                    break;
                }

                case R.id.notifications_word_bookClass3: { //高中
                    set_current_Class("高中");
                    break;
                }

                case R.id.notifications_word_bookClass4: { //高考
                    set_current_Class("高考");
                    break;
                }

                case R.id.notifications_word_bookClass5: { //CET4
                    set_current_Class("CET4");
                    break;
                }

                case R.id.notifications_word_bookClass6: { //CET6
                    set_current_Class("CET6");
                    break;
                }
            }

        }


    }
}
