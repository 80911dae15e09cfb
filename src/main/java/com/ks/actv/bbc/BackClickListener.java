package com.ks.actv.bbc;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Game2dActivity activity;

    BackClickListener(Game2dActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Finishes when there is no history or the tip view is not GONE (8). Otherwise it steps
        // back in the WebView.
        if (!this.activity.webView.canGoBack() || this.activity.tipView.getVisibility() != 8) {
            this.activity.finish();
        } else {
            this.activity.webView.goBack();
        }
    }
}
