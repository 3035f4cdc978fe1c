package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.Intent;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Launch helpers for the screens shared by the apps, resolved by registered name through
 * getClassByName.
 */
public class ActivityManagerCommon extends ActivityManager {

    /**
     * Opens the shared web view screen ("ActivityCommonWebView") on the page, with the title for
     * its top bar, under the extras "url" and "title".
     */
    public static void goActivityCommonWebView(Activity context, String url, String title) {
        try {
            // Works only after the launcher has registered this name with addClass; otherwise the
            // catch reports it and nothing opens.
            Intent intent = new Intent(context, getClassByName("ActivityCommonWebView"));
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            // Opened without a transition.
            startActivity(context, intent, null);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
