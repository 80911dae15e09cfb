/*
 * Shared constants for the ad code: the default slot ids used when a caller passes a non-positive
 * id or when a failed ad falls back to another kind, config key strings, and a percentage roll
 * helper.
 */
package com.l2.c3.t3.adconfig;

import com.hn.union.ad.sdk.Ut;

public class AdConfig {
    public static final String SDK_NAME = "m233ad";
    public static final String VERSION = "1.0.7.rc";
    public static final String KEY_APP_KEY = "appKey";
    public static final String KEY_SECONDS_BEFORE_NOT_DISPLAYED = "secondsBeforeNotDisplayed";
    public static final String KEY_USE_INTER = "isUseInter";
    public static final String KEY_USE_FULL_VIDEO = "isUseFullVideo";
    public static final String META_API_CLASS = "com.meta.android.mpg.cm.MetaAdApi";
    /**
     * 插屏广告 广告位 id
     */
    public static final int INTERSTITIAL_SLOT_ID = 999000003;
    /**
     * 视频广告 广告位 id
     */
    public static final int VIDEO_SLOT_ID = 999000001;
    /**
     * 全屏视频广告位 id
     */
    public static final int FULL_SLOT_ID = 999000000;

    public static final String KEY_TR_INTER = "isTrInter";
    public static final String KEY_TR_FULL = "isTrFull";
    public static final String KEY_TR_REWARD = "isTrReward";
    public static final String KEY_TR_INTER_RATE = "trInterRate";
    public static final String KEY_TR_FULL_RATE = "trFullRate";
    public static final String KEY_TR_REWARD_RATE = "trRewardRate";
    public static final String KEY_GLAD = "isGLAD";
    public static final String[] EMPTY_ARRAY = new String[0];



    /**
     * 判断此次是否靠概率中奖
     *
     * @param successRate 初始成功概率
     * @return true：此次有效
     */
    public static boolean rollChance(int successRate) {
        // Rates outside 1..100 never succeed, so 0 or a negative rate turns the roll off, and 101
        // is rejected rather than treated as certain.
        if ((successRate <= 0) || (successRate > 100)) {
            return false;
        }
        // Math.random is in [0,1), so happen is an integer from 1 to 100 inclusive.
        int happen = (int) (Math.random() * 100 + 1);
        Ut.logD("传入的成功概率是：" + successRate + ", 算是的结果为：" + happen);
        // With successRate 30, happen values 1 to 30 pass, giving 30 chances in 100; a rate of 100
        // always passes.
        return successRate >= happen;
    }

}
