/*
 * Writes database messages and exceptions, with stack trace, to the error log under the shared
 * MarsDb tag.
 */
package mars.nomad.com.m0_database.Util;

import android.util.Log;

public class DbErrorController {
    public static final String TAG = "MarsDb";

    public static void showMessage(String msg){
        Log.e(TAG, msg);
    }

    public static void showError(Exception e){
        Log.e(TAG, "Exception.", e);
    }
}
