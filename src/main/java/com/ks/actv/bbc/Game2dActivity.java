/*
 * Hosts the web game. onCreate inflates the layout and finds its views by resource name through
 * ResUtil, wires the two WebView clients and the back and retry buttons to helper objects, then
 * loads the bundled page. Each helper is given this activity, so it can reach the package-private
 * views and setErrorState.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import sdc.sdy.sxc.ResUtil;

/**
 * The web game screen: the game page from assets in a WebView, with a loading view while a page
 * loads and a tip view with a retry button when it fails.
 */
public class Game2dActivity extends Activity {
    WebView webView;
    View tipView;
    View loadingView;
    TextView progressText;
    Context context;
    String url = "file:///android_asset/game/index.html";
    String errorHtml = "<html><body><h3>加载失败，请点击重试</h3></body></html>";

    /**
     * 1 shows the tip view, 0 hides it.
     */
    void setErrorState(int state) {
        // Any value other than 1 hides the view, and GONE also frees its layout space.
        tipView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before the findViewById calls, which look up views of this layout
        // by their id names.
        setContentView(ResUtil.getLayoutId(this, "bb_game_web"));
        webView = findViewById(ResUtil.getId(this, "bb_web_view"));
        tipView = findViewById(ResUtil.getId(this, "bb_tip_view"));
        loadingView = findViewById(ResUtil.getId(this, "bb_loading_view"));
        progressText = findViewById(ResUtil.getId(this, "bb_progress_tv"));
        // JavaScript is enabled before loadUrl, so scripts on index.html run from the very first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameChromeClient(this));
        findViewById(ResUtil.getId(this, "bb_back_btn")).setOnClickListener(new BackClickListener(this));
        findViewById(ResUtil.getId(this, "bb_retry_btn")).setOnClickListener(new RetryClickListener(this));
        // Loading comes last so both clients are in place for the callbacks of the first page.
        webView.loadUrl(url);
    }
}
