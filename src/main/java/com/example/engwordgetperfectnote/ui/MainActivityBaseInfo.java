/*
 * Shows a web page in a WebView, taking the address and action bar title from the launching Intent
 * extras "home_subjectAddr" and "home_subject". onCreate sets up the WebView settings, a chrome
 * client that moves full-screen video into a separate FrameLayout in landscape, and a client that
 * cancels loading on certificate errors. onConfigurationChanged switches the window's full-screen
 * flags to match the orientation. The back key walks the page history before closing, and
 * onDestroy destroys the WebView.
 */
package com.example.engwordgetperfectnote.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.engwordgetperfectnote.R;

public class MainActivityBaseInfo extends AppCompatActivity {
    private WebView                                            webView;
    private String TAG = "MainActivityBaseInfo";
    /**
     * Holds the full-screen custom view during video playback; shown only while that view is
     * attached.
     */
    private FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_baseinfo);

        webView = findViewById(R.id.web_view);
        mLayout = findViewById(R.id.frameLayout_baseinfo_video);

        // Several settings below are set twice; the last call decides the final value.
        WebSettings webSettings = webView.getSettings();

        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        webSettings.setBuiltInZoomControls(true);

        //首先设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort (true) ;
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//WebSettings.LOAD_DEFAULT

        // Turn on location access
        webSettings.setGeolocationEnabled(true);

        // Turn on DOM storage
        webSettings.setDomStorageEnabled(true);
        //Turn on Web SQL storage
        webSettings.setDatabaseEnabled(true);

        //自适应屏幕
        webSettings.setUseWideViewPort (true);

        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        //支持缩放，默认为true。
        webSettings.setSupportZoom(true);

        //设置是否开启自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Replaces the LOAD_DEFAULT set earlier, so pages load without using the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setVerticalScrollBarEnabled(false);                                                      // 取消Vertical ScrollBar显示
        webView.setHorizontalScrollBarEnabled(false);                                                    // 去掉Horizontal滚动条

        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a full-screen view is attached to mLayout; it makes a second
            // show get refused and a hide with nothing shown do nothing.
            private View mCustomView; // 自定义的视图（视频播放View）

            private CustomViewCallback mCustomViewCallback; // 回调接口

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void  onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                MainActivityBaseInfo.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                webView.setVisibility(View.GONE);
                super.onShowCustomView(view, callback);
                if (mCustomView != null) { // 当前已有全屏视图显示，需要先隐藏当前视图
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view; // 保存当前视图
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback; // 保存回调接口
                mLayout.addView(mCustomView);   // 添加视图到窗口
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();        // 活动到窗口顶部
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏显示
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                if (mCustomView == null) {
                    return;
                } else {
                    mCustomView.setVisibility(View.GONE);
                    mLayout.removeView(mCustomView);
                    mCustomView = null;
                    mLayout.setVisibility(View.GONE);
                    // An exception from the callback is ignored, so the page still becomes visible
                    // again and the orientation is restored.
                    try {
                        mCustomViewCallback.onCustomViewHidden();
                    } catch (Exception e) {
                    }
                    webView.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏显示
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });

        //接收值
        Intent intent = getIntent();
        final String home_subject = intent.getStringExtra("home_subject");
        final String home_subjectAddr = intent.getStringExtra("home_subjectAddr");

        // A missing or empty address leaves the WebView blank.
        if (home_subjectAddr != null && home_subjectAddr.length() > 0) {
            webView.loadUrl(home_subjectAddr);
        }
        //显示指示器
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Without a subject extra, the app name is used as the title.
        if (home_subject != null) {
            actionBar.setTitle(home_subject);
        } else {
            actionBar.setTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, as forced during video, sets the full-screen flag; portrait clears it and
        // forces non-full-screen. This runs only for configuration changes the activity handles
        // itself.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after destroy so the destroyed WebView isn't referenced again.
        webView.destroy();
        webView = null;
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first goes to the previous page in the history; with no history left the activity
        // finishes. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //显示指示器后，设置返回上级的部分
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
