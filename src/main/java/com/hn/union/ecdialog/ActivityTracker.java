/*
 * Keeps Entry's static currentActivity pointed at the last resumed activity that qualifies, and
 * queues the age-tips and menu dialogs the first time one does. Every created or resumed activity
 * gets Entry.setCutoutFullscreen. On resume, an Entry.gmName that is set and differs from the
 * class name stops all further changes. Splash activities and a fixed list of class names set
 * currentActivity to null instead. Each shown-flag is set before its delayed message goes to
 * Entry.uiHandler, so a dialog is queued at most once while its flag stays true.
 */
package com.hn.union.ecdialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNSplashActivity;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    final Entry owner;
    ActivityTracker(Entry owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Entry.setCutoutFullscreen(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Applied again on every resume, before any filtering below, so activities that are not
        // tracked still get it.
        Entry.setCutoutFullscreen(activity);

        String acNm = activity.getClass().getName();

        Ut.logD("ac Name:"+ acNm);

        // A null or empty gmName lets every activity through. Otherwise a non-matching activity
        // returns here and leaves currentActivity as it was, not cleared.
        if (!TextUtils.isEmpty(Entry.gmName) && (!Entry.gmName.equals(activity.getClass().getName()))) {
            return;
        }
        try {
            // Class.forName returns a Class or throws ClassNotFoundException. The catch below
            // takes that exception and skips tracking and the dialogs.
            Class<?> splashClass = Class.forName("com.hn.union.ad.sdk.api.HNSplashActivity");
            if (splashClass != null) {
                if (activity instanceof HNSplashActivity) {

                    Ut.logD("ac is nil.");

                    // While a splash activity is resumed, currentActivity is null and no dialog is
                    // queued.
                    Entry.currentActivity = null;
                    return;
                }
            }

            // activities of splash and channel SDKs are not tracked
            if ("com.ks.actv.bbc.Game3dXStartActivity".equals(acNm)
                    || "com.recy.sloit.BBActivity".equals(acNm)
                    || "com.ks.actv.bbc.GameHASpActivity".equals(acNm)
                    || "com.nearme.game.sdk.component.proxy.ProxyActivity".equals(acNm)
                    || "com.vivo.unionsdk.ui.UnionActivity".equals(acNm)
            ) {
                Ut.logD("ac is nil..");

                Entry.currentActivity = null;

                return;
            }

            // Set before the messages are sent, so currentActivity already holds this activity
            // when the delayed dialogs are queued.
            Entry.currentActivity = activity;

            if (Entry.showAgeTips && !Entry.ageTipsShown) {
                // The flag is set first, so a later resume skips this even when the delayed
                // message has not run yet.
                Entry.ageTipsShown = true;
                Entry.uiHandler.sendEmptyMessageDelayed(DialogConfig.ageTipsType, Entry.SHOW_DELAY_MS);
            }

            if(Entry.showMenu && !Entry.menuShown) {
                Entry.menuShown = true;
                Entry.uiHandler.sendEmptyMessageDelayed(DialogConfig.menuType, Entry.SHOW_DELAY_MS);
            }

        }catch (Exception e) {
            // Failures are only printed; currentActivity keeps whatever value it had before the
            // failing step.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
