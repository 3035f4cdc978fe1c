package mars.nomad.com.m0_NsFrameWork.Util;

import android.content.Intent;
import android.net.Uri;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Builds intents for outside apps.
 */
public class NsIntentUtil {

    /**
     * Hands over an ACTION_VIEW intent for the address. An empty address fails with a reason; if
     * the intent cannot be built, or the receiver of onSuccess fails to start it (no browser), the
     * error is reported and onFailed gets the reason.
     */
    public static void getWebIntent(String url, CommonCallback.SingleObjectCallback<Intent> callback) {
        try {
            // Null, empty and whitespace-only addresses all fail here, before any intent is built.
            if (!StringChecker.isStringNotNull(url)) {
                callback.onFailed("연결할 주소가 없습니다.");
                return;
            }
            // Uri.parse does not check the address, so a malformed one still reaches onSuccess.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            callback.onSuccess(intent);
        } catch (Exception e) {
            ErrorController.showError(e);
            // Also reached when onSuccess throws, so a caller may get onSuccess and then onFailed.
            callback.onFailed("웹 페이지를 열 수 없습니다.");
        }
    }
}
