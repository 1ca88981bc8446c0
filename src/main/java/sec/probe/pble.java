/*
 * Caches the app's versionCode and versionName in static volatile fields after a successful
 * lookup, and finds an Activity by reflection. t() loads a class by name, calls one of its static
 * no-argument methods to get an instance, reads a private map field from it, and scans the map's
 * values for the first whose boolean field is false, returning the Activity held by that entry.
 * The class, method and field names all come from pgla.a.
 */
package sec.probe;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class pble {

    /**
     * Stays -1 until a lookup succeeds; t(Context) queries again on every call while the cached
     * value is 0 or below.
     */
    public static volatile int t = -1;
    public static volatile String z = "";

    public static int t(Context context) {
        if (t <= 0) {
            try {
                t = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Throwable ignored) {
            }
        }
        return t;
    }

    public static String z(Context context) {
        try {
            // The lookup runs only while z still holds its initial literal; a failed lookup leaves
            // it unchanged so the next call tries again.
            if (z == "") {
                z = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Throwable ignored) {
        }
        return z;
    }

    // 反射取得记录表，返回第一条标志字段为 false 的记录中的 Activity
    public static Activity t() {
        try {
            Class<?> cls = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            Object instance = cls.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0])).invoke(null);
            Field declaredField = cls.getDeclaredField((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            declaredField.setAccessible(true);
            // The map is cast to HashMap below KitKat and to ArrayMap from KitKat on; a wrong cast
            // throws ClassCastException, which the catch turns into null.
            Map map = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? (HashMap) declaredField.get(instance) : (ArrayMap) declaredField.get(instance);
            if (map.size() <= 0) {
                return null;
            }
            for (Object entry : map.values()) {
                Class<?> entryClass = entry.getClass();
                Field flagField = entryClass.getDeclaredField((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(entry)) {
                    Field activityField = entryClass.getDeclaredField((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(entry);
                }
            }
            return null;
        } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
            return null;
        }
    }
}
