/*
 * Builds the personal-center tab. onCreateView inflates the layout, reads the current customer ID
 * from the first local-user row, and attaches a LocationCheckedListener to every tappable label
 * and icon. initView_Get_StudyNum fills the header with the nickname and user-type text, plus
 * three counters: word book, liked (learned) and study records. onResume runs it again, so the
 * counters are re-read each time the tab returns to the front. Each tap is routed by view ID to
 * another activity, and IDs containing "admin" are sent to management screens. initSystemTables
 * separately loads the first row of the remote bao_system table on a worker thread and signals the
 * handler.
 */
package com.example.engwordgetperfectnote.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.engwordgetperfectnote.R;
import com.example.engwordgetperfectnote.ui.MainActivityNewpage;
import com.example.engwordgetperfectnote.ui.MainActivity_Persionalsetting;
import com.example.engwordgetperfectnote.ui.MainActivitySystemsetting;
import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.MyDBWord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecord;
import com.example.engwordgetperfectnote.ui.MyDBWordStudyRecordGood;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityHelpcustomer;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityInituser;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityQueryusergetrecord;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityReplysuggestion;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordgood;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityStudyrecordpage;
import com.example.engwordgetperfectnote.ui.englishword.MainActivityWordbook;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DashboardFragment extends Fragment {
    private View view;

    private Handler handler;

    private TextView textmsg1_MePage;
    private TextView textmsg2_MePage;
    private TextView textmsg2_MePage_Q;
    /**
     * Login ID of the local user, read in onCreateView. The click listener does nothing while it
     * is null or empty, and checks it for the substring "admin" to choose admin screens.
     */
    private String id_CurrentCustomer;

    private String id_CurrentCustomerDuationDate;
    private String id_CurrentCustomerDuationDateShow;
    // 单词本、获赞、学习记录三组统计控件
    private TextView text_mycenter_book_image,text_mycenter_book_text,text_mycenter_book_int;
    private TextView text_mycenter_get_image,text_mycenter_get_text,text_mycenter_get_int;
    private TextView text_mycenter_record_image,text_mycenter_record_text,text_mycenter_record_int;

    private String textnumber_youhui_redcode="168066";
    private String Date_vipInfo;
    private boolean this_Page_To_Flash=true;
    TextView text_mycenter_score;

    private MyDB mydb;
    private String[] bao_customer=new String[40];
    /**
     * Holds one value per column of the first bao_system row after initSystemTables. It has 40
     * slots, so the table must have at most 40 columns.
     */
    private String[] bao_SystemParameter=new String[40];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // MyDB is created before any lookup because the ID below comes from its first local-user
        // row. getAllData_LocalUser must return at least one row, or get(0) fails.
        mydb=new MyDB(getActivity());

        id_CurrentCustomer=mydb.getAllData_LocalUser().get(0).getName();

        text_mycenter_book_image=view.findViewById(R.id.text_mycenter_book_image);
        // Each view gets its own listener instance. The listeners hold no state and all read the
        // fragment's fields, so one shared instance would behave the same.
        text_mycenter_book_image.setOnClickListener(new LocationCheckedListener());

        text_mycenter_book_text=view.findViewById(R.id.text_mycenter_book_text);
        text_mycenter_book_text.setOnClickListener(new LocationCheckedListener());
        text_mycenter_book_int=view.findViewById(R.id.text_mycenter_book_int);
        text_mycenter_book_int.setOnClickListener(new LocationCheckedListener());

        text_mycenter_get_image=view.findViewById(R.id.text_mycenter_get_image);
        text_mycenter_get_image.setOnClickListener(new LocationCheckedListener());
        text_mycenter_get_text=view.findViewById(R.id.text_mycenter_get_text);
        text_mycenter_get_text.setOnClickListener(new LocationCheckedListener());
        text_mycenter_get_int=view.findViewById(R.id.text_mycenter_get_int);
        text_mycenter_get_int.setOnClickListener(new LocationCheckedListener());

        text_mycenter_record_image=view.findViewById(R.id.text_mycenter_record_image);
        text_mycenter_record_image.setOnClickListener(new LocationCheckedListener());
        text_mycenter_record_text=view.findViewById(R.id.text_mycenter_record_text);
        text_mycenter_record_text.setOnClickListener(new LocationCheckedListener());
        text_mycenter_record_int=view.findViewById(R.id.text_mycenter_record_int);
        text_mycenter_record_int.setOnClickListener(new LocationCheckedListener());

        // 图标功能设置
        TextView text_mycenter_imagevip=view.findViewById(R.id.text_mycenter_imagevip);
        text_mycenter_imagevip.setOnClickListener(new LocationCheckedListener());

        TextView textmsg21_MePage_writer_VIP=view.findViewById(R.id.textmsg21_MePage_writer_VIP);
        textmsg21_MePage_writer_VIP.setOnClickListener(new LocationCheckedListener());

        TextView text_mycenter_imagefuli=view.findViewById(R.id.text_mycenter_imagefuli);
        text_mycenter_imagefuli.setOnClickListener(new LocationCheckedListener());
        // 点击积分图标，查看是否为管理员，如果是管理员，进入管理模块，如果不是，则进入个人信息编辑页
        TextView text_mycenter_scorecenter=view.findViewById(R.id.text_mycenter_scorecenter);
        text_mycenter_scorecenter.setOnClickListener(new LocationCheckedListener());

        TextView text_mycenter_imagesetting=view.findViewById(R.id.text_mycenter_imagesetting);
        text_mycenter_imagesetting.setOnClickListener(new LocationCheckedListener());
        TextView text_APPSetting_MePage=view.findViewById(R.id.text_APPSetting_MePage);
        text_APPSetting_MePage.setOnClickListener(new LocationCheckedListener());

        TextView text_mycenter_imageadvice=view.findViewById(R.id.text_mycenter_imageadvice);
        text_mycenter_imageadvice.setOnClickListener(new LocationCheckedListener());
        TextView text_Suggestion_MePage=view.findViewById(R.id.text_Suggestion_MePage);
        text_Suggestion_MePage.setOnClickListener(new LocationCheckedListener());

        TextView text_mycenter_imagehelp=view.findViewById(R.id.text_mycenter_imagehelp);
        text_mycenter_imagehelp.setOnClickListener(new LocationCheckedListener());
        TextView text_Helper_MePage=view.findViewById(R.id.text_Helper_MePage);
        text_Helper_MePage.setOnClickListener(new LocationCheckedListener());

        // 点击用户名，弹出充值页面
        textmsg1_MePage=view.findViewById(R.id.textmsg1_MePage);
        textmsg1_MePage.setOnClickListener(new LocationCheckedListener());
        // 点击用户类型，弹出充值页面
        textmsg2_MePage=view.findViewById(R.id.textmsg2_MePage);
        textmsg2_MePage.setOnClickListener(new LocationCheckedListener());


        // Fills the header and counters once the views above exist. onResume calls it again, so on
        // first display it runs twice.
        initView_Get_StudyNum();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up any change to the local tables made while another
        // screen was in front.
        initView_Get_StudyNum();
    }

    private  void initView_Get_StudyNum(){

        // A fresh MyDB is built on each call instead of reusing the one from onCreateView.
        // textmsg1_MePage and the counter views must already be inflated, so this must not run
        // before onCreateView.
        mydb = new MyDB(getActivity());
        String nickname=mydb.getAllData_LocalUser().get(0).getnickname();
        // A null nickname, or one shorter than two characters, falls back to a default label. For
        // example, nickname "Li" shows "[ Li ]  " followed by the ID, while "L" shows the default
        // label and the ID.
        if (nickname!=null && nickname.length()>=2 ) {
            textmsg1_MePage.setText("[ " + nickname + " ]  "+ id_CurrentCustomer);
        }else {
            textmsg1_MePage.setText("[ 少年学霸 ]  "+ id_CurrentCustomer);
        }
        // 读取客户特征 -- 添加用户特征描述
        String UserPassword=mydb.getAllData_LocalUser().get(0).getpassword();
        // The value read through getpassword is shown as the user-type line when it has at least
        // four characters. Anything shorter, or null, is replaced by the visitor label.
        if(UserPassword!=null && UserPassword.length()>=4){
            textmsg2_MePage.setText(UserPassword);
        }else {
            UserPassword = "用户类型： 游客";
            textmsg2_MePage.setText(UserPassword);
        }

        // 单词本记录数
        MyDBWord helper=new MyDBWord(getActivity());
        // Each counter comes from a separate helper class over its own table, and its return value
        // goes straight into setText.
        text_mycenter_book_int.setText(helper.getAllData_LineCount());



        // 学习记录数、获赞记录数
        MyDBWordStudyRecord helperStudyRecord=new MyDBWordStudyRecord(getActivity());
        text_mycenter_record_int.setText(helperStudyRecord.getAllData_LineCount());

        MyDBWordStudyRecordGood helperStudyRecordGood=new MyDBWordStudyRecordGood(getActivity());
        text_mycenter_get_int.setText(helperStudyRecordGood.getAllData_LineCount());
    }
    /**
     * Reloads only the customer ID from the first local-user row. The header text is not redrawn
     * here, so initView_Get_StudyNum must follow for a changed ID to appear.
     */
    private void refreshData() {
        mydb = new MyDB(getActivity());
        id_CurrentCustomer=mydb.getAllData_LocalUser().get(0).getName();
    }


    // 初始化系统表
    private void initSystemTables(){
        // Clearing first means that a query returning no rows leaves every slot as an empty string
        // instead of values from an earlier load.
        for (int i = 0; i < bao_SystemParameter.length; i++) {
            bao_SystemParameter[i] = "";
        }
        // The JDBC work runs on its own thread so that blocking database I/O stays off the main
        // thread. Results are handed back only through handler, using what = 2.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                Connection conn = OperateSQLUnite.getConn();
                try {
                    Statement stmt = conn.createStatement();
                    ResultSet rs=stmt.executeQuery("SELECT * FROM bao_system");
                    ResultSetMetaData metaData = rs.getMetaData();
                    int count = metaData.getColumnCount();


                    // Only the first row is read. JDBC columns are 1-based, hence i+1 for slot i;
                    // for example, column 3 lands in bao_SystemParameter[2]. The message is sent
                    // only when a row exists.
                    if (rs.next()){ // 查询结果不为空
                        for (int i = 0; i < count; i++) {
                            bao_SystemParameter[i] = rs.getString(i+1);
                        }
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    // On SQLException the stack trace is printed and no message reaches the
                    // handler, so bao_SystemParameter keeps its empty strings.
                    stmt.close();
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * Routes every tap on this page by view ID. A view whose ID is not listed falls through the
     * switch and does nothing.
     */
    class LocationCheckedListener implements View.OnClickListener{
        @Override
        public void onClick(View view){
            // No navigation happens at all while no customer ID is loaded, including for the
            // payment and settings entries.
            if (id_CurrentCustomer!=null && !id_CurrentCustomer.equals("")){
                Intent intent=new Intent();
                switch(view.getId()) {
                    // The user-type line and the VIP label open the payment screen. The VIP icon
                    // and the name line below open the same screen through their own cases.
                    case R.id.textmsg2_MePage:
                    case R.id.textmsg21_MePage_writer_VIP:
                        intent.setClass(getActivity(),PayDemoActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    // The settings icon and its text label share one case and open the
                    // system-settings screen with no extras.
                    case R.id.text_APPSetting_MePage:
                    case R.id.text_mycenter_imagesetting:
                        intent.setClass(getActivity(),MainActivitySystemsetting.class);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.text_mycenter_imagevip:
                        intent.setClass(getActivity(),PayDemoActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.textmsg1_MePage:
                        intent.setClass(getActivity(),PayDemoActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.text_mycenter_imageadvice:
                    case R.id.text_Suggestion_MePage:
                        // The admin test is a substring match, so "admin", "admin01" and "myadmin"
                        // all count. Admins get the suggestion-reply screen and other users the
                        // customer-help screen, both receiving the ID as the id_CurrentCustomer
                        // extra.
                        if (id_CurrentCustomer.indexOf("admin") > -1) {
                            intent.setClass(getActivity(), MainActivityReplysuggestion.class);
                            intent.putExtra("id_CurrentCustomer", id_CurrentCustomer);
                            getActivity().startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), MainActivityHelpcustomer.class);
                            intent.putExtra("id_CurrentCustomer", id_CurrentCustomer);
                            startActivity(intent);
                        }
                        break;
                    case R.id.text_mycenter_imagehelp:
                    case R.id.text_Helper_MePage:
                        // Admins open the user-initialisation screen with their ID. Other users
                        // get MainActivityNewpage, showing the page chosen by the fixed
                        // newpageContent_ID extra and receiving no customer ID.
                        if (id_CurrentCustomer.indexOf("admin") > -1) {
                            intent.setClass(getActivity(), MainActivityInituser.class);
                            intent.putExtra("id_CurrentCustomer", id_CurrentCustomer);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent_person_queshpage = new Intent();
                            intent_person_queshpage.setClass(getActivity(),MainActivityNewpage.class);
                            intent_person_queshpage.putExtra("newpageContent_ID","202010101010101000");
                            getActivity().startActivity(intent_person_queshpage);
                        }
                        break;
                    // 点击书本查看单词本
                    case R.id.text_mycenter_book_image:
                    case R.id.text_mycenter_book_text:
                    case R.id.text_mycenter_book_int:
                        // This launch uses the fragment's own startActivity, which needs the
                        // fragment attached to its activity. Several other branches go through
                        // getActivity() instead.
                        intent.setClass(getActivity(), MainActivityWordbook.class);
                        startActivity(intent);
                        break;
                    // 点击获赞（即已学会）
                    case R.id.text_mycenter_get_image:
                    case R.id.text_mycenter_get_text:
                    case R.id.text_mycenter_get_int:
                        // The icon, label and counter of the liked group all open the
                        // learned-words record screen with no extras.
                        intent.setClass(getActivity(),MainActivityStudyrecordgood.class);
                        startActivity(intent);
                        break;

                    // 点击福利/积分：管理员进入用户记录查询，否则进入个人信息编辑
                    case R.id.text_mycenter_imagefuli:
                    case R.id.text_mycenter_scorecenter:
                        // Admins go to the user-record query screen with no extra. Other users
                        // open personal settings and receive their ID.
                        if (id_CurrentCustomer.indexOf("admin") > -1) {
                            intent.setClass(getActivity(), MainActivityQueryusergetrecord.class);
                            getActivity().startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), MainActivity_Persionalsetting.class);
                            intent.putExtra("id_CurrentCustomer", id_CurrentCustomer);
                            startActivity(intent);
                        }
                        break;

                    // 点击最后一列，查看学习情况
                    case R.id.text_mycenter_record_image:
                    case R.id.text_mycenter_record_text:
                    case R.id.text_mycenter_record_int:
                        // All three views of the record group open the study-record page, and no
                        // customer ID is passed.
                        intent.setClass(getActivity(),MainActivityStudyrecordpage.class);
                        startActivity(intent);
                        break;
                }
            }
        }
    }
}
