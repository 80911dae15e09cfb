/*
 * Reads the config of the tool named "ECDialogTool" from a stored string parameter and exposes its
 * title, text and entry-flag fields. It also offers helpers for channel checks, the app label and
 * manifest meta-data. loadConfig keeps the first non-null result in cachedConfig; a null result is
 * not kept, so each getter retries the lookup until one succeeds. loadToolConfig reads the value
 * stored under a hashed key and decrypts it with Ut.decry_RC4_string. It then finds in data.q the
 * entry whose q1 equals the tool name and Base64-decodes that entry's q3 into the returned JSON.
 */
package com.hn.union.ecdialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

public class EcDialogConfig {

    /**
     * Shared by every caller and returned for any Activity once set; setting it back to null
     * forces the next getter to reload.
     */
    public static JSONObject cachedConfig;

    public static String getTitle(Activity activity) {
        JSONObject object = loadConfig(activity);
        // optString gives "" for a missing key, so null from these getters means only that no
        // config was found.
        return object != null ? object.optString("title") : null;
    }

    public static String getSubTitle(Activity activity) {
        JSONObject object = loadConfig(activity);
        return object != null ? object.optString("sub_title") : null;
    }

    public static String getContent(Activity activity) {
        JSONObject object = loadConfig(activity);
        return object != null ? object.optString("content") : null;
    }

    public static String getConfirmText(Activity activity) {
        JSONObject object = loadConfig(activity);
        return object != null ? object.optString("confirm_text") : null;
    }

    public static boolean isShowEntry(Activity activity) {
        JSONObject object = loadConfig(activity);
        // False both when no config exists and when is_show_entry is absent or not true.
        return object != null && object.optBoolean("is_show_entry");
    }

    private static JSONObject loadConfig(Activity context) {
        if (cachedConfig != null) return cachedConfig;
        cachedConfig = loadToolConfig(context, "ECDialogTool");
        return cachedConfig;
    }

    /**
     * The stored config of the tool named in q1; the notice plug-in reads its own through this too.
     */
    public static JSONObject loadToolConfig(Context context, String toolName) {
        try {
            // Type 1 hashes the package name with "1" appended, e.g. "com.example.game" becomes
            // the SHA of "com.example.game1".
            String key = buildKey(context, 1);
            String rt = Ut.getStringParam(context, Ut.deCode("BAEmBAYNAA=="), key, Ut.deCode(""), 1);
            // A null or empty stored value skips straight to the null return.
            if (!Ut.isStringEmpty(rt)) {

                rt = Ut.decry_RC4_string(rt);

                JSONObject rtObj = new JSONObject(rt);

                // A missing "data" makes optJSONObject return null, so getJSONArray throws a
                // NullPointerException. A missing "q" makes getJSONArray throw JSONException. The
                // catch below turns both into a null result.
                JSONArray queue = rtObj.optJSONObject("data").getJSONArray("q");

                if (queue != null && queue.length() > 0) {
                    int size = queue.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject tool = queue.getJSONObject(i);
                        // The first entry whose q1 matches wins; later entries with the same q1
                        // are never read.
                        if (toolName.equals(tool.optString("q1"))) {
                            // The decoded bytes become text through the platform default charset
                            // before being parsed as JSON.
                            String decoded = new String(Base64.decode(tool.optString("q3"), Base64.DEFAULT));
                            return new JSONObject(decoded);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any decrypt, parse or decode failure is only logged, and the method falls through to
            // null.
            Ut.logD("param error");
        }
        return null;
    }

    public static boolean isIapChannel(Context context) {
        if (context == null) return false;
        // The package-name suffix check comes first and needs no resource lookup.
        if (context.getPackageName().endsWith(".nearme.gamecenter") || context.getPackageName().endsWith(".vivo")) {
            return true;
        }
        int strid = Ut.getStringId(context, "ec_iap_channel_id");
        // An id below 1 is treated as a missing ec_iap_channel_id resource, giving false.
        if (strid < 1) {
            Ut.logE("strid is " + strid);
            return false;
        }

        Resources resources = context.getResources();
        String channelId = resources.getString(strid);

        // Only these four ids give true; any other value, including an empty string, gives false.
        if ("1006".equals(channelId) || "1070".equals(channelId) || "1007".equals(channelId) || "1017".equals(channelId)) {
            return true;
        }

        return false;
    }


    public static boolean hasAppLabel(Context context) {
        // A null label and an empty label both count as having no label.
        return !TextUtils.isEmpty(getAppLabel(context));
    }

    public static String getAppLabel(Context context) {
        PackageManager pm;
        PackageInfo packageInfo;
        try {
            pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            int labelRes = applicationInfo.labelRes;
            // A positive labelRes is resolved through the app's own resources. Zero means no label
            // resource, so loadLabel is asked instead.
            if (labelRes > 0) {
                return context.getResources().getString(labelRes);
            } else {
                return (String) applicationInfo.loadLabel(pm);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name only prints the exception, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }


    private static String buildKey(Context ctx, int type) {
        String kv = null;
        // Without a context the key is the SHA of the type alone, e.g. of "1".
        if (ctx == null) {
            kv = String.valueOf(type);
        } else {
            kv = ctx.getPackageName() + String.valueOf(type);
        }
        kv = Ut.getSHA(kv);
        return kv;
    }

    public static String getMetaData(Context ctx, String key, String defVal) {
        String value = defVal;
        if (ctx != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager pm = ctx.getPackageManager();
                String packageName = ctx.getPackageName();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // When the manifest declares no meta-data, metaData is null and this throws.
                    // The catch turns that into defVal.
                    Object v = appInfo.metaData.get(key);
                    if (v != null) {
                        // Non-string values are turned into text, e.g. an Integer 123 becomes
                        // "123".
                        value = v instanceof String ? (String) v : String.valueOf(v);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static boolean isType1(int type){
        return type == 1;
    }
    public static boolean isType2(int type){
        return type == 2;
    }
    public static boolean isType4(int type){
        return type == 4;
    }
    public static boolean isType5(int type){
        return type == 5;
    }
    public static boolean isType7(int type){
        return type == 7;
    }
    public static boolean isType8(int type){
        return type == 8;
    }
    public static boolean isType9(int type){
        return type == 9;
    }

}
