/*
 * Shows ads through MetaAdApi and passes its callbacks on to an IHNAdListener, using one lazily
 * created instance handed out by getInstance. Each show method swaps a non-positive slot id for
 * its AdConfig default, turns on personalized ads, and registers a callback that forwards show,
 * click, reward and close events. When a show fails, the listener gets the error, and type picks
 * another ad kind to try with a null listener, so the caller sees only the first failure.
 * Exceptions thrown while requesting an ad are printed and not passed to the caller.
 */
package com.l2.c3.t3.meta;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.l2.c3.t3.adconfig.AdConfig;
import com.l2.c3.t3.api.AdDisplay;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class MetaAdDisplay implements AdDisplay {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor makes
     * getInstance the only way to obtain it.
     */
    private static AdDisplay instance;

    public static AdDisplay getInstance() {
        if (instance == null) {
            instance = new MetaAdDisplay();
        }
        return instance;
    }

    private MetaAdDisplay() {
    }

    @Override
    public void showVideo(int adId, final IHNAdListener adListener, final int type) {
        try {
            // A slot id of 0 or less means the default rewarded video slot is used.
            if (adId <= 0) {
                adId = AdConfig.VIDEO_SLOT_ID;
            }
            MetaAdApi.get().setPersonalRecommendAd(true);
            MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdReward() {
                    if (adListener != null) {
                        adListener.onAdReward();
                    }
                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdShowFailed(int code, String msg) {
                    if (adListener != null) {
                        adListener.onAdFailed(new HNAdError(code, msg));
                    }

                    // Fallback by type: 1 tries an interstitial, which ends the chain if it also
                    // fails; 2 and 3 try a full-screen video. Fallbacks get a null listener, so no
                    // one hears about events from the fallback ad.
                    if (1 == type) {
                        showInterstitial(AdConfig.INTERSTITIAL_SLOT_ID, null, type);
                    } else if (2 == type || 3 == type) {
                        showFullVideo(AdConfig.FULL_SLOT_ID, null, type);
                    }

                }

                // Both close overloads and the skip callback report onAdDismissed, so the listener
                // cannot tell a finished video from a skipped one; isFinish is dropped.
                @Override
                public void onAdClose(Boolean isFinish) {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdClickSkip() {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }
            });
        } catch (Exception e){
            // Exceptions are swallowed here, so the listener gets no onAdFailed for them and no
            // fallback is tried.
            e.printStackTrace();
        }
    }

    @Override
    public void showFullVideo(int adId, final IHNAdListener adListener, final int type) {
        try {
            if (adId <= 0) {
                adId = AdConfig.FULL_SLOT_ID;
            }
            MetaAdApi.get().setPersonalRecommendAd(true);
            // Full-screen ads use the same showVideoAd call as rewarded video, with only the slot
            // id differing, and reward events are forwarded in the same way.
            MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdReward() {
                    if (adListener != null) {
                        adListener.onAdReward();
                    }
                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdShowFailed(int code, String msg) {
                    if (adListener != null) {
                        adListener.onAdFailed(new HNAdError(code, msg));
                    }

                    // Type 1 falls back to a rewarded video, whose own failure then tries an
                    // interstitial; type 2 tries an interstitial; type 3 stops here. This ends the
                    // chain that a type 3 call to showVideo or showInterstitial starts.
                    if (1 == type) {
                        showVideo(AdConfig.VIDEO_SLOT_ID, null, type);
                    } else if (2 == type) {
                        showInterstitial(AdConfig.INTERSTITIAL_SLOT_ID, null, type);
                    }
                }

                @Override
                public void onAdClose(Boolean isFinish) {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdClickSkip() {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showInterstitial(int adId, final IHNAdListener adListener, final int type) {
        try {
            if (adId <= 0) {
                adId = AdConfig.INTERSTITIAL_SLOT_ID;
            }
            MetaAdApi.get().setPersonalRecommendAd(true);
            // Only show, close, click and failure are handled for interstitials; no reward is
            // forwarded.
            MetaAdApi.get().showInterstitialAd(adId, new IAdCallback() {
                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                @Override
                public void onAdShowFailed(int code, String msg) {
                    if (adListener != null) {
                        adListener.onAdFailed(new HNAdError(code, msg));
                    }

                    // Only type 3 falls back, to a rewarded video; with type 1 or 2 this is the
                    // last ad tried. Trace for type 3: the interstitial fails, then the video
                    // fails, then the full-screen video fails and stops, so each kind is tried at
                    // most once.
                    if (3 == type) {
                        showVideo(AdConfig.VIDEO_SLOT_ID, null, type);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
