/*
 * Stand-in for the notice dialog library (outside code): a plain AlertDialog with the texts it is
 * given, and the set of live activity class names.
 */
package com.recy.sloit;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

import java.util.HashSet;
import java.util.Set;

public class BBNoticeUtil {
    private static final Set<String> liveActivities = new HashSet<>();

    public static void showDialog(Activity activity, String title, String subTitle, String content,
                                  boolean isLinkOut, boolean isOnlyOne, String confirmText,
                                  boolean isExitGame, String exitBtnText, boolean isShowExitBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(subTitle + "<br/>" + content, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(confirmText, null);
        if (isShowExitBtn) {
            builder.setNegativeButton(exitBtnText, null);
        }
        builder.show();
    }

    public static void ioAc(String className, boolean alive) {
        if (alive) {
            liveActivities.add(className);
        } else {
            liveActivities.remove(className);
        }
    }

    public static boolean hasAc(String className) {
        return liveActivities.contains(className);
    }
}
