/*
 * Thin static wrappers: preference writes go through SharedPreferences, the string helpers are
 * plain concatenation with no separators or checks, and applyDimension converts a value using the
 * display metrics of a view.
 */
package common.util;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;

/**
 * Small shared helpers: preference writes, string joins and dimension conversion.
 */
public class PrefsUtils {

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public static void put(SharedPreferences prefs, String key, Object value) {
        // A null value is passed on as a null string, and SharedPreferences treats putString with
        // null as removing the key. Any other object is stored as its toString() text, so
        // put(prefs, "k", 3) stores "3".
        putString(prefs, key, value == null ? null : value.toString());
    }

    /**
     * Plain concatenation with no spacing or formatting: format("v", 3) returns "v3".
     */
    public static String format(String text, long value) {
        return text + value;
    }

    /**
     * Adds no separator, so dir must already end with one. For example, joinPath("dir/", "a.png")
     * gives "dir/a.png", but joinPath("dir", "a.png") gives "dira.png".
     */
    public static String joinPath(String dir, String name) {
        return dir + name;
    }

    /**
     * Appends to the builder that is passed in and returns all of its contents. A builder reused
     * across calls therefore keeps growing: after "a","b" and then "c","d", the result is "abcd".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder logBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Concatenates the name and the number: threadName("worker", 2) returns "worker2".
     */
    public static String threadName(String name, int type) {
        return name + type;
    }

    /**
     * Uses the display metrics of the view's resources. For example, 16 in COMPLEX_UNIT_DIP on a
     * display with density 2 returns 32 pixels.
     */
    public static float applyDimension(View view, int unit, float value) {
        return TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }
}
