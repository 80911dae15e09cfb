/*
 * Stand-in for the host ad-aggregation SDK's plug-in base (outside code). The host loads a plug-in's
 * Entry, hands it its context, init params and listener through applicationCreate, then forwards
 * the lifecycle calls.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public abstract class BaseEntry {
    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected IHNInitListener mInitListener;

    public final void applicationCreate(Context context, JSONObject initParams, IHNInitListener listener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = listener;
        onApplicationCreate();
    }

    public void setGlobalInfo(JSONObject globalInfo) {
    }

    public abstract void onApplicationCreate();

    public abstract void onApplicationLowMemory(Context context);

    public abstract void onApplicationConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onApplicationTerminate(Context context);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);
}
