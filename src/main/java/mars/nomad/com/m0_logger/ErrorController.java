package mars.nomad.com.m0_logger;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Central reporting point of the app: errors and messages go to the log, short notices to a Toast.
 */
public class ErrorController {

    private static final String TAG = "NsErrorController";

    /**
     * Logs the exception with its stack trace; a null exception is logged as such.
     */
    public static void showError(Exception e) {
        // Passing e as the throwable makes Log print its stack trace; a null one prints none.
        Log.e(TAG, "[Error] " + (e != null ? e.toString() : "null"), e);
    }

    public static void showMessage(String message) {
        Log.d(TAG, "[Message] " + message);
    }

    /**
     * Shows a short Toast; a null context only logs the message.
     */
    public static void showToast(Context context, String message) {
        try {
            if (context == null) {
                showMessage(message);
                return;
            }
            // makeText needs a thread with a Looper; called off one, it throws into the catch and
            // is only logged.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            showError(e);
        }
    }
}
