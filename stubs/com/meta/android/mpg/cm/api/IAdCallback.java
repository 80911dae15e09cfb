/*
 * Stand-in for the 233 ad SDK's show callback (outside code, an ad service).
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClose(Boolean isFinish);

        void onAdClickSkip();
    }
}
