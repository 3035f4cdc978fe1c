/*
 * Each call opens the one named preferences file again through getPreferences, so the class holds
 * no state of its own and any Context of the app reaches the same values. Getters hand back the
 * caller's default when the key is absent and also when the read throws. Setters write through
 * commit() and log any exception instead of passing it up.
 */
package mars.nomad.com.m0_database.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import mars.nomad.com.m0_database.Util.DbErrorController;

/**
 * Reads and writes single values in the app's private SharedPreferences file. A failed read
 * returns the given default.
 */
public class SharedObject {

    /**
     * Every getter and setter uses this single file name, so a key written by one setter is read
     * back by the matching getter.
     */
    private static final String PREF_NAME = "NsSharedObject";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getProperty_string(Context context, String key, String defaultValue) {
        try {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type, and the catch below turns that case into the default as well.
            return getPreferences(context).getString(key, defaultValue);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return defaultValue;
    }

    public static boolean getProperty_boolean(Context context, String key, boolean defaultValue) {
        try {
            return getPreferences(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return defaultValue;
    }

    public static int getProperty_int(Context context, String key, int defaultValue) {
        try {
            return getPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return defaultValue;
    }

    /**
     * Written synchronously with commit().
     */
    public static void setProperty_boolean(Context context, String key, boolean value) {
        try {
            getPreferences(context).edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    public static void setProperty_int(Context context, String key, int value) {
        try {
            getPreferences(context).edit().putInt(key, value).commit();
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }
}
