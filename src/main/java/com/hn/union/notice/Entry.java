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
    static boolean isShow, isLinkOut, isOnlyOne, isExitGame, isShowExitBtn;
    static String confirmText, exitBtnText;
    static String gameMainName;
    static boolean isStop;
    static String activityName;

    NoticeHandler handler;

    public Entry() {
        sdkNm = NoticeConfig.noticeTag;
        sdkVer = NoticeConfig.version;
        sdkPermission = NoticeConfig.emptyArray;
    }

    static void startGameMain(Activity activity, String className) {
        activity.startActivity(new Intent().setClassName(activity, className));
        activity.finish();
    }

    @Override
    public void onApplicationCreate() {
        if (Ut.getCls(mContext.getClassLoader(), NoticeConfig.utilClassName) == null) {
            if (null != mInitListener) {
                mInitListener.onFail(new HNAdError(112, NoticeConfig.missingMainClassMsg));
            }
            return;
        }
        isShow = mInitParams.optBoolean(NoticeConfig.showNoticeKey, false);
        isLinkOut = mInitParams.optBoolean(NoticeConfig.linkOutKey, false);
        isOnlyOne = mInitParams.optBoolean(NoticeConfig.onlyOneKey, false);
        confirmText = mInitParams.optString(NoticeConfig.confirmTextKey, NoticeConfig.agreeLabel);
        isExitGame = mInitParams.optBoolean(NoticeConfig.exitGameKey, false);
        exitBtnText = mInitParams.optString(NoticeConfig.exitBtnTextKey, NoticeConfig.refuseLabel);
        isShowExitBtn = mInitParams.optBoolean(NoticeConfig.showExitBtnKey, false);

        switch (mInitParams.optInt(NoticeConfig.compTypeKey, NoticeConfig.typeCode1)) {
            case NoticeConfig.typeCode2:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameBeta;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlBeta + NoticeConfig.policyHtmlRoot;
                break;
            case NoticeConfig.typeCode4:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameGamma;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlGamma + NoticeConfig.policyHtmlGamma;
                break;
            case NoticeConfig.typeCode5:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameDelta;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlDelta + NoticeConfig.policyHtmlDelta;
                break;
            case NoticeConfig.typeCode7:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameEpsilon;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlEpsilon + NoticeConfig.policyHtmlEpsilon;
                break;
            case NoticeConfig.typeCode8:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameZeta;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlZeta + NoticeConfig.policyHtmlZeta;
                break;
            case NoticeConfig.typeCode9:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameEta;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlKf + NoticeConfig.policyHtmlEta;
                break;
            default:
                NoticeConfig.defaultText1 = NoticeConfig.companyNameAlpha;
                NoticeConfig.defaultText2 = NoticeConfig.feedbackHtmlAlpha + NoticeConfig.policyHtmlAlpha;
                break;
        }
        CopyrightInfo.copyrightOwner = mInitParams.optString(NoticeConfig.gameZzqrKey);
        CopyrightInfo.registrationNumber = mInitParams.optString(NoticeConfig.gameRzdjhKey);

        NoticeConfig.privacyPolicyTitle = EcDialogConfig.getAppLabel(mContext) + NoticeConfig.privacyPolicyTitle;
        if (null != mInitListener) {
            mInitListener.onSuccess();
        }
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
