package com.ks.actv.bbc;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Game2dActivity activity;

    BackClickListener(Game2dActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes when there is no history or the tip view is not GONE. Otherwise it steps
        // back in the WebView.
        if (!this.activity.webView.canGoBack() || this.activity.tipView.getVisibility() != View.GONE) {
            this.activity.finish();
        } else {
            this.activity.webView.goBack();
        }
    }
}
