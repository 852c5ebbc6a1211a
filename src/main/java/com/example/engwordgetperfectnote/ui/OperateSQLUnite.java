/*
 * Static helpers for a remote MySQL database and for timestamp strings. getConn loads the JDBC
 * driver and opens a connection from url, user and password, each of which a JVM system property
 * can override. The two close helpers release a connection together with either a statement or a
 * result set. The other methods format the current time in several patterns, and three of them
 * append a random product to build numeric IDs of fixed length.
 */
package com.example.engwordgetperfectnote.ui;

import com.mysql.jdbc.ResultSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OperateSQLUnite {
    private static String driver = "com.mysql.jdbc.Driver";
    /**
     * A set db.url system property takes precedence, and the literal applies only when it is
     * absent; db.user and db.password below work the same way.
     */
    private static String url = System.getProperty("db.url", "jdbc:mysql://203.0.113.10:3306/book800800?characterEncoding=utf-8");

    //    数据库的用户名
    private static String user = System.getProperty("db.user", "root");

    //    数据库的密码
    private static String password = System.getProperty("db.password", "YOUR_DB_PASSWORD");

    /**
     * Returns null after printing the stack trace when the driver class is missing or the
     * connection fails, so callers must check the result before use.
     */
    public static Connection getConn() {

        try {
            Class.forName(driver);
            return DriverManager.getConnection(url, user, password);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }



    public static String get_CurrentDateTime_showAM_2() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm a", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentDateTime_showAM() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm a", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentDateTime_showAM_OnDuration() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentDateTime_Nearly() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String get_CurrentId() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String str_a = sdf.format(date);
        Random random = new Random();
        // This joins the 14-digit timestamp to the product and cuts the result to 18 characters.
        // With a random value of 5 the product is 3333495, so the ID ends in 3333.
        String str_b = str_a + (Math.abs(random.nextInt()) * 666699L);
        return str_b.substring(0, 18);
    }

    public static String get_CurrentIdRandom_8w() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date();
        String str_a = sdf.format(date);
        Random random = new Random();
        // This puts two month digits before the product. A random value of 3 gives 2000997333, so
        // the 8-character result is the month followed by 200099.
        String str_b = str_a + (Math.abs(random.nextInt()) * 666999111L);
        return str_b.substring(0, 8);
    }

    public static String get_CurrentIdRandom_10w() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date();
        String str_a = sdf.format(date);
        Random random = new Random();
        // This is built the same way as the 8-character form but cut to 10. With the random value
        // 3 it yields the month followed by 20009973.
        String str_b = str_a + (Math.abs(random.nextInt()) * 666999111L);
        return str_b.substring(0, 10);
    }



    /**
     * Each resource is closed in its own try, so if closing the connection fails the error is
     * printed and the statement is still closed.
     */
    public static void closeAllUpdate_ConnPst(Connection conn, PreparedStatement pst) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (pst != null) {
            try {
                pst.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This takes the MySQL driver's own ResultSet type, not java.sql.ResultSet, so a plain JDBC
     * result set must be cast before it is passed in.
     */
    public static void closeAllQuary_ConnRs(Connection conn, ResultSet rs) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
