/*
 * Interstitial slot that takes its numeric slot id from posId and shows through the shared
 * dispatcher. load only sets up state and reports ready at once. When no tr type is enabled, show
 * always shows an interstitial; otherwise pickAdType chooses which dispatcher method runs.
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

public class Interstitial extends BaseAd {

    /**
     * Starts from AdConfig.INTERSTITIAL_SLOT_ID. A posId like " 1234 " becomes 1234 after trim,
     * while a non-numeric one keeps the default and reports onAdFailed to the listener.
     */
    private void parseAdId(){
        adId = AdConfig.INTERSTITIAL_SLOT_ID;
        try {
            if(!TextUtils.isEmpty(posId))
                adId = Integer.parseInt(posId.trim());
        }catch (Exception e){
            e.printStackTrace();
            Ut.logI("interstitial video广告位id异常:" + posId);
            if(null != listener)
                listener.onAdFailed(new HNAdError("interstitial 广告位id异常"));
        }
    }
    @Override
    public boolean isReady(){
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
            // The last argument is 3 when gladEnabled is true, else 0.
            dispatcher.showInterstitial(adId, listener, super.gladEnabled ? 3 : 0);
        }else{
            HNAdType type = pickAdType();
            if (HNAdType.INTERSTITIAL == type) {
                dispatcher.showInterstitial(adId, listener, super.gladEnabled ? 3 : 0);
            } else if (HNAdType.FULLVIDEO == type) {
                dispatcher.showVideo(adId, listener, super.gladEnabled ? 3 : 0);
            } else if (HNAdType.REWARDVIDEO == type) {
                dispatcher.showFullVideo(adId, listener, super.gladEnabled ? 3 : 0);
            }
        }
    }
}
