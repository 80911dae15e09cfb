/*
 * Adapter entry for the m233ad ad SDK. It sets the SDK name, version and an empty permission list,
 * and starts MetaAdApi when the application is created. onApplicationCreate first checks that the
 * MetaAdApi class can be loaded and that mInitParams holds an appKey. If either check fails, it
 * reports error 112 or 111 to mInitListener and stops. Success is reported right after init is
 * called, without waiting for the InitCallback, whose methods only log. The activity and
 * application lifecycle hooks do nothing. setGlobalInfo forwards global config to
 * GlobalConfigHandler.
 */
package com.hn.union.m233ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.l2.c3.t3.adconfig.AdConfig;
import com.l2.c3.t3.api.GlobalConfigHandler;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.json.JSONObject;

public class Entry extends BaseEntry {

    public Entry() {
        // sdkNm and sdkVer are joined into the failure messages below, e.g. "m233ad:1.0.7.rc".
        sdkNm = "m233ad";
        sdkVer = "1.0.7.rc";
        sdkPermission = AdConfig.EMPTY_ARRAY;
    }

    @Override
    public void onApplicationCreate() {

        // The class is looked up through mContext's class loader, so a missing SDK jar is reported
        // here instead of failing at MetaAdApi.get().
        if (Ut.getCls(mContext.getClassLoader(), "com.meta.android.mpg.cm.MetaAdApi") == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, sdkNm + ":" + sdkVer + "找不到jar主类..."));
            }
            return;
        }

        // optString gives "" for a missing key, which fails the empty check below.
        String appKey = mInitParams.optString("appKey");

        if (Ut.isStringEmpty(appKey)) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(111, sdkNm + ":" + sdkVer + "appKey 为空..."));
            }
            return;
        }

        // mContext must be an Application, or this cast throws ClassCastException.
        MetaAdApi.get().init(((Application) mContext), appKey, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Ut.logI("233 onInitSuccess");
            }

            @Override
            public void onInitFailed(int errCode, String errMsg) {
                Ut.logI("233 onInitFailed code=" + errCode + ", msg=" + errMsg);
            }
        });

        // Reached whatever the outcome of init, so onSuccess can come before, or even without,
        // onInitSuccess.
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }
    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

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

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void setGlobalInfo(JSONObject jobj) {
        Ut.logI(" init global params gameinfo...");
        if (jobj != null) {
            if (jobj.has("globalConfig")) {
                // GlobalConfigHandler receives the whole object, not only the globalConfig value.
                GlobalConfigHandler.init(mContext, jobj);
            }
        }
    }
}
