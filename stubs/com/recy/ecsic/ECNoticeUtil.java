/*
 * Stand-in for the ecdialog library (outside code): plain AlertDialogs for the privacy dialog, the
 * menu (a list of the items its flags switch on) and the age tips (closed after the given time).
 */
package com.recy.ecsic;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class ECNoticeUtil {

    public static void showDialog(Activity activity, String title, String subTitle, String content,
                                  boolean isLinkOut, boolean isOnlyOne, String confirmText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(subTitle + "<br/>" + content, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(confirmText, null)
                .show();
    }

    public static void showMenu(Activity activity, boolean expanded, boolean showPriv, boolean showMore,
                                boolean showAd, boolean show4399Py, boolean showGb, boolean huawei,
                                String title, String subTitle, String content, String confirmText,
                                String adPosId, boolean shown) {
        List<String> items = new ArrayList<>();
        if (showPriv) items.add("隐私政策");
        if (showMore) items.add("更多游戏");
        if (showAd) items.add("广告");
        if (show4399Py) items.add("4399");
        if (showGb) items.add("gb");
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), null)
                .show();
    }

    public static void showAgeTips(Activity activity, int age, String title, boolean show,
                                   String closeLabel, long closeMillis, boolean menuShown) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(age + "+")
                .setPositiveButton(closeLabel, null)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, closeMillis);
    }
}
