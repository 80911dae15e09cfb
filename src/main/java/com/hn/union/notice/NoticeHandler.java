/*
 * Carries out the delayed "show notice" step for one activity on the thread that created the
 * handler. When Entry.isShow is true, the dialog settings come from Entry's fields. Otherwise, if
 * NoticeHelper recognizes the activity, they come from NoticeHelper lookups on that activity.
 * Either way they go to BBNoticeUtil.showDialog. In the remaining case no dialog is shown: the
 * game main class name is resolved, Entry.isStop is set, and the class is launched through
 * Entry.startGameMain. NoticeLifecycleCallbacks creates the handler and posts its message with a
 * 100 ms delay.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hn.union.ad.sdk.Ut;
import com.recy.sloit.BBNoticeUtil;

import java.lang.ref.WeakReference;

class NoticeHandler extends Handler {

    static final int WHAT_SHOW_NOTICE = 1;
    /**
     * Weak, so a pending message does not keep a destroyed activity reachable; the reference may
     * be cleared by the time the message runs.
     */
    WeakReference<Activity> activityRef;

    /**
     * Uses the no-argument Handler constructor, which binds to the current thread's Looper, so it
     * must be created on a thread that has one, as onActivityCreated's thread does.
     */
    public NoticeHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_SHOW_NOTICE:
                try {
                    Ut.logD("isShow:" + Entry.isShow);

                    Activity activity = activityRef.get();
                    if (activity == null) {
                        Ut.logD("activity:" + Entry.isShow);
                        return;
                    }

                    String title;
                    String subTitle;
                    String content;
                    boolean isLinkOut;
                    boolean isOnlyOne;
                    String confirmText;
                    boolean isExitTheGame;
                    String exitBtnText;
                    boolean isShowExitBtn;

                    // Entry.isShow is tested first, so it takes priority over the per-activity
                    // settings even when NoticeHelper would recognize the activity.
                    if (Entry.isShow) {
                        title = NoticeConfig.privacyPolicyTitle;
                        subTitle = NoticeConfig.defaultSubTitle;
                        content = NoticeConfig.defaultContent;
                        isLinkOut = Entry.isLinkOut;
                        isOnlyOne = Entry.isOnlyOne;
                        confirmText = Entry.confirmText;
                        isExitTheGame = Entry.isExitGame;
                        exitBtnText = Entry.exitBtnText;
                        isShowExitBtn = Entry.isShowExitBtn;
                    } else if (NoticeHelper.isNtfActivity(activity)) {
                        Ut.logD("isShowNtf");
                        title = NoticeHelper.getTitle(activity);
                        subTitle = NoticeHelper.getSubTitle(activity);
                        content = NoticeHelper.getContent(activity);
                        isLinkOut = NoticeHelper.isLinkOut(activity);
                        isOnlyOne = NoticeHelper.isOnlyOne(activity);
                        confirmText = NoticeHelper.getConfirmText(activity);
                        isExitTheGame = NoticeHelper.isExitGame(activity);
                        exitBtnText = NoticeHelper.getExitBtnText(activity);
                        isShowExitBtn = NoticeHelper.isShowExitBtn(activity);
                    } else {
                        // No notice for this activity: go on to the configured game main class
                        Entry.gameMainName = NoticeHelper.findMainClass(activity, NoticeConfig.ecGameMainKey, NoticeConfig.defaultValue);
                        // A relative name is completed with the package, e.g. ".MainActivity" in
                        // package "com.a.b" becomes "com.a.b.MainActivity".
                        if (Entry.gameMainName.startsWith(".")) {
                            Entry.gameMainName = activity.getPackageName() + Entry.gameMainName;
                        }
                        // Returning here leaves Entry.isStop false, so the next created activity
                        // schedules this check again.
                        if (NoticeConfig.defaultValue.equals(Entry.gameMainName)) {
                            Ut.logE("error --> " + Entry.gameMainName);
                            return;
                        }
                        // Set before launching so that onActivityCreated for the launched activity
                        // does not post another show message.
                        Entry.isStop = true;
                        Entry.startGameMain(activity, Entry.gameMainName);
                        // Leaves the switch, skipping showDialog, since no dialog settings were
                        // chosen on this path.
                        break;
                    }

                    BBNoticeUtil.showDialog(activity, title, subTitle, content, isLinkOut, isOnlyOne, confirmText, isExitTheGame, exitBtnText, isShowExitBtn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
