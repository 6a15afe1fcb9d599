/*
 * Shows a web page whose address arrives in the launch_url extra, optionally under an action bar
 * showing the page title and address. The view starts hidden behind a loading layout;
 * WebViewClientExt keeps every link inside this view and toggles that layout through
 * setLoadingVisible, which reveals the page once a load finishes. With the title bar on, the time
 * from creation to first resume is reported as a screen event.
 */
package com.zenrivio.activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.unifiedregistration.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

public class WebViewActivity extends BaseActivity implements ActionBarPluginExclusion,NotificationsMenuPluginExclusion,UpgradeMenuPluginExlusion{
    /**
     * Held per instance, so each screen owns and destroys only its own view.
     */
    private WebView webView;
    private Context context;
    private String url;
    /**
     * Set while the system text-selection action mode is open, so onPause can close it.
     */
    private ActionMode actionMode;
    private boolean showTitleBar = false;
    /**
     * Creation time in ms when the title bar is on; turned into elapsed time on the first resume,
     * then zeroed.
     */
    private long startTime = 0;

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()){
            webView.goBack();
        }
        else{
            super.onBackPressed();
        }
    }

    private void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(R.layout.webview_custom_title);
            actionBar.setDisplayShowCustomEnabled(true);
            ((TextView) actionBar.getCustomView().findViewById(R.id.webview_url)).setText((url));
            ((TextView) actionBar.getCustomView().findViewById(R.id.toolbar_title)).setText((title));
            ImageView mDrawerToggle = ((ImageView) actionBar.getCustomView().findViewById(R.id.img_actionbar_back));
            mDrawerToggle.setVisibility(View.VISIBLE);
            // The custom back arrow calls the base back handling directly, leaving without walking
            // page history.
            mDrawerToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.super.onBackPressed();
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features and theme are set before super.onCreate and setContentView, since
        // features must be requested before content is added.
        showTitleBar = getIntent().getBooleanExtra("SHOW_WEBVIEW_TITLE_BAR", false);
        if (showTitleBar) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
            setTheme(R.style.MTheme_Light);
            startTime = System.currentTimeMillis();
        } else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setTheme(R.style.MTheme_Light_NoTitleBar);
        }
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.webviewlayout);
        url = getIntent().getStringExtra("launch_url");

        webView = (WebView) findViewById(R.id.webviewLayoutView);
        // Kept hidden until the first page finishes, so a partial render is not shown.
        webView.setVisibility(View.INVISIBLE);
        webView.setNetworkAvailable(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.clearCache(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        if (CommonPhoneUtils.getSDKVersion(context) > 6) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAppCacheEnabled(true);
        }

        if (CommonPhoneUtils.getSDKVersion(context) > 4) {
            webView.setScrollbarFadingEnabled(false);
            webView.getSettings().setDatabaseEnabled(true);
        }
        webView.setWebViewClient(new WebViewClientExt());

        webView.loadUrl(url);
    }

    public class WebViewClientExt extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            setLoadingVisible(true);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoadingVisible(false);
            if(showTitleBar) {
                setActionBarTitle(view.getTitle());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are ignored.
        }
    }

    /**
     * Posts to the UI thread so web view callbacks can call it; hiding the loading layout also
     * makes the web view visible.
     */
    private void setLoadingVisible(final boolean visible) {

        runOnUiThread(new Runnable() {
            public void run() {
                LinearLayout loading = (LinearLayout) findViewById(R.id.loading);
                if (visible) {
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onPause() {
        super.onPause();
        finishActionMode();
        setLoadingVisible(false);
    }

    /**
     * Stops and destroys the view and clears the field so nothing holds it after destruction.
     */
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: created at 1000 ms and resumed at 1250 ms reports 250; startTime is then 0, so
        // later resumes report 0.
        if (startTime != 0){
            startTime = System.currentTimeMillis() - startTime;
        }
        if (showTitleBar) {
            AnalyticsEventCapture.sendDwsScreenEventReport(this, "Identity-Change_Password-Browser",startTime,"webview");
        }
        startTime = 0;
    }
}
