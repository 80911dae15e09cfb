/*
 * Shared base for the ad types that hand display to the AdDisplay singleton from MetaAdDisplay.
 * Both load and show store the caller's activity, slot id, params and listener, then parse params
 * into flags and weights. Subclasses call them first, so posId, listener and dispatcher are set
 * before the subclass reads them. When any of the three tr flags is on, pickAdType draws an ad
 * type at random, weighted by rateMap. Lifecycle callbacks are empty.
 */
package com.hn.union.m233ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.l2.c3.t3.api.AdDisplay;
import com.l2.c3.t3.meta.MetaAdDisplay;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public abstract class BaseAd implements IHNAd{

    /**
     * Prefix put before the weighted-draw log lines.
     */
    protected static final String logTag = "mc-tr-";
    protected Activity activity;
    protected JSONObject params;
    protected String posId;
    protected IHNAdListener listener;
    protected int adId;

    //嵌套广告配置
    protected boolean trInterEnabled;
    protected boolean trFullEnabled;
    protected boolean trRewardEnabled;
    protected int trInterRate;
    protected int trRewardRate;
    protected int trFullRate;

    protected boolean gladEnabled;

    /**
     * Weight per enabled ad type. It holds an entry exactly when the matching tr flag is true,
     * which pickAdType relies on.
     */
    protected Map<HNAdType,Integer> rateMap = new HashMap<HNAdType,Integer>();
    protected AdDisplay dispatcher;

    /**
     * A null params leaves every flag, rate and weight from the previous call unchanged. Missing
     * keys give false tr flags, rate 100 and gladEnabled true.
     */
    private void parseParams(JSONObject params){
        if(null == params){
            return;
        }
        Ut.logD("params:"+params);
        rateMap.clear();
        trInterEnabled = params.optBoolean("isTrInter",false);
        trFullEnabled = params.optBoolean("isTrFull",false);
        trRewardEnabled = params.optBoolean("isTrReward",false);
        trInterRate = params.optInt("trInterRate",100);
        // A zero or negative rate would give that type no chance or shrink the draw range, so it
        // falls back to 100; e.g. trInterRate -5 becomes 100.
        if(trInterRate<=0){
            trInterRate = 100;
        }
        trFullRate = params.optInt("trFullRate",100);
        if(trFullRate<=0){
            trFullRate = 100;
        }
        trRewardRate = params.optInt("trRewardRate",100);
        if(trRewardRate<=0){
            trRewardRate = 100;
        }
        gladEnabled = params.optBoolean("isGLAD",true);
        // Only enabled types get a weight; rateMap is cleared above, so a type enabled in an
        // earlier call but not in this one drops out.
        if(trInterEnabled)
            rateMap.put(HNAdType.INTERSTITIAL,trInterRate);
        if(trFullEnabled)
            rateMap.put(HNAdType.FULLVIDEO, trFullRate);
        if(trRewardEnabled)
            rateMap.put(HNAdType.REWARDVIDEO, trRewardRate);
    }

    /**
     * Subclasses call pickAdType only when this is true, so rateMap then has at least one positive
     * weight.
     */
    protected boolean isTrEnabled() {
        return trInterEnabled || trFullEnabled || trRewardEnabled;
    }
    /**
     * Weighted draw: rm is uniform over 1..sum, and the first entry whose running total reaches rm
     * wins. With INTERSTITIAL 50 and FULLVIDEO 30, sum is 80. If INTERSTITIAL is iterated first,
     * rm 1..50 picks it and 51..80 picks FULLVIDEO. The odds stay 50/80 and 30/80 whatever the
     * HashMap order.
     */
    protected HNAdType pickAdType(){
        int sum = 0;
        for (Map.Entry<HNAdType, Integer> entry: rateMap.entrySet()) {
            if(null != entry.getValue())
                sum += entry.getValue();
        }
        Ut.logD(logTag+"sum = "+sum);
        // nextInt needs a positive bound, so sum must be above zero here.
        int rm = new Random().nextInt(sum)+1;
        Ut.logD(logTag+"rm = "+rm);
        int rmsum = 0;

        for (Map.Entry<HNAdType, Integer> entry: rateMap.entrySet()) {
            rmsum = rmsum + entry.getValue();
            Ut.logD(logTag+"rmsum = "+rmsum);
            if(rm <= rmsum){
                Ut.logD(logTag+"rangeType:"+entry.getKey());
                return entry.getKey();
            }
        }
        // Reached only when no running total reaches rm.
        return null;
    }

    @Override
    public void load(Activity activity, ViewGroup parent, String sid, JSONObject params, IHNAdListener listener) {
        this.activity = activity;
        this.posId = sid;
        this.params = params;
        this.listener = listener;
        parseParams(params);

        // Fetched on every call, so subclasses have a dispatcher even if show is called without
        // load.
        dispatcher = MetaAdDisplay.getInstance();

    }

    @Override
    public void show(Activity activity, ViewGroup parent, String sid, JSONObject params, IHNAdListener listener) {
        this.activity = activity;
        this.posId = sid;
        this.params = params;
        this.listener = listener;
        parseParams(params);

        dispatcher = MetaAdDisplay.getInstance();
        Ut.logD("mSerPId:"+posId);
    }


    /**
     * Always ready, since nothing is fetched ahead of show.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }



    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void entryAdScenario(String sceneDesc) {

    }
}
