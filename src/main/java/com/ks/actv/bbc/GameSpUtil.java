/*
 * Static helpers used by the splash activity. They read application meta-data from the manifest as
 * strings, lock the screen orientation from the ntf_ori_landscape flag, make the window full
 * screen, and show a privacy dialog. getMetaData serves the other lookups and never throws; it
 * falls back to the caller's default instead. applyOrientation and setFullScreen are called from
 * onCreate before setContentView.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.recy.sloit.BBNoticeUtil;

public class GameSpUtil {
    /**
     * Returned by getMetaData when GameHASpActivity reads the main class name. GameHASpActivity
     * compares the result against this value to detect a missing entry.
     */
    public static final String DEFAULT_VALUE = "def";
    public static final String FALSE_VALUE = "false";
    public static final String META_KEY_LANDSCAPE = "ntf_ori_landscape";
    public static final String META_KEY_MAIN = "ec_game_main";
    public static final String META_KEY_SP_PID = "ec_game_sp_pid";
    /**
     * Starts false and keeps the last parsed value across calls, since it is static.
     */
    private static boolean landscape;

    /**
     * getMetaData returns "false" when the key is missing, so a manifest without the entry gets
     * portrait.
     */
    public static void applyOrientation(Activity activity) {
        // Orientation is left untouched on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                landscape = Boolean.parseBoolean(getMetaData(activity, META_KEY_LANDSCAPE, FALSE_VALUE));
            } catch (Exception e) {
                Log.e("lpe", "e -- >" + e);
            }
            // Anything but "true" (any case) in ntf_ori_landscape gives portrait.
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Passes a title, an empty second text, an HTML body and two button labels (agree and
     * disagree) to BBNoticeUtil.showDialog, with the boolean arguments as they stand. Any
     * exception, including one from Class.forName, is only printed.
     */
    public static void showPrivacyDialog(Activity activity) {
        try {
            if (Class.forName("com.recy.sloit.BBNoticeUtil") != null) {
                BBNoticeUtil.showDialog(activity, "【示例公司-报告老板】隐私协议", "", "<p>  <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\">  向您提供包括但不限于游戏<b>下载</b>、<b>使用</b>、<b>充值</b>、<b>  客户服务</b>、<b>游戏资讯</b>、<b>论坛交流</b>等服务（以下称“本服务”）。<br><i>1、</i>本公司针对本服务所制  定的相关规定，包括但不限于本公司在游戏平台下运营的任何一款游戏所包含的游戏规则、用户处罚条例，客服条例等，以及本公司  就账号使用及管理、游戏充值等服务制定的相关服务协议、规则。<br><i>2、</i>本公司在此提示用户，请您在使用本服务前详细  阅读本协议的所有内容，尤其是免除、限制本公司责任或者限制用户权利的条款（特别是粗体下划线标注的内容）。<br><i>3、  </i>一旦您使用本服务，即表示您已阅读并完全同意接受本协议项下所述条款和条件的约束。如果您不同意本协议的任何条款，请您  不要使用本服务。未成年人应经其监护人陪同阅读本服务协议并表示同意，方可接受本服务协议。监护人应加强对未成年人的监督和  保护，因其未谨慎履行监护责任而损害未成年人利益或者本公司利益的，应由监护人承担责任。", false, true, "同意", true, "不同意", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultVal for a null context, an empty key, a missing ApplicationInfo, an absent
     * key or any exception. Non-string manifest values go through String.valueOf, so a boolean
     * true becomes "true".
     */
    public static String getMetaData(Context context, String key, String defaultVal) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            // Without GET_META_DATA, metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return defaultVal;
            }
            // When the app declares no meta-data at all, metaData is null. The resulting exception
            // is caught below, which returns defaultVal.
            Object value = info.metaData.get(key);
            if (value == null) {
                return defaultVal;
            }
            return value instanceof String ? (String) value : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("BBNotice", "ut get metadata fail. key=" + key + ", value=" + defaultVal);
            return defaultVal;
        }
    }

    /**
     * A null activity makes this a no-op. All window changes share one try, so the first exception
     * skips the steps after it.
     */
    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            try {
                // From API 28, content extends into the short-edge display cutout. Older versions
                // drop the title bar and go full screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(lp);
                } else {
                    // requestFeature throws if content has already been set. That exception is
                    // caught below, leaving the fullscreen flags and the system UI flags unset.
                    activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // Applied on every API level.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
