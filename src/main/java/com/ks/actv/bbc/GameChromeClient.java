/*
 * Shows WebView page-load progress as text in the owning Game2dActivity's progressText view. The
 * three JavaScript dialog hooks (alert, prompt, confirm) only pass their calls to the default
 * WebChromeClient behavior.
 */
package com.ks.actv.bbc;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import sdc.sdy.sxc.ResUtil;

class GameChromeClient extends WebChromeClient {
    final Game2dActivity activity;

    GameChromeClient(Game2dActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The pattern is looked up again on every progress event. String.format fills it with
        // newProgress as its one argument, for example 42 when the page is 42 percent loaded.
        String pattern = this.activity.getString(ResUtil.getStringId(this.activity.context, "bb_dialog_loading_pb"));
        this.activity.progressText.setText(String.format(pattern, newProgress));
        super.onProgressChanged(view, newProgress);
    }
}
