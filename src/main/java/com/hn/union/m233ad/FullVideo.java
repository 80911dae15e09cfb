/*
 * Full-screen video ad that turns the placement id into an int and passes showing to the
 * dispatcher inherited from BaseAd. load and show each call the BaseAd version first, then
 * parsePosId, which reads the posId and listener fields. When isTrEnabled() is true, pickAdType
 * chooses among reward video, full video and interstitial; otherwise showVideo is used. Every
 * dispatcher call passes 2 when trInterEnabled is set and 0 when it is not.
 */
package com.hn.union.m233ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.l2.c3.t3.adconfig.AdConfig;

import org.json.JSONObject;

public class FullVideo extends BaseAd {

    private void parsePosId() {
        // The default stays when posId is empty or not a number; " 123 " is trimmed and gives 123.
        adId = AdConfig.VIDEO_SLOT_ID;
        try {
            if (!TextUtils.isEmpty(posId)) {
                adId = Integer.parseInt(posId.trim());
            }
        } catch(Exception e) {
            e.printStackTrace();
            Ut.logI("full video广告位id异常:" + posId);
            // A bad id is reported as a failure, but the caller still goes on with the default
            // adId.
            if (listener !=null) {
                listener.onAdFailed(new HNAdError("full video广告位id异常"));
            }
        }
    }

    @Override
    public boolean isReady() {
        // Always true; no request is made before show.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String mPosId, JSONObject para, IHNAdListener mListener) {
        super.load(activity, container, mPosId, para, mListener);

        parsePosId();

        if (mListener != null) {
            // onAdReady is reported without any ad request having been made.
            mListener.onAdReady();
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String mPosId, JSONObject para, IHNAdListener mListener) {
        super.show(activity, container, mPosId, para, mListener);

        parsePosId();

        if (isTrEnabled()) {
            // REWARDVIDEO maps to showFullVideo, FULLVIDEO to showVideo and INTERSTITIAL to
            // showInterstitial. Any other value, including null, matches no branch and shows
            // nothing.
            HNAdType adType = pickAdType();
            if (HNAdType.REWARDVIDEO == adType) {
                dispatcher.showFullVideo(adId, mListener, trInterEnabled ? 2 : 0);
            } else if (HNAdType.FULLVIDEO == adType) {
                dispatcher.showVideo(adId, mListener,  trInterEnabled ? 2 : 0);
            } else if (HNAdType.INTERSTITIAL == adType) {
                dispatcher.showInterstitial(adId, mListener,  trInterEnabled ? 2 : 0);
            }
        } else {
            dispatcher.showVideo(adId, mListener,  trInterEnabled ? 2 : 0);
        }


    }
}
