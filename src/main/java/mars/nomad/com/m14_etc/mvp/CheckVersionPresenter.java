/*
 * Reads the installed version from PackageManager and the store version through
 * MarketVersionCheck, and reports whether the store has a newer one. The two getters return
 * strings directly and fall back to "1.0" on any exception. getVersionCheckThread compares the two
 * on a new thread and answers through a callback. The class holds no state, so one instance can
 * serve several calls.
 */
package mars.nomad.com.m14_etc.mvp;

import android.content.Context;
import android.content.pm.PackageManager;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Util.MarketVersionCheck;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_logger.ErrorController;

public class CheckVersionPresenter {


    /**
     * Runs on the caller's thread; flag 0 asks PackageManager for the basic package info only.
     */
    public String getNowVersionName(Context context) {
        String result = null;
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ErrorController.showError(e);
            // The fallback is returned like a real value, so a failed lookup shows version 1.0 on
            // screen.
            result = "1.0";
        }
        return result;
    }

    public String getNewVersionName(Context context) {
        String result = null;
        try {
            // This call is made on the caller's thread; setUI calls it from a worker thread.
            result = MarketVersionCheck.getMarketVersion(context.getPackageName());
        } catch (Exception e) {
            ErrorController.showError(e);
            result = "1.0";
        }
        return result;
    }

    /**
     * Returns at once, and the callback runs later on the new thread, so callers must post any
     * view change to the UI thread themselves.
     */
    public void getVersionCheckThread(final Context context, final CommonCallback.SingleObjectCallback<Boolean> callback) {
        // This try covers only creating and starting the thread, not the work done inside run.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String marketVersion, currentVersion;

                    marketVersion = MarketVersionCheck.getMarketVersion(context.getPackageName());

                    try {
                        currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        ErrorController.showError(e);
                        // A null here sends the result to onFailed below instead of the
                        // comparison.
                        currentVersion = null;
                    }

                    // The comparison runs only when both lookups passed StringChecker; otherwise
                    // onFailed is called.
                    if (StringChecker.isStringNotNull(marketVersion) && StringChecker.isStringNotNull(currentVersion)) {
                        // Compared part by part as numbers, so "1.10" is newer than "1.9".
                        if (MarketVersionCheck.compareVersionName(marketVersion, currentVersion) > 0) {
                            ErrorController.showMessage("[CheckVersionPresenter] 업데이트 필요 : " + marketVersion + " - " + currentVersion);

                            callback.onSuccess(true);
                        } else {
                            ErrorController.showMessage("[CheckVersionPresenter] 업데이트 불필요 : " + marketVersion + " - " + currentVersion);

                            callback.onSuccess(false);
                        }
                    } else {
                        // The reason includes both values, so the log shows which lookup came back
                        // empty.
                        callback.onFailed("Failed to read version info : " + marketVersion + " - " + currentVersion);
                    }
                }
            }).start();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
