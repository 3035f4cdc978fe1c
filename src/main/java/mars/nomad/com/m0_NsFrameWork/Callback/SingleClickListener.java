package mars.nomad.com.m0_NsFrameWork.Callback;

import android.os.SystemClock;
import android.view.View;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Click listener that runs its action once per tap and drops a further tap arriving within
 * MIN_CLICK_INTERVAL ms of the last accepted one, so a double tap does not act twice.
 */
public class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 600;

    private final CommonCallback.SingleActionCallback mCallback;
    private long mLastClickTime = 0;

    public SingleClickListener(CommonCallback.SingleActionCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            long now = SystemClock.elapsedRealtime();
            // A value of 0 means no tap accepted yet, so the first tap always passes. Taps at
            // 1000, 1400 and 1700 ms: 1400 is dropped, and 1700 passes (700 ms after 1000).
            if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
                return;
            }
            // Set before the action, so the window holds even when the action throws.
            mLastClickTime = now;
            mCallback.onAction();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
