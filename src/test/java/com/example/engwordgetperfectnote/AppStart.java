/*
 * Drives the app from its splash screen through the screens it starts, and prints each screen's
 * class name, title and visible texts to standard output. start builds the splash activity and
 * waits until the local user has a non-empty name. It then prints that number with its creation
 * time from bao_customer, and moves the main looper's clock forward so the splash screen's delayed
 * work runs. next launches whatever intent the previous screen started and prints it. If that
 * screen is the tips page, a click on its start button leads to one more screen. print and
 * printTexts walk the decor view tree depth first.
 */
package com.example.engwordgetperfectnote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.engwordgetperfectnote.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: runs the app under Robolectric on the local MariaDB, from the launcher screen on, and prints
 * each screen it reaches with its texts. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // The local user's name is filled in asynchronously after the splash screen starts, and an
        // empty name means no user yet. The number is read only after it turns non-empty.
        AppHarness.waitUntil(() -> !AppHarness.localUser().getName().isEmpty());
        String number = AppHarness.localUser().getName();
        System.out.println("== local user " + number + ", bao_customer row created "
                + AppHarness.value("select createDatetime from bao_customer where customerID=?", number));
        // Robolectric's paused main looper runs delayed tasks only when its clock is advanced.
        // Without these 9500 ms, no next activity would have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        screen = next(screen);
        if (screen instanceof MainActivityUsertips) {
            screen.findViewById(R.id.textView_Usertips_Start).performClick();
            next(screen);
        }
    }

    private static Activity next(Activity from) {
        Activity screen = AppHarness.launch(shadowOf(from).getNextStartedActivity());
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Both INVISIBLE and GONE return here, so the texts of every child of a hidden group are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each further line of a multi-line text gets the same three-space indent, so "a\nb"
            // prints as "   a" then "   b".
            System.out.println("   " + ((TextView) view).getText().toString().trim().replace("\n", "\n   "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
