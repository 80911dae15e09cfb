/*
 * Watches activity creation and destruction for the notice flow. Every created and destroyed
 * activity is reported to BBNoticeUtil.ioAc, with true or false. While Entry.isStop is false, each
 * creation records the activity's class name and installs a fresh NoticeHandler on the owner,
 * which shows the notice 100 ms later. Destroying the recorded activity cancels that handler's
 * pending work and clears it.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hn.union.ad.sdk.Ut;
import com.recy.sloit.BBNoticeUtil;

class NoticeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final Entry owner;

    NoticeLifecycleCallbacks(Entry owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Ut.logD("notice ac Name:" + activity.getClass().getName() + " isStop:" + Entry.isStop);

        BBNoticeUtil.ioAc(activity.getClass().getName(), true);

        if (!Entry.isStop) {
            Entry.activityName = activity.getClass().getName();
            Ut.logD("notice ac Name:" + activity.getClass().getName() + " sendEmptyMessageDelayed");
            owner.handler = new NoticeHandler(activity);
            // The message is handled no earlier than 100 ms later, after this callback has
            // returned.
            owner.handler.sendEmptyMessageDelayed(NoticeHandler.WHAT_SHOW_NOTICE, 100L);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Ut.logD("notice ac Name destroy:" + activity.getClass().getName() + " mActivityName:" + Entry.activityName);

        BBNoticeUtil.ioAc(activity.getClass().getName(), false);

        // Matched by class name, so any destroyed instance of the recorded class qualifies, not
        // just the one that scheduled the message.
        if (activity.getClass().getName().equals(Entry.activityName)) {
            if (owner.handler != null) {
                // Passing null removes every pending message and callback of this handler, so no
                // dialog is attempted for the destroyed activity.
                owner.handler.removeCallbacksAndMessages(null);
                owner.handler = null;
            }
        }
    }
}
