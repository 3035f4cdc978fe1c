/*
 * Compares the installed app's version name with a store version and reports the result through a
 * three-way callback. compareVersion starts an AsyncTask whose doInBackground reads both values
 * into the task's own fields. onPostExecute then runs on the main thread, compares the two values
 * and picks the callback. If either value fails the StringChecker test, onVersionUnavailable fires
 * instead.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import mars.nomad.com.m0_logger.ErrorController;

public class MarketVersionCheck {
    public static String getMarketVersion(String packageName) {
        return null;
    }
    public static void compareVersion(Context mContext, IMarketVersionCallback callback){
        new AsyncTask<Void, Void, Void>() {
            private String store_version;
            private String device_version;

            @Override
            protected Void doInBackground(Void... params) {
                store_version = getMarketVersion(mContext.getPackageName());
                device_version = null;
                try {
                    // versionName is read from the PackageManager entry for this app's own
                    // package. If the lookup fails, the error is logged and device_version stays
                    // null, which leads to onVersionUnavailable.
                    device_version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorController.showError(e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if(StringChecker.isStringNotNull(store_version)
                        &&StringChecker.isStringNotNull(device_version)){
                    // Compared part by part as numbers, so "1.10" is newer than "1.9".
                    if (compareVersionName(store_version, device_version) > 0) {
                        // An update is reported only when the store version is strictly greater;
                        // equal versions take the else branch.
                        ErrorController.showMessage("[ActivityLoading] 업데이트 필요 : "+store_version+" - "+device_version);
                        callback.onUpdateRequired(store_version,device_version);
                    } else {
                        ErrorController.showMessage("[ActivityLoading] 업데이트 불필요 : "+store_version+" - "+device_version);
                        callback.onUpdateNotRequired(device_version);
                    }
                }
                else {
                    callback.onVersionUnavailable();
                }
            }
        }.execute();
    }

    /**
     * Compares dotted version names part by part as numbers; a missing part counts as 0.
     */
    public static int compareVersionName(String a, String b) {
        // The dot is escaped because split takes a regex. Every part must be a decimal integer,
        // otherwise Integer.parseInt throws NumberFormatException, for example on "1.0-beta".
        // Trace of "2.0" against "1.9.9": the first parts give 2 against 1, so the result is
        // positive at once.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            // Returns at the first part that differs, and callers rely only on the sign of the
            // result.
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Exactly one of these methods runs per compareVersion call, on the main thread, from
     * onPostExecute.
     */
    public interface IMarketVersionCallback{
        void onUpdateRequired(String store_version,String device_version);
        void onUpdateNotRequired(String device_version);
        void onVersionUnavailable();
    }
}
