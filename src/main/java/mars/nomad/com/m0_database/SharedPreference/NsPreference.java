/*
 * Caches three stored settings in static fields, reading each through SharedObject on first use
 * with a default of false or 0. Each setter writes the new value through SharedObject and then
 * resets its cache to null, so the next getter call reads the stored value again instead of
 * returning the old one.
 */
package mars.nomad.com.m0_database.SharedPreference;

import android.content.Context;

public class NsPreference {

    private static Boolean isLoginIdSaved = null;

    public static Boolean isLoginIdSaved(Context context) {
        // Null means not loaded yet or cleared by the setter; the key string here must match the
        // one the setter writes.
        if(isLoginIdSaved == null){
            isLoginIdSaved = SharedObject.getProperty_boolean(context, "isLoginIdSaved", false);
        }

        return isLoginIdSaved;
    }

    public static void setLoginIdSaved(Context context, Boolean saved){
        SharedObject.setProperty_boolean(context, "isLoginIdSaved", saved);
        isLoginIdSaved = null;
    }

    private static Integer mPushRequestCode = null;

    public static Integer getPushRequestCode(Context context) {
        if(mPushRequestCode == null){
            mPushRequestCode = SharedObject.getProperty_int(context, "mPushRequestCode", 0);
        }

        return mPushRequestCode;
    }

    public static void setPushRequestCode(Context context, Integer code){
        SharedObject.setProperty_int(context, "mPushRequestCode", code);
        mPushRequestCode = null;
    }

    private static Integer mBioWatchDebug = null;

    public static Integer getBioWatchDebug(Context context) {
        if(mBioWatchDebug == null){
            mBioWatchDebug = SharedObject.getProperty_int(context, "mBioWatchDebug", 0);
        }

        return mBioWatchDebug;
    }

    public static void setBioWatchDebug(Context context, Integer code){
        SharedObject.setProperty_int(context, "mBioWatchDebug", code);
        mBioWatchDebug = null;
    }

}
