/*
 * Links WebView page events to Game2dActivity's views. The loading view shows from page start
 * until page finish, and a load error swaps in the activity's errorHtml with error state 1. SSL
 * errors cancel the request, and every event is logged under the JJJJJJ tag.
 */
package com.ks.actv.bbc;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GameWebViewClient extends WebViewClient {
    final Game2dActivity activity;

    GameWebViewClient(Game2dActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The loading view shows only while a page loads.
        this.activity.loadingView.setVisibility(View.VISIBLE);
        Log.i("JJJJJJ", "start:" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.loadingView.setVisibility(View.GONE);
        Log.i("JJJJJJ", "finished:" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The load is stopped before the error page is loaded in its place. RetryClickListener
        // later undoes this by setting state 0 and loading url again.
        view.stopLoading();
        this.activity.setErrorState(1);
        view.loadData(this.activity.errorHtml, "text/html", "UTF-8");
        Log.i("JJJJJJ", "error:" + errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling rejects the certificate, so nothing from that connection is loaded.
        handler.cancel();
        Log.i("JJJJJJ", "sslerror:");
    }
}
