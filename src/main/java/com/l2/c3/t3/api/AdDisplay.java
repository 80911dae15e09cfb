/*
 * Contract for showing three ad kinds by slot id; type steers what an implementation does after a
 * failed show.
 */
package com.l2.c3.t3.api;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public interface AdDisplay {
    /**
     * 展示视频广告
     */
    void showVideo(int slotID, IHNAdListener adListener, int type);

    void showFullVideo(int slotID, IHNAdListener adListener, int type);

    void showInterstitial(int slotID, IHNAdListener adListener, int type);
}
