/*
 * Stand-in for the outside resource-by-name helper: the id of a resource in the app's package, 0 when there is none.
 */
package sdc.sdy.sxc;

import android.content.Context;

public class ResUtil {
    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return find(context, name, "mipmap");
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
