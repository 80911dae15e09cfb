/*
 * Stand-in for the host ad-aggregation SDK's ad listener (outside code).
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdShow();

    void onAdReady();

    void onAdDismissed();

    void onAdReward();

    void onAdClick();

    void onAdFailed(HNAdError error);
}
