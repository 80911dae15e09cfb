/*
 * Acts as a dialog plug-in for the ad platform: it checks that a helper class is loadable and
 * registers an activity tracker when the application is created. When an activity is created, it
 * reads the `mInitParams` JSON into package-visible static fields: dialog texts, menu flags and
 * age-tip settings. `showDialog` then posts a delayed message to a main-looper handler that uses
 * those fields. The statics are shared by every instance, so the latest `onActivityCreate` call
 * decides what is shown.
 */
package com.hn.union.ecdialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;

public class Entry extends BaseEntry {
	/**
	 * Set on every `onActivityCreate`, even when params are missing; `showDialog` does nothing
	 * while this is null.
	 */
	static Activity currentActivity;
	static String title, subTitle, content, confirmText;
	private static boolean showEntry;
	@SuppressLint("HandlerLeak")
	static Handler uiHandler = new DialogMessageHandler(Looper.getMainLooper());
	private static final int MSG_SHOW_DIALOG = 1;
	private static final int MSG_SHOW_MENU = 2;
	static final int MSG_RETRY = 3;
	private static final int MSG_SHOW_AGE_TIPS = 4;
	/**
	 * Delay in milliseconds before the show-dialog message is delivered.
	 */
	static final long SHOW_DELAY_MS = 500;

	/**
	 * The sub-item flags are read from params only when `showMenu` is true; otherwise they keep
	 * their earlier static values.
	 */
	static boolean showMenu, showItemAd, showItemPriv, showItemMore,
			menuExpanded, show4399Py, showGb, huaweiChannel;

	/**
	 * Defaults to "def" when the menu is enabled but `item_ad_posid` is absent.
	 */
	static String itemAdPosId;

	/*
	 * 青少年防沉迷系统弹窗
	 */
	static boolean showAgeTips;
	static int playerAge;
	static String ageContent;
	static long closeTime;

	static boolean ageTipsShown, menuShown;
	static String gmName;
	private static String iapChannelId;

	/**
	 * Read from `comp_type` with a default of 1; it selects the company name and the HTML variants
	 * below.
	 */
	private static int compType;
	/**
	 * Registered only in `onApplicationCreate`, and only when `mContext` is an `Application`.
	 */
	private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityTracker(
			this);

	public Entry() {
		sdkNm = "ecdialog";
		sdkVer = "1.2.1";
		sdkPermission = DialogConfig.emptyStringArray;
	}

	private static boolean flagThree;

	static boolean reverse;

	/**
	 * Finds the channel id from a string resource, or from application meta-data when the resource
	 * id is below 1, and returns early if neither exists. It only ever sets flags to true, so it
	 * adds to the menu flags parsed from params and never clears them.
	 */
	private void detectChannel(Activity ac) {
		try {
			if (ac == null) {
				Ut.logE("ac is null");
				return;
			}
			int strid = Ut.getStringId(ac, "ec_iap_channel_id");
			if (strid < 1) {
				Ut.logE("strid is " + strid);
				iapChannelId = Ut.getMetaDataFromApplication(ac,
						"ec_iap_channel_id", null);
				Ut.logE("strid md is " + iapChannelId);
				if (iapChannelId == null) {
					return;
				}
			}
			String channelId = iapChannelId;
			if (null == channelId) {
				channelId = ac.getResources().getString(strid);
			}
			// Exact string matches; any other non-null id, except "jrtt", turns on the privacy
			// item.
			if ("1006".equals(channelId) || "1070".equals(channelId)) {
				showItemMore = true;
				showItemPriv = true;
			} else if ("1007".equals(channelId) || "1017".equals(channelId)) {
				showItemPriv = true;
			}else if("jrtt".equals(channelId)){
				showGb = true;
			}
			else
				showItemPriv = true;
			menuExpanded = true;
			// Package-name suffix rules are applied after the channel rules and add further flags.
			// For example, a name ending in ".huawei" sets `menuExpanded` and `huaweiChannel`.
			String packageName = ac.getPackageName();
			if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".nearme.gamecenter")) {
				showItemMore = true;
				showItemPriv = true;
				menuExpanded = true;
			} else if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".vivo")
					|| packageName.endsWith(".mi") || packageName.endsWith(".mig")) {
				showItemPriv = true;
				menuExpanded = true;
				showGb = true;
			} else if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".huawei")) {
				menuExpanded = true;
				huaweiChannel = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On API 28+ the window may draw into short-edge cutouts. Older versions request no title and
	 * fullscreen flags instead; `requestFeature` throws if content was already set, and the catch
	 * absorbs that. Both paths then hide the navigation bar and lay out stably behind the system
	 * bars.
	 */
	@TargetApi(Build.VERSION_CODES.P)
	static void setCutoutFullscreen(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams attr = activity.getWindow()
						.getAttributes();
				attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				activity.getWindow().setAttributes(attr);
			} else {
				activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			activity.getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reflects `is_show_entry`, or the config fallback, from the last `onActivityCreate`.
	 */
	public static boolean needShowEntry() {
		return showEntry;
	}

	/**
	 * Posts the show message after `SHOW_DELAY_MS` instead of showing directly; it is a no-op
	 * before any activity was created.
	 */
	public static void showDialog() {
		Ut.logD("showDialog");
		if (Entry.currentActivity == null) {
			Ut.logD("ac is nil.");
			return;
		}
		if (Entry.uiHandler != null) {
			Ut.logD("showDialog send");
			Entry.uiHandler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, SHOW_DELAY_MS);
		} else {
			Ut.logD("handler is nil.");
		}
	}

	@Override
	public void onActivityCreate(final Activity activity) {
		Entry.currentActivity = activity;
		// Without init params every text and flag keeps its previous static value.
		if (null == mInitParams) {
			return;
		}
		compType = mInitParams.optInt("comp_type", 1);

		// A present but empty "title" still falls through to `privacyMenuTitle` on the next step.
		title = mInitParams.has("title") ? mInitParams.optString("title")
				: EcDialogConfig.getTitle(currentActivity);
		title = TextUtils.isEmpty(title) ? DialogConfig.privacyMenuTitle
				: title;
		subTitle = mInitParams.has("sub_title") ? mInitParams
				.optString("sub_title") : EcDialogConfig
				.getSubTitle(currentActivity);
		// Chooses a company name by `compType`; when none of the `isType` checks match,
		// `companyNameA` is used.
		subTitle = TextUtils.isEmpty(subTitle) ? (EcDialogConfig
				.isType1(compType) ? DialogConfig.companyNameA
				: (EcDialogConfig.isType2(compType) ? DialogConfig.companyNameB
						: (EcDialogConfig.isType4(compType) ? DialogConfig.companyNameC
								: (EcDialogConfig.isType5(compType) ? DialogConfig.companyNameD
										: (EcDialogConfig.isType7(compType) ? DialogConfig.companyNameE
												: (EcDialogConfig.isType8(compType) ? DialogConfig.companyNameF
														: (EcDialogConfig
																.isType9(compType) ? DialogConfig.companyNameG
																: DialogConfig.companyNameA)))))))
				: subTitle;
		content = mInitParams.has("content") ? mInitParams.optString("content")
				: EcDialogConfig.getContent(currentActivity);
		boolean hasLabel = EcDialogConfig.hasAppLabel(mContext);
		// Same `compType` selection as the subtitle, also defaulting to variant A.
		String feedbackHtml = (EcDialogConfig.isType1(compType) ? DialogConfig.feedbackHtmlA
				: (EcDialogConfig.isType2(compType) ? DialogConfig.feedbackHtmlB
						: (EcDialogConfig.isType4(compType) ? DialogConfig.feedbackHtmlC
								: (EcDialogConfig.isType5(compType) ? DialogConfig.feedbackHtmlD
										: (EcDialogConfig.isType7(compType) ? DialogConfig.feedbackHtmlE
												: (EcDialogConfig.isType8(compType) ? DialogConfig.feedbackHtmlF
														: (EcDialogConfig
																.isType9(compType) ? DialogConfig.feedbackHtmlG
																: DialogConfig.feedbackHtmlA)))))));
		String privacyHtml = (EcDialogConfig.isType1(compType) ? DialogConfig.privacyHtmlA
				: (EcDialogConfig.isType2(compType) ? DialogConfig.privacyHtmlB
						: (EcDialogConfig.isType4(compType) ? DialogConfig.privacyHtmlC
								: (EcDialogConfig.isType5(compType) ? DialogConfig.privacyHtmlD
										: (EcDialogConfig.isType7(compType) ? DialogConfig.privacyHtmlE
												: (EcDialogConfig.isType8(compType) ? DialogConfig.privacyHtmlF
														: (EcDialogConfig
																.isType9(compType) ? DialogConfig.privacyHtmlG
																: DialogConfig.privacyHtmlA)))))));
		// With an empty content and an app label the result is feedback+privacy; with an empty
		// content and no label it is privacy only; with given content and a label it is
		// feedback+content; with given content and no label the content is kept unchanged.
		content = TextUtils.isEmpty(content) ? (hasLabel ? (feedbackHtml + privacyHtml)
				: privacyHtml) : (!hasLabel ? content
				: (feedbackHtml + content));

		confirmText = mInitParams.has("confirm_text") ? mInitParams
				.optString("confirm_text") : EcDialogConfig
				.getConfirmText(currentActivity);
		// Falls back to a fixed close label when `confirm_text` is absent or empty.
		confirmText = TextUtils.isEmpty(confirmText) ? "关闭" : confirmText;
		Entry.showEntry = mInitParams.has("is_show_entry") ? mInitParams
				.optBoolean("is_show_entry") : EcDialogConfig
				.isShowEntry(currentActivity);
		showMenu = mInitParams.has("is_show_menu") ? mInitParams
				.optBoolean("is_show_menu") : false;

		// Null fallback, so `gmName` stays null when `gm_name` is missing.
		gmName = mInitParams.optString("gm_name", null);

		Ut.logD("smenu:" + showMenu);
		if (showMenu) {
			showItemAd = mInitParams.has("is_show_item_ad") ? mInitParams
					.optBoolean("is_show_item_ad") : false;
			showItemMore = mInitParams.has("is_show_item_more") ? mInitParams
					.optBoolean("is_show_item_more") : false;
			showItemPriv = mInitParams.has("is_show_item_priv") ? mInitParams
					.optBoolean("is_show_item_priv") : false;
			show4399Py = mInitParams.has("is_show_4399_py") ? mInitParams
					.optBoolean("is_show_4399_py") : false;
			showGb = mInitParams.has("is_show_gb") ? mInitParams
					.optBoolean("is_show_gb") : false;
			menuExpanded = mInitParams.has("is_menu_exp") ? mInitParams
					.optBoolean("is_menu_exp") : false;
			itemAdPosId = mInitParams.has("item_ad_posid") ? mInitParams
					.optString("item_ad_posid") : "def";
			// Runs after the params are parsed, so channel rules can only turn on items that
			// params left off.
			detectChannel(activity);
		}
		showAgeTips = mInitParams.optBoolean("is_show_agetips", false);
		if (showAgeTips) {
			playerAge = mInitParams.optInt("player_age", 12);
			// Any age of 2 or less, negatives included, becomes 12; for example, player_age 2
			// gives 12, while 16 stays 16.
			playerAge = playerAge <= 2 ? 12 : playerAge;
			ageContent = mInitParams
					.optString(
							"age_content",
							"1.本游戏适用于年满@age周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n"
									+ "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n"
									+ "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略,来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n"
									+ "</p>");
			// An explicitly empty `age_content` is replaced by the same default text, so the
			// `@age` substitution always has input.
			if (TextUtils.isEmpty(ageContent)) {
				ageContent = "1.本游戏适用于年满@age周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n"
						+ "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n"
						+ "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略,来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n"
						+ "</p>";

			}
			// `replaceAll` treats "@age" as a regex; the replacement is digits only. With
			// playerAge 16, "年满@age周岁" becomes "年满16周岁".
			ageContent = ageContent.replaceAll("@age",
					String.valueOf(playerAge));
			closeTime = mInitParams.optLong("close_time", DialogConfig.timeoutSeconds);
			// Zero is mapped back to `timeoutSeconds`; other values, negatives included, are kept.
			closeTime = (0L == closeTime) ? DialogConfig.timeoutSeconds : closeTime;
		}
		reverse = mInitParams.optBoolean("reverse", false);
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {
		// Drops the cached config when any tracked activity is destroyed.
		EcDialogConfig.cachedConfig = null;
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {

	}

	@Override
	public void onConfigurationChanged(Activity activity,
			Configuration newConfig) {

	}

	@Override
	public void onApplicationCreate() {
		// Looks the class up by name through the app class loader. On failure it reports error 112
		// and returns, which skips the title prefix, the success callback and the lifecycle
		// registration.
		Class<?> ecUtil = Ut.getCls(mContext.getClassLoader(),
				"com.recy.ecsic.ECNoticeUtil");
		if (ecUtil == null) {
			if (null != mInitListener) {
				mInitListener.onFail(new HNAdError(112,
						"找不到jar主类..."));
			}
			return;
		}
		// Prepends the app label on each successful call, before any activity reads the title
		// fallback.
		DialogConfig.privacyMenuTitle = EcDialogConfig.getAppLabel(mContext)
				+ DialogConfig.privacyMenuTitle;
		if (null != mInitListener) {
			mInitListener.onSuccess();
		}
		// The tracker is registered only when the context is an `Application`; otherwise no
		// activity callbacks arrive through it.
		if (mContext instanceof Application) {
			((Application) mContext)
					.registerActivityLifecycleCallbacks(lifecycleCallbacks);
		}
	}

	@Override
	public void onApplicationLowMemory(Context context) {

	}

	@Override
	public void onApplicationConfigurationChanged(Context context,
			Configuration newConfig) {

	}

	@Override
	public void onApplicationTerminate(Context context) {

	}

}
