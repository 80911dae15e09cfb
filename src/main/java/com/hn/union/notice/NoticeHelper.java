/*
 * Answers notice questions from the stored config of the tool named NoticeConfig.noticeName. Every
 * getter loads that JSON object afresh through EcDialogConfig.loadToolConfig and reads one key,
 * strings through text and switches through isTrue. Nothing is held between calls, so each answer
 * reflects the config as it stands at the moment of asking.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.content.Context;

import com.hn.union.ecdialog.EcDialogConfig;

import org.json.JSONObject;

/**
 * Reads the notice texts and switches from the host's stored config (the "Notice" tool). Each
 * getter returns null, or false, when no config can be loaded.
 */
class NoticeHelper {

    private static JSONObject loadConfig(Context context) {
        return EcDialogConfig.loadToolConfig(context, NoticeConfig.noticeName);
    }

    /**
     * Uses the same key as Entry.isShow, but reads the stored config instead of the init params.
     */
    static boolean isNtfActivity(Activity activity) {
        return isTrue(activity, NoticeConfig.showNoticeKey);
    }

    static String getTitle(Activity activity) {
        return text(activity, NoticeConfig.titleKey);
    }

    static String getSubTitle(Activity activity) {
        return text(activity, NoticeConfig.subTitleKey);
    }

    static String getContent(Activity activity) {
        return text(activity, NoticeConfig.contentKey);
    }

    static String getConfirmText(Activity activity) {
        return text(activity, NoticeConfig.confirmTextKey);
    }

    static String getExitBtnText(Activity activity) {
        return text(activity, NoticeConfig.exitBtnTextKey);
    }

    static boolean isLinkOut(Activity activity) {
        return isTrue(activity, NoticeConfig.linkOutKey);
    }

    static boolean isOnlyOne(Activity activity) {
        return isTrue(activity, NoticeConfig.onlyOneKey);
    }

    static boolean isExitGame(Activity activity) {
        return isTrue(activity, NoticeConfig.exitGameKey);
    }

    static boolean isShowExitBtn(Activity activity) {
        return isTrue(activity, NoticeConfig.showExitBtnKey);
    }

    /**
     * The manifest meta-data value of key, or defVal when there is none.
     */
    static String findMainClass(Context context, String key, String defVal) {
        return EcDialogConfig.getMetaData(context, key, defVal);
    }

    /**
     * Null means no config could be loaded, while a loaded config without the key gives an empty
     * string. Callers must treat both as absent.
     */
    private static String text(Context context, String key) {
        JSONObject object = loadConfig(context);
        return object != null ? object.optString(key) : null;
    }

    /**
     * False when no config loads or the key is missing, so a switch stays off unless the stored
     * config turns it on.
     */
    private static boolean isTrue(Context context, String key) {
        JSONObject object = loadConfig(context);
        return object != null && object.optBoolean(key);
    }
}
