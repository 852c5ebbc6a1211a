/*
 * Static helpers shared by the tests. They create unique ids, run SQL straight against the app's
 * database through OperateSQLUnite.getConn, and insert fixtures for customers, words and the local
 * user. The Robolectric helpers launch screens, fill and click views, and read toasts. The app
 * runs JDBC on its own threads and posts results to the main looper, which Robolectric runs only
 * when idled, so waitUntil alternates idling with short sleeps until those results have been
 * handled.
 */
package com.example.engwordgetperfectnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.engwordgetperfectnote.ui.MyDB;
import com.example.engwordgetperfectnote.ui.OperateSQLUnite;
import com.example.engwordgetperfectnote.ui.User;
import com.example.engwordgetperfectnote.ui.UserWordbook;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: the app's own screens and stores, the local MariaDB, and waits for JDBC threads. */
final class AppHarness {
    /**
     * The seed is the current time in milliseconds mod one billion, so each run starts at a
     * different point; AtomicLong keeps increments unique even across threads.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 1000000000L);

    private AppHarness() {
    }

    /** A prefix and nine digits that no other test, in this run or an earlier one, uses. */
    static String unique(String prefix) {
        // For example, prefix "8" and sequence value 123 give "8000000123". The modulo keeps
        // exactly nine digits, so the value wraps to 000000000 after 999999999.
        return prefix + String.format("%09d", SEQUENCE.incrementAndGet() % 1000000000L);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void sql(String sql, String... values) throws SQLException {
        // try-with-resources closes the statement and then the connection, even when execute
        // throws. Every parameter is bound as a string.
        try (Connection conn = OperateSQLUnite.getConn(); PreparedStatement st = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            st.execute();
        }
    }

    static String value(String sql, String... values) throws SQLException {
        try (Connection conn = OperateSQLUnite.getConn(); PreparedStatement st = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            ResultSet rs = st.executeQuery();
            // Returns the first column of the first row, or null when nothing matches; the tests
            // use null to mean "no such row".
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void customer(String id, String customerID, String password, String nickname, String phonenumber) throws SQLException {
        // Apart from the given arguments, each customer gets fixed values: isNumber "0", an empty
        // numberChannel, score "8" and left_Clicktime "5".
        sql("insert into bao_customer (id, authornickname, password, customerID, isNumber, createDatetime, numberChannel, score, left_Clicktime, phonenumber) values(?,?,?,?,?,?,?,?,?,?)",
                id, nickname, password, customerID, "0", "20260101120000", "", "8", "5", phonenumber);
    }

    static void word(String wordname, String grade) throws SQLException {
        // The word's name also serves as its wordID. For "apple" the phonetic is "[apple]" and the
        // translation is "apple的释义".
        sql("insert into english_word (wordID, wordname, yinbiao, translate, link1, link2, class, extralink, examplefrom, example1, example2) values(?,?,?,?,?,?,?,?,?,?,?)",
                wordname, wordname, "[" + wordname + "]", wordname + "的释义", "拆分", "联想", grade, "", "例句", "an example", "");
    }

    static void setLocalUser(String name, String password, String currentLeftTime, String currentWord, String grade) {
        // The local user's nickname is always 小明, and the last field is empty.
        new MyDB(app()).add(name, password, currentLeftTime, "小明", currentWord, grade, "");
    }

    static User localUser() {
        // Reads the first local user and throws if none was stored.
        return new MyDB(app()).getAllData_LocalUser().get(0);
    }

    static List<String> names(List<UserWordbook> words) {
        List<String> names = new ArrayList<>();
        for (UserWordbook word : words) {
            names.add(word.get_wordname());
        }
        return names;
    }

    static void idle() {
        // Runs every task already posted to the main looper, including handler messages sent by
        // the app's worker threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the app's JDBC threads run; fails after 30 s. */
    static void waitUntil(BooleanSupplier condition) {
        // 1500 rounds with a 20 ms sleep each give about 30 seconds, plus whatever time idling
        // takes.
        for (int i = 0; i < 1500; i++) {
            // Idling comes before the check, so a message posted just before this round is handled
            // before the condition is tested.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 30 s");
    }

    static Activity launch(Intent intent) {
        try {
            // The intent must name an explicit component, since the class is loaded from the
            // component's class name.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, so onCreate and onResume
            // have both run.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling right after launch handles anything onCreate or onResume posted to the main
            // thread.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen with string extras given as name, value pairs. */
    static <T extends Activity> T launch(Class<T> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        // Extras are read in pairs, and a trailing odd argument is ignored; for example ("a", "1",
        // "b") adds only a=1.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return screen.cast(launch(intent));
    }

    static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Activity activity, int id) {
        // performClick calls the view's listener right away on the test thread.
        activity.findViewById(id).performClick();
    }

    /**
     * The view with this id must be an EditText, or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        String toast = ShadowToast.getTextOfLatestToast();
        // When no toast has been shown, an empty string is returned so callers can use contains
        // and isEmpty without a null check.
        return toast == null ? "" : toast;
    }
}
