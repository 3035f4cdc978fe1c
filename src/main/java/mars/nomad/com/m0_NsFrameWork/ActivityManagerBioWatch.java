/*
 * Adds two navigation helpers to ActivityManager. Each builds an explicit Intent for a class
 * looked up by name through getClassByName, attaches string extras and starts it through the
 * inherited startActivity. Errors go to ErrorController.showError instead of reaching the caller.
 */
package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_logger.ErrorController;

public class ActivityManagerBioWatch extends ActivityManager {

    public static void goActivityProfileInput(Activity context, ActivityOptionsCompat transition, String action, String userID, String pNumber, String pw) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityProfileInput"));
            // The action is applied only when StringChecker accepts it; otherwise the intent
            // carries no action.
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            intent.putExtra("userId", userID);
            intent.putExtra("userPhone", pNumber);
            intent.putExtra("userPassword", pw);
            startActivity(context, intent, transition);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void goActivityAlert(Activity context, String abnormalData, String defaultInfo, String plan, String key) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityAlert"));
            intent.putExtra("abnormalData", abnormalData);
            intent.putExtra("defaultInfo", defaultInfo);
            intent.putExtra("plan", plan);
            intent.putExtra("key", key);
            // This helper takes no action or transition parameter, so the alert is always started
            // with a null transition.
            startActivity(context, intent, null);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
