/*
 * Navigation helpers built on ActivityManager: each builds an explicit Intent for a class found
 * through getClassByName, optionally sets an action, adds one extra and starts the screen. Four of
 * them use startActivityForResult with a fixed request code, and the last uses startActivity.
 * Three of them forward a caller-supplied Fragment to startActivityForResult. Every method catches
 * any exception and hands it to ErrorController.showError, so callers never see a failure.
 */
package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_database.ZzimCong.ZcCompanyDataModel;
import mars.nomad.com.m0_database.ZzimCong.ZcUserSimpleDataModel;
import mars.nomad.com.m0_logger.ErrorController;

public class ActivityManagerZzimCong extends ActivityManager {

    public static void goActivitySelectTag(Activity context, ActivityOptionsCompat transition, String action, String inputList) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivitySelectTag"));
            // Same rule in every helper here: the action is set only when StringChecker accepts
            // the string, otherwise the intent keeps no action.
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            intent.putExtra("inputList", inputList);
            // Passes null as the fragment, unlike the other result-returning helpers, and uses
            // request code 9512 to identify this screen's result.
            startActivityForResult(context, null, transition, intent, 9512);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void goActivityZcDateSubject(Activity context, Fragment targetFragment, ActivityOptionsCompat transition, String action, ZcCompanyDataModel item) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityZcDateSubject"));
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            // The data model goes in as a single "item" extra, which compiles only because
            // ZcCompanyDataModel is a type putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra("item", item);
            startActivityForResult(context, targetFragment, transition, intent, 9879);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void goActivityCompanyDetail(Activity context, Fragment targetFragment, ActivityOptionsCompat transition, String action, ZcCompanyDataModel item) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityCompanyDetail"));
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            intent.putExtra("item", item);
            startActivityForResult(context, targetFragment, transition, intent, 9880);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void goActivityZcUserProfile(Activity context, Fragment targetFragment, ActivityOptionsCompat transition, String action, ZcUserSimpleDataModel item) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityZcUserProfile"));
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            intent.putExtra("item", item);
            // Uses request code 9880, the same value goActivityCompanyDetail uses, so a result
            // carrying 9880 may come from either screen.
            startActivityForResult(context, targetFragment, transition, intent, 9880);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void goActivityReadAll(Activity context, ActivityOptionsCompat transition, String action, String content) {
        try {
            Intent intent = new Intent(context, getClassByName("ActivityReadAll"));
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            // The extra key is "contents" while the parameter is content; the receiving screen has
            // to read "contents".
            intent.putExtra("contents", content);
            startActivity(context, intent, transition);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
