/*
 * Turns Message codes into calls to ECNoticeUtil that show a notice dialog, a menu or age tips,
 * reading everything to display from static fields on Entry at the moment the message is handled.
 * Any request that finds Entry.currentActivity null is sent back through Entry.uiHandler as a
 * MSG_RETRY message carrying the original code in arg1. The retry case re-posts that code after
 * 500 ms. So a request keeps cycling until an activity is set, and callers must fill the Entry
 * fields before posting.
 */
package com.hn.union.ecdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn.union.ad.sdk.Ut;
import com.recy.ecsic.ECNoticeUtil;

/**
 * Runs on whatever Looper the constructor is given, but every retry is posted to Entry.uiHandler,
 * so retries follow that handler's thread.
 */
class DialogMessageHandler extends Handler {

    DialogMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Ut.logD("msg.w:" + msg.what + " mActivity:" + Entry.currentActivity);
        switch (msg.what) {
            // Worked case: what=1 with no activity sends MSG_RETRY with arg1=1, which 500 ms later
            // posts what=1 again and re-checks Entry.currentActivity.
            case DialogConfig.dialogType: {
                try {
                    // no activity yet: retry later via message 3
                    if (null == Entry.currentActivity) {
                        Message rsp = new Message();
                        rsp.arg1 = DialogConfig.dialogType;
                        rsp.what = Entry.MSG_RETRY;
                        Entry.uiHandler.sendMessage(rsp);
                        // This break sits inside the try block, not a loop, so it leaves the whole
                        // switch and skips the show call.
                        break;
                    }
                    // The title, sub-title, content and confirm text are read here at handling
                    // time, so a change to them between posting and handling is what gets shown.
                    ECNoticeUtil.showDialog(Entry.currentActivity, Entry.title, Entry.subTitle, Entry.content,
                            false, false, Entry.confirmText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case DialogConfig.menuType: {
                try {
                    if (null == Entry.currentActivity) {
                        Message rsp = new Message();
                        rsp.arg1 = DialogConfig.menuType;
                        rsp.what = Entry.MSG_RETRY;
                        Entry.uiHandler.sendMessage(rsp);
                        break;
                    }
                    ECNoticeUtil.showMenu(Entry.currentActivity, Entry.menuExpanded, Entry.showItemPriv, Entry.showItemMore,
                            Entry.showItemAd, Entry.show4399Py, Entry.showGb, Entry.huaweiChannel, Entry.title, Entry.subTitle,
                            Entry.content, Entry.confirmText, Entry.itemAdPosId, Entry.menuShown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case Entry.MSG_RETRY: {
                // re-post the original request after a short delay
                Entry.uiHandler.sendEmptyMessageDelayed(msg.arg1, 500);
                break;
            }
            case DialogConfig.ageTipsType: {
                try {
                    if (null == Entry.currentActivity) {
                        Message rsp = new Message();
                        rsp.arg1 = DialogConfig.ageTipsType;
                        rsp.what = Entry.MSG_RETRY;
                        Entry.uiHandler.sendMessage(rsp);
                        break;
                    }
                    // Entry.closeTime is multiplied by 1000 in long arithmetic, so 5 becomes 5000,
                    // and a large int value cannot wrap before being passed on.
                    ECNoticeUtil.showAgeTips(Entry.currentActivity, Entry.playerAge, DialogConfig.ageTipsTitle, Entry.showAgeTips,
                            DialogConfig.closeLabel, Entry.closeTime * 1000L, Entry.menuShown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
