/*
 * On click, sets the activity's error state to 0 and reloads its url in the WebView, replacing the
 * error page GameWebViewClient shows.
 */
package com.ks.actv.bbc;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final Game2dActivity activity;

    RetryClickListener(Game2dActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setErrorState(0);
        this.activity.webView.loadUrl(this.activity.url);
    }
}
