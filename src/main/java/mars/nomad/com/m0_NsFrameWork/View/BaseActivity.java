package mars.nomad.com.m0_NsFrameWork.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Base of the app's activities: keeps the context, gives the loading overlay, alert and status bar
 * helpers, and registers the activity with EventBus while it exists when it has @Subscribe
 * methods. Subclasses set their content and call initView() and setEvent() themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before registering, because EventBus delivers sticky events inside register and a
        // handler may use the context.
        mContext = this;
        EventPoster.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity while it is torn
        // down.
        EventPoster.unregister(this);
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void setEvent();

    public Context getContext() {
        // Falls back to this when called before onCreate has set mContext.
        return mContext != null ? mContext : this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Paints the status bar black on API 21 and later; older versions keep the theme's.
     */
    protected void setStatusBarWrapper() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor takes effect only with this flag set.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.BLACK);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Shows the message in an alert with one OK button that closes it; nothing while finishing.
     */
    protected void showSimpleAlertDialog(String message) {
        try {
            // A dialog shown on a finishing activity can fail with a bad window token.
            if (isFinishing()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("확인", null)
                    .show();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Shows the given loading overlay over the screen.
     */
    protected void startLoading(RelativeLayout loadingLayout) {
        try {
            loadingLayout.setVisibility(View.VISIBLE);
            // bringToFront moves the overlay to the end of its parent's children, so it draws
            // above views added after it.
            loadingLayout.bringToFront();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    protected void stopLoading(RelativeLayout loadingLayout) {
        try {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
