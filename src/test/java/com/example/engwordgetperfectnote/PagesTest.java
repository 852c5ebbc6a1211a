/*
 * Tests three views. The help page loads a bao_newpage row by the id it is given. The web page is
 * driven through Robolectric's ShadowWebView, and the test checks its full-screen video hosting
 * and its key handling. The last test covers UPMarqueeView's flipping of the views it is handed.
 * The chrome client callbacks and key events are called directly, so no real web content or user
 * input is needed.
 */
package com.example.engwordgetperfectnote;

import static com.example.engwordgetperfectnote.AppHarness.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.engwordgetperfectnote.ui.MainActivityBaseInfo;
import com.example.engwordgetperfectnote.ui.MainActivityNewpage;
import com.example.engwordgetperfectnote.ui.UPMarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** The help page, the web page and the marquee. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void helpPageShowsSubjectAndContentOrSaysThereIsNone() throws Exception {
        String id = unique("9");
        // The row's subject becomes the action bar title and its content the page text.
        sql("insert into bao_newpage (id, subject, content) values(?,?,?)", id, "使用帮助一", "第一步：选择年级");
        MainActivityNewpage page = launch(MainActivityNewpage.class, "newpageContent_ID", id);
        waitUntil(() -> text(page, R.id.textView_Newpage_Content).equals("第一步：选择年级"));
        assertEquals("使用帮助一", page.getActionBar().getTitle());

        // An id with no row makes the page show a text that starts with "暂无内容".
        MainActivityNewpage none = launch(MainActivityNewpage.class, "newpageContent_ID", unique("9"));
        waitUntil(() -> text(none, R.id.textView_Newpage_Content).startsWith("暂无内容"));
    }

    @Test
    public void webPageLoadsAddressHostsFullScreenVideoAndWalksBack() {
        // The two extras give the page its title and the address to load.
        MainActivityBaseInfo page = launch(MainActivityBaseInfo.class, "home_subject", "学习资料", "home_subjectAddr", "file:///android_asset/page1.html");
        WebView web = (WebView) page.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("file:///android_asset/page1.html", shadowWeb.getLastLoadedUrl());
        assertEquals("学习资料", page.getActionBar().getTitle());

        FrameLayout video = (FrameLayout) page.findViewById(R.id.frameLayout_baseinfo_video);
        View player = new View(page);
        // The chrome client is called as the WebView would call it for full-screen video. The
        // callback lambda does nothing.
        shadowWeb.getWebChromeClient().onShowCustomView(player, () -> { });
        // The player becomes the first child of the video frame, and the web view is set to GONE.
        // Hiding it removes the player and shows the web view again.
        assertSame(player, video.getChildAt(0));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        shadowWeb.getWebChromeClient().onHideCustomView();
        assertEquals(0, video.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());

        // A key other than back leaves the page open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With web history, back calls goBack once and keeps the page open. Without history, back
        // finishes the page.
        shadowWeb.setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void marqueeFlipsTheGivenViewsAndIgnoresAnEmptyList() {
        // buildAttributeSet gives an empty attribute set, so the view can be built outside any
        // layout.
        UPMarqueeView marquee = new UPMarqueeView(app(), Robolectric.buildAttributeSet().build());
        marquee.setViews(asList(new TextView(app()), new TextView(app())));
        assertEquals(2, marquee.getChildCount());
        assertTrue(marquee.isFlipping());
        assertTrue(marquee.getInAnimation() instanceof TranslateAnimation);
        // The out animation lasts 500 ms.
        assertEquals(500, marquee.getOutAnimation().getDuration());
        // An empty list leaves the two existing children in place rather than clearing them.
        marquee.setViews(new ArrayList<>());
        assertEquals(2, marquee.getChildCount());
    }
}
