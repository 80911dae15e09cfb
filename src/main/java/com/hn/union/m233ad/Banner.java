package com.hn.union.m233ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONObject;

/**
 * After show() starts the banner, it re-shows itself after each close. This stops once the shared
 * close count reaches 4.
 */
public class Banner extends BaseBanner {

    private int posId;

    private ViewGroup container;

    public boolean visible = true;

    private boolean requesting;

    private IHNAdListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    // The re-show that waits for its delay; null when none waits.
    private Runnable reShow;

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (container != null) {
            container.removeAllViews();
        }
        // A waiting re-show is dropped with the activity; a later show() may request again.
        if (reShow != null) {
            handler.removeCallbacks(reShow);
            reShow = null;
            requesting = false;
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    // banner 显示 次数，默认展示 四次
    private static int showCount = 0;

    /**
     * Does nothing unless posId is positive. The SDK shows the banner for the slot id alone;
     * container is not passed to it.
     */
    private void showBanner() {

        if (posId <= 0) {
            Ut.logD("showBanner mPosId <= 0");
            return;
        }

        MetaAdApi.get().showBannerAd(posId, new IAdCallback() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdShowFailed(int errCode, String errMsg) {
                // Clearing requesting lets a later show() call request again, but only while fewer
                // than 4 closes have been counted.
                if (showCount < 4) {
                    requesting = false;
                }
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(errCode, errMsg));
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // showCount is static, so all Banner instances share the limit for the life of the
                // process. Counts 1 to 3 schedule a re-show and 4 stops it. The delay is 3 * 60 *
                // 1000 = 180000 ms; onDestroy drops a re-show that still waits.
                showCount ++;
                if (showCount < 4) {
                    // 3 分钟再 请求 再展示
                    reShow = new Runnable() {
                        @Override
                        public void run() {
                            reShow = null;
                            showBanner();
                        }
                    };
                    handler.postDelayed(reShow, 3 * 60 * 1000);
                }

            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean isVisible) {
        visible = isVisible;
        if (container != null) {
            if (!visible) {
                container.setVisibility(View.GONE);
                Ut.logI("233 banner 隐藏");
            } else {
                container.setVisibility(View.VISIBLE);
                Ut.logI("233 banner 显示");
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup bannerContainer, String bannerId, JSONObject obj, IHNAdListener adListener) {

        // requesting is only reset on a show failure or when onDestroy drops a waiting re-show, so
        // once a banner has shown, further show() calls end here.
        if (requesting) {
            Ut.logD("banner 的 show 只执行一次，后面banner被关闭后会延时重新加载展示。最多展示五次。");
            return;
        }

        requesting = true;

        // Views are cleared from the old container before the field switches to the new one.
        onDestroy(activity);    // 先移除 banner

        container = bannerContainer;

        listener = adListener;

        // 默认的 banner id
        posId = 999000002;

        try {
            if (!TextUtils.isEmpty(bannerId)) {
                // If parsing fails, the default 999000002 stays in posId and the request still
                // goes out after onAdFailed.
                posId = Integer.parseInt(bannerId.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ut.logI("banner 广告位id异常");
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError("banner 广告位id异常"));
            }
        }

        showBanner();

    }
}
