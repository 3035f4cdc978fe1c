/*
 * Builds ActivityVersionInfo and ActivityOpenSourceLicense through Robolectric's full lifecycle
 * and drives them by clicks. The version screen's store lookup runs on a worker thread. The test
 * polls the error log for its failure message, then idles the main looper so the posted UI changes
 * apply. The update dialog's buttons are clicked through dialogButton, which also idles the looper
 * so their effects show before the asserts. The licence list is bound position by position through
 * its adapter to check every entry's text.
 */
package mars.nomad.com.m14_etc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mars.nomad.com.m0_NsFrameWork.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version-info and open-source-licence screens, started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the given button of the latest (support) dialog. */
    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void versionInfoShowsInstalledVersionAndFailedStoreCheckKeepsButtons() throws Exception {
        ShadowLog.clear();
        ActivityVersionInfo a = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        // Once created, the screen is the one the application reports as current.
        assertSame(a, BaseApplication.getCurrentActivity());
        // The installed version shows at once, while the new-version field stays empty because the
        // store gives no answer.
        assertEquals("1.0.0", text(a, R.id.textViewNowVersion));
        assertEquals("", text(a, R.id.textViewNewVersion));

        // The store lookup answers nothing, so the worker thread reports failure.
        String failed = "[Message] Failed to read version info : null - 1.0.0";
        // Polls up to 100 times at 20 ms, about 2 s, for the worker thread's failure log,
        // searching the tag's log list as one string.
        for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("NsErrorController").toString().contains(failed); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("NsErrorController").toString().contains(failed));
        // Runs the main-thread updates posted after the failure, which leave both version buttons
        // gone.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.findViewById(R.id.buttonNowVersion).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.buttonNewVersion).getVisibility());

        // The update dialog offers the store.
        a.findViewById(R.id.buttonNewVersion).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Robolectric records the started intent without needing an app that handles it, so the
        // screen stays open.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=mars.nomad.com.cimilre", store.getDataString());
        assertFalse(a.isFinishing());

        // No store app: the toast is shown and the screen closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.buttonNewVersion).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The screen's fallback toast text has to be shown before it finishes.
        assertEquals("정식 출시 안됨. 정식 출시 후 동작합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void versionInfoCancelAndBackClose() {
        ActivityVersionInfo a = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        a.findViewById(R.id.buttonNewVersion).performClick();
        // The negative button of the update dialog closes the screen.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());

        ActivityVersionInfo b = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        // The back area closes a fresh instance of the screen.
        b.findViewById(R.id.relativeLayoutBack).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void openSourceListsEightLibrariesInOrderAndTopBarCloses() {
        ActivityOpenSourceLicense a = Robolectric.buildActivity(ActivityOpenSourceLicense.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The list has to show exactly these titles, in this order.
        String[] names = {"EventBus", "Litepal", "Retrofit", "Gson", "CircleImageView", "Glide",
                "PhotoView", "SwipyRefreshLayout"};
        assertEquals(names.length, adapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Each position is bound into a holder made by hand, so all eight are checked whatever
            // the list's laid-out height.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(h, i);
            assertEquals(names[i], ((TextView) h.itemView.findViewById(R.id.textViewTitle)).getText().toString());
            for (int id : new int[]{R.id.textViewUrl, R.id.textViewCopyRight, R.id.textViewLicenseType}) {
                assertTrue(((TextView) h.itemView.findViewById(id)).getText().length() > 0);
            }
            // The first entry's url and licence type are checked word for word.
            if (i == 0) {
                assertEquals("https://github.com/greenrobot/EventBus", ((TextView) h.itemView.findViewById(R.id.textViewUrl)).getText().toString());
                assertEquals("Apache License, Version 2.0", ((TextView) h.itemView.findViewById(R.id.textViewLicenseType)).getText().toString());
            }
        }

        // Tapping the top bar finishes the screen.
        a.findViewById(R.id.relativeLayoutTopBar).performClick();
        assertTrue(a.isFinishing());
    }
}
