/*
 * Reward video slot built the same way as Interstitial, with three differences. Its default slot
 * id is AdConfig.FULL_SLOT_ID, its non-tr path calls showFullVideo, and its last dispatcher
 * argument is 1 rather than 3 when gladEnabled is true. load reports ready right after parsing.
 * show reparses params before each display, so new weights apply per call.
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

public class RewardVideo extends BaseAd {

    /**
     * A null or empty posId keeps the default. A parse error also keeps it and sends onAdFailed,
     * after which show still goes on with the default id.
     */
    private void parseAdId(){
        adId = AdConfig.FULL_SLOT_ID;
        try {
            if(!TextUtils.isEmpty(posId))
                adId = Integer.parseInt(posId.trim());
        }catch (Exception e){
            e.printStackTrace();
            Ut.logI("reward video广告位id异常:" + posId);
            if(null != listener)
                listener.onAdFailed(new HNAdError("reward video广告位id异常"));
        }
    }
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup parent, String sid, JSONObject params, IHNAdListener listener) {
        super.load(activity,parent,sid,params,listener);
        parseAdId();
        if(null != this.listener)
            this.listener.onAdReady();
    }

    @Override
    public void show(final Activity activity, ViewGroup parent, String sid, JSONObject params, final IHNAdListener listener) {
        super.show(activity,parent,sid,params,listener);
        parseAdId();

        if(!isTrEnabled()) {
            dispatcher.showFullVideo(adId, listener, super.gladEnabled?1:0);
        }else{
            // A null type falls through every branch and nothing is shown. pickAdType returns null
            // only if no running total reaches its draw.
            HNAdType type = pickAdType();
            if (HNAdType.REWARDVIDEO == type) {
                dispatcher.showFullVideo(adId, listener, super.gladEnabled?1:0);
            } else if (HNAdType.FULLVIDEO == type) {
                dispatcher.showVideo(adId, listener, super.gladEnabled?1:0);
            } else if (HNAdType.INTERSTITIAL == type) {
                dispatcher.showInterstitial(adId, listener, super.gladEnabled?1:0);
            }
        }
    }
}
