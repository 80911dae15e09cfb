package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bb.dialog.lib.CopyrightInfo;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ecdialog.EcDialogConfig;

/**
 * The notice plug-in. Its init params fill the static fields that NoticeHandler reads; every
 * activity created afterwards goes through NoticeLifecycleCallbacks.
 */
public class Entry extends BaseEntry {
    /**
     * These are read elsewhere in the package after onApplicationCreate. Until then they hold Java
     * defaults (false and null), and when the class check fails this file never sets them.
     */
    static boolean isShow, isLinkOut, isOnlyOne, isExitGame, isShowExitBtn;
    static String confirmText, exitBtnText;
    static String gameMainName;
    static boolean isStop;
    static String activityName;

    NoticeHandler handler;

    /**
     * Fills BaseEntry's name, version and permission fields from NoticeConfig, so the plug-in
     * identifies itself before any lifecycle call.
     */
    public Entry() {
        sdkNm = NoticeConfig.noticeTag;
        sdkVer = NoticeConfig.version;
        sdkPermission = NoticeConfig.emptyArray;
    }

    /**
     * Opens className by explicit name inside the activity's own package, then finishes the
     * calling activity so that Back does not return to it.
     */
    static void startGameMain(Activity activity, String className) {
        activity.startActivity(new Intent().setClassName(activity, className));
        activity.finish();
    }

    @Override
    public void onApplicationCreate() {
        // Without that class the plug-in stops here with error 112. No field below is filled and
        // no lifecycle callbacks are registered, so no activity is ever handled.
        if (Ut.getCls(mContext.getClassLoader(), NoticeConfig.utilClassName) == null) {
            if (null != mInitListener) {
                mInitListener.onFail(new HNAdError(112, NoticeConfig.missingMainClassMsg));
            }
            return;
        }
        // A missing key turns each switch off and gives the two button labels NoticeConfig's agree
        // and refuse labels.
        isShow = mInitParams.optBoolean(NoticeConfig.showNoticeKey, false);
        isLinkOut = mInitParams.optBoolean(NoticeConfig.linkOutKey, false);
        isOnlyOne = mInitParams.optBoolean(NoticeConfig.onlyOneKey, false);
        confirmText = mInitParams.optString(NoticeConfig.confirmTextKey, NoticeConfig.agreeLabel);
        isExitGame = mInitParams.optBoolean(NoticeConfig.exitGameKey, false);
        exitBtnText = mInitParams.optString(NoticeConfig.exitBtnTextKey, NoticeConfig.refuseLabel);
        isShowExitBtn = mInitParams.optBoolean(NoticeConfig.showExitBtnKey, false);

        // The company type selects the default subtitle and a body made of a feedback HTML block
        // followed by a policy HTML block. A missing key reads typeCode1, and any code without its
        // own case gets the Alpha pair. The choice goes into NoticeConfig's statics for every
        // later reader.
        switch (mInitParams.optInt(NoticeConfig.compTypeKey, NoticeConfig.typeCode1)) {
            case NoticeConfig.typeCode2:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameBeta;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlBeta + NoticeConfig.policyHtmlRoot;
                break;
            case NoticeConfig.typeCode4:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameGamma;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlGamma + NoticeConfig.policyHtmlGamma;
                break;
            case NoticeConfig.typeCode5:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameDelta;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlDelta + NoticeConfig.policyHtmlDelta;
                break;
            case NoticeConfig.typeCode7:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameEpsilon;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlEpsilon + NoticeConfig.policyHtmlEpsilon;
                break;
            case NoticeConfig.typeCode8:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameZeta;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlZeta + NoticeConfig.policyHtmlZeta;
                break;
            case NoticeConfig.typeCode9:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameEta;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlEta + NoticeConfig.policyHtmlEta;
                break;
            default:
                NoticeConfig.defaultSubTitle = NoticeConfig.companyNameAlpha;
                NoticeConfig.defaultContent = NoticeConfig.feedbackHtmlAlpha + NoticeConfig.policyHtmlAlpha;
                break;
        }
        // optString without a default leaves an empty string when the key is missing, so both
        // fields are always non-null after this.
        CopyrightInfo.copyrightOwner = mInitParams.optString(NoticeConfig.gameZzqrKey);
        CopyrightInfo.registrationNumber = mInitParams.optString(NoticeConfig.gameRzdjhKey);

        // Prepends the app label to whatever the title currently holds, so each successful run
        // adds the label once more.
        NoticeConfig.privacyPolicyTitle = EcDialogConfig.getAppLabel(mContext) + NoticeConfig.privacyPolicyTitle;
        // Success is reported before the callbacks are registered, so the listener runs before any
        // activity is tracked.
        if (null != mInitListener) {
            mInitListener.onSuccess();
        }
        // Registration happens only when the context is the Application itself. With any other
        // context init still succeeds, but no activity is watched.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new NoticeLifecycleCallbacks(this));
        }
    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    /**
     * This and the other activity hooks do nothing. Per-activity work runs through the
     * NoticeLifecycleCallbacks registered above.
     */
    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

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
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }
}
