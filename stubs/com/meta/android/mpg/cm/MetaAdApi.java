/*
 * Stand-in for the 233 ad SDK (outside code, an ad service that is not rebuilt here). It shows no
 * ad: init succeeds for a non-empty app key; a show before a successful init fails; otherwise the
 * ad "shows" at once and closes on the main looper (a video rewards first).
 */
package com.meta.android.mpg.cm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialized = !TextUtils.isEmpty(appKey);
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1001, "empty app key");
        }
    }

    public void setPersonalRecommendAd(boolean enabled) {
        Log.i(TAG, "personal recommend " + enabled);
    }

    public void showVideoAd(int slotId, final IAdCallback.IVideoIAdCallback callback) {
        if (show("video", slotId, callback)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onAdReward();
                    callback.onAdClose(true);
                }
            });
        }
    }

    public void showInterstitialAd(int slotId, IAdCallback callback) {
        closeLater(show("interstitial", slotId, callback), callback);
    }

    public void showBannerAd(int slotId, IAdCallback callback) {
        closeLater(show("banner", slotId, callback), callback);
    }

    private boolean show(String kind, int slotId, IAdCallback callback) {
        Log.i(TAG, "show " + kind + " " + slotId);
        if (!initialized) {
            callback.onAdShowFailed(1002, "not initialized");
            return false;
        }
        callback.onAdShow();
        return true;
    }

    private void closeLater(boolean shown, final IAdCallback callback) {
        if (shown) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onAdClose();
                }
            });
        }
    }
}
