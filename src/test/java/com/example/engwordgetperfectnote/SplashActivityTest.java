/*
 * Runs SplashActivity on Robolectric's main looper, using idleFor to move virtual time. On a first
 * run, the splash must register a ten-digit customer with trial defaults and open the tips page
 * only after a long delay. For a saved member, it must go to the main page after a shorter delay.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.engwordgetperfectnote.ui.SplashActivity;
import com.example.engwordgetperfectnote.ui.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunRegistersCustomerAndOpensTipsAfterLongSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Registration finishes asynchronously, so the test waits until the local user has a name
        // before it reads any fields.
        waitUntil(() -> !localUser().getName().isEmpty());
        User user = localUser();
        assertTrue(user.getName().matches("\\d{10}"));
        assertEquals("", user.getpassword());
        assertEquals("1", user.getcurrentLeftTime());
        assertEquals("新用户", user.getnickname());
        assertEquals("初中", user.getcurrentWord2());
        // The server row is looked up by the generated customerID and must hold 5 in
        // left_Clicktime.
        assertEquals("5", value("SELECT left_Clicktime FROM bao_customer WHERE customerID=?", user.getName()));

        // Nothing has started after 9000 ms, but 500 ms more brings the tips page, so the start
        // falls between 9000 and 9500 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertStarted(splash, MainActivityUsertips.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningMemberOpensMainPageAfterShortSplash() {
        setLocalUser(unique("8"), "用户类型： 会员", "1", "", "初中");
        Activity splash = launch(SplashActivity.class);
        // Only an upper bound is checked here: by 3500 ms the member's main page must have been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertStarted(splash, MainActivityNavPagenew.class);
    }
}
