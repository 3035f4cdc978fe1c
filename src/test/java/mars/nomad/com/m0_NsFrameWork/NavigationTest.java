/*
 * Three Robolectric tests. The first maps placeholder names onto a real activity and checks what
 * each ActivityManager helper starts: the action and flags, the request codes and extras, a result
 * delivered back to a fragment caller, and a name that was never registered, which starts nothing
 * but is logged. The second checks that NsEventHandler keeps the first fragment registered under a
 * tag and stops calling it after unregistering. The third drives DialogMonthYearPicker's pickers
 * and listener.
 */
package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNumberPicker;

import java.util.Calendar;

import mars.nomad.com.m0_NsFrameWork.NsEvent.NsEventHandler;
import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_database.ZzimCong.ZcCompanyDataModel;
import mars.nomad.com.m14_etc.ActivityOpenSourceLicense;
import mars.nomad.com.m14_etc.ActivityVersionInfo;
import mars.nomad.com.m20_commondialog.DialogMonthYearPicker;
import mars.nomad.com.m20_commondialog.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ActivityManager and its helpers, NsEventHandler and DialogMonthYearPicker, called from an
 * activity of the app as their callers call them.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** A main tab fragment as a sister app registers it; counts refreshes, keeps its result code. */
    public static class CallerFragment extends BaseMainFragment {
        /**
         * refreshed counts refreshUI calls, and requestCode keeps the code of the last result
         * delivered.
         */
        int refreshed;
        int requestCode;

        @Override public void refreshUI() { refreshed++; }
        @Override protected void initView(View view) { }
        @Override protected void setEvent() { }
        @Override public boolean onBackPressed() { return false; }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }

    @Test
    public void registeredNamesOpenWithTheirExtrasAndCodes() {
        ActivityVersionInfo activity = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        for (String name : new String[]{"ActivityBlock", "ActivitySelectTag", "ActivityZcDateSubject",
                "ActivityProfileInput", "ActivityCommonWebView"}) {
            // All five names map to one existing activity, so every helper below can start
            // something and the assertions look only at the intents' extras, actions and codes.
            ActivityManager.addClass(name, ActivityOpenSourceLicense.class);
        }

        ActivityManager.goActivityWithoutExtra(activity, null, "mars.com.modify", true, "ActivityBlock");
        Intent plain = shadow.getNextStartedActivity();
        assertEquals(ActivityOpenSourceLicense.class.getName(), plain.getComponent().getClassName());
        assertEquals("mars.com.modify", plain.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, plain.getFlags());

        ActivityManagerZzimCong.goActivitySelectTag(activity, null, null, "[1]");
        ShadowActivity.IntentForResult tag = shadow.getNextStartedActivityForResult();
        assertEquals(9512, tag.requestCode);
        assertEquals("[1]", tag.intent.getStringExtra("inputList"));

        CallerFragment fragment = new CallerFragment();
        // commitNow attaches the fragment at once, so it can start the next screen for a result
        // and later receive that result.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        ZcCompanyDataModel company = new ZcCompanyDataModel();
        ActivityManagerZzimCong.goActivityZcDateSubject(activity, fragment, null, null, company);
        Intent subject = shadow.getNextStartedActivityForResult().intent;
        assertSame(company, subject.getSerializableExtra("item"));
        // receiveResult sends the result back through the activity to the fragment that made the
        // request, which records the code.
        shadow.receiveResult(subject, Activity.RESULT_OK, null);
        assertEquals(9879, fragment.requestCode);

        ActivityManagerBioWatch.goActivityProfileInput(activity, null, "", "id", "010", "pw");
        Intent profile = shadow.getNextStartedActivity();
        assertNull(profile.getAction());
        // Concatenating the three extras checks them in one assertion; any missing or swapped
        // value changes the string.
        assertEquals("id010pw", profile.getStringExtra("userId") + profile.getStringExtra("userPhone")
                + profile.getStringExtra("userPassword"));

        ActivityManagerCommon.goActivityCommonWebView(activity, "http://localhost/n", "공지사항");
        Intent web = shadow.getNextStartedActivity();
        assertEquals("http://localhost/n공지사항", web.getStringExtra("url") + web.getStringExtra("title"));

        // Clearing the queue makes sure the null check sees only the attempt that follows.
        shadow.clearNextStartedActivities();
        ActivityManager.goActivityWithoutExtra(activity, null, null, false, "ActivityNobody");
        assertNull(shadow.getNextStartedActivity());
        // An unknown name starts nothing and leaves a log under the tag "NsErrorController" that
        // names it.
        assertTrue(ShadowLog.getLogsForTag("NsErrorController").stream().anyMatch(l -> l.msg.contains("ActivityNobody")));
    }

    @Test
    public void eventHandlerRunsTheFirstRegisteredFragmentUntilUnregistered() {
        CallerFragment first = new CallerFragment();
        CallerFragment second = new CallerFragment();
        NsEventHandler handler = NsEventHandler.getInstance();
        handler.registerFragment("tab1", first);
        // The second registration under "tab1" is expected to leave the first in place, and "tab2"
        // has no fragment at all.
        handler.registerFragment("tab1", second);
        handler.delegateAction("tab1");
        handler.delegateAction("tab2");
        handler.unRegisterFragment("tab1");
        handler.delegateAction("tab1");
        // Trace: the first delegate refreshes the first fragment once, "tab2" does nothing, and
        // after unregistering "tab1" does nothing, so the counts are 1 and 0.
        assertEquals(1, first.refreshed);
        assertEquals(0, second.refreshed);
    }

    @Test
    public void monthYearPickerOpensOnTomorrowCapsTheDayAndHandsBackOneBasedMonth() {
        ActivityVersionInfo activity = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        final int[] picked = new int[3];
        DialogMonthYearPicker picker = new DialogMonthYearPicker();
        picker.setListener((view, y, m, d) -> { picked[0] = y; picked[1] = m; picked[2] = d; });
        picker.show(activity.getSupportFragmentManager(), "picker");
        // Idling runs the show transaction, so getDialog returns the created dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        NumberPicker year = dialog.findViewById(R.id.picker_first);
        NumberPicker month = dialog.findViewById(R.id.picker_second);
        NumberPicker day = dialog.findViewById(R.id.picker_third);

        // The expected month adds one because Calendar months start at 0; on 31 December, for
        // example, the expected values are next year, 1 and 1.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertArrayEquals(new int[]{tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH)}, new int[]{year.getValue(), month.getValue(), day.getValue()});

        // NumberPicker.setValue does not notify the listener, so each month change below calls it
        // by hand with the old and new values.
        NumberPicker.OnValueChangeListener onMonth = ((ShadowNumberPicker) shadowOf(month)).getOnValueChangeListener();
        // Trace: January allows day 31, so day is set to 31; switching to April must lower the
        // day's maximum to 30.
        month.setValue(1);
        onMonth.onValueChange(month, 0, 1);
        day.setValue(31);
        month.setValue(4);
        onMonth.onValueChange(month, 1, 4);
        assertEquals(30, day.getMaxValue());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is expected to receive the shown year, month 4 as one-based and day 1,
        // whatever value the day picker held.
        assertArrayEquals(new int[]{year.getValue(), 4, 1}, picked);
    }
}
