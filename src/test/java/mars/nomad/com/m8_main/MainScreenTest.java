/*
 * Drives the app's screens through Robolectric. The launch tests follow the chain from
 * ActivityVoidMain through ActivityLoading's permission request to ActivityMain. The other tests
 * work through the five pages of the main ViewPager and the views in each page's fragment. Steps
 * share state through the local database: tests seed settings, day logs and alarms before building
 * the screen and read them back after clicks. Work that is timed or posted runs by idling the main
 * looper, and alarm times are compared through ShadowAlarmManager in whole minutes.
 */
package mars.nomad.com.m8_main;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mars.nomad.com.cimilre.ActivityRegister;
import mars.nomad.com.cimilre.ActivityVoidMain;
import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m14_etc.ActivityVersionInfo;
import mars.nomad.com.m1_init.ActivityLoading;
import mars.nomad.com.m1_init.AlarmService.AlarmReveiver;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleSendData;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m30_cimilremain.FragmentCimilreMain;
import mars.nomad.com.m31_cimilrelog.FragmentCimilreLog;
import mars.nomad.com.m32_cimilremassageup.FragmentCimilreMassageUp;
import mars.nomad.com.m33_cimilrealaram.ActivityAddAlarm;
import mars.nomad.com.m33_cimilrealaram.FragmentCimilreAlarm;
import mars.nomad.com.m34_cimilremore.FragmentCimilreMore;
import mars.nomad.com.m8_main.Adapter.AdapterMainPager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts and joins its tabs: launch, the five tabs with the drawer, the log, the
 * unit, the More tab, the alarms and the massage tab's CPM buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ActivityRegister.registerActivity();
    }

    /** The next activity started, passing over the permission requests. */
    private String nextStarted() {
        // Each call consumes the intents it reads, so a later call sees only newer starts; when
        // the queue runs out it returns null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void unit(String unit) {
        // Saves a new settings row holding only the unit, for tests that need ML or OZ set before
        // the screen is built.
        CimileSettingDataModel setting = new CimileSettingDataModel();
        setting.setUnit(unit);
        setting.save();
    }

    private ActivityMain main() {
        // setup runs create through resume; idling afterwards runs what those steps posted to the
        // main looper.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static AMainViewItem item(ActivityMain main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The page's data holds its tag, fragment and top bar; the position is the tab index, from
        // 0 to 4.
        return ((AdapterMainPager) pager.getAdapter()).getDataFromPosition(position);
    }

    private static View view(ActivityMain main, int position, int id) {
        return item(main, position).getFragment().getView().findViewById(id);
    }

    private static View row(RecyclerView list, int position, int id) {
        // A RecyclerView adds child views only after layout, so the list is measured and laid out
        // in a 480 by 2000 box; getChildAt then reaches only the rows that fit in it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void launchGrantOpensMainRefusalClosesAndMlRowIsMadeOnce() {
        // ActivityVoidMain is expected to finish at once and start the loading screen.
        ActivityVoidMain voidMain = Robolectric.buildActivity(ActivityVoidMain.class).setup().get();
        assertTrue(voidMain.isFinishing());
        assertEquals(ActivityLoading.class.getName(), nextStarted());

        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        // The loading screen asks for four permissions under request code 250; the same request is
        // reused for the later screens' results.
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        assertEquals(250, request.requestCode);
        // Refusing the first of the four permissions finishes the screen.
        loading.onRequestPermissionsResult(250, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertTrue(loading.isFinishing());
        ActivityLoading noLocation = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        // Refusing the third permission finishes it too.
        noLocation.onRequestPermissionsResult(250, request.requestedPermissions, new int[]{0, 0, PackageManager.PERMISSION_DENIED, 0});
        assertTrue(noLocation.isFinishing());
        // Even after 3 s, neither refused screen has started another activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted());

        loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        // A new int[4] is all zeros, which equals PERMISSION_GRANTED, so every permission counts
        // as granted.
        loading.onRequestPermissionsResult(250, request.requestedPermissions, new int[4]);
        // The main screen has not started after 1 s but has after 2 s, so the hand-over comes
        // after more than one second and within two.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ActivityMain.class.getName(), nextStarted());
        assertTrue(loading.isFinishing());

        // Three loading screens ran, yet exactly one settings row exists, and it holds ML.
        List<CimileSettingDataModel> settings = CommonDbManager.getList(CimileSettingDataModel.class);
        assertEquals(1, settings.size());
        assertEquals("ML", settings.get(0).getUnit());
    }

    @Test
    public void fiveTabsInOrderAndDrawerButtonsSwitchPages() {
        ActivityMain main = main();
        Class<?>[] fragments = {FragmentCimilreMain.class, FragmentCimilreLog.class, FragmentCimilreMassageUp.class,
                FragmentCimilreAlarm.class, FragmentCimilreMore.class};
        for (int i = 0; i < 5; i++) {
            // Tags run from zzimMain_1 to zzimMain_5 for positions 0 to 4.
            assertEquals("zzimMain_" + (i + 1), item(main, i).getTag());
            assertEquals(fragments[i], item(main, i).getFragment().getClass());
        }

        // The drawer holds one button per tab, in page order, so button 3 selects page 3.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.linearLayoutContent);
        assertEquals(5, buttons.getChildCount());
        assertEquals("알람", ((TextView) buttons.getChildAt(3).findViewById(R.id.textViewTabLabel)).getText().toString());
        buttons.getChildAt(3).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        // Switching pages also puts that page's own top bar into the shared top bar frame as its
        // first child.
        ViewGroup topBar = (ViewGroup) main.findViewById(R.id.frameLayoutTopBar);
        assertEquals(item(main, 3).getTopBar(), topBar.getChildAt(0));

        // The alarm top bar's add button opens the add screen.
        item(main, 3).getTopBar().findViewById(R.id.relativeLayoutAdd).performClick();
        assertEquals(ActivityAddAlarm.class.getName(), nextStarted());
    }

    private static UDataListModel day(String date, String json) {
        // Saves a day row whose list is the given JSON array of log entries.
        UDataListModel day = new UDataListModel();
        day.setDate(date);
        day.setList(json);
        day.save();
        return day;
    }

    @Test
    public void logShowsNewestDayFirstAndMovesLeftToTheDayBefore() {
        unit("ML");
        // The earlier day has one entry, the later day two.
        day("2026-12-10", "[{\"endTime\":\"09:00\",\"dataOZ\":\"3.38\",\"dataML\":\"100\"}]");
        day("2026-12-11", "[{\"endTime\":\"08:00\",\"dataOZ\":\"40.58\",\"dataML\":\"1200\"},"
                + "{\"endTime\":\"12:00\",\"dataOZ\":\"1.01\",\"dataML\":\"30\"}]");
        ActivityMain main = main();
        TextView header = (TextView) view(main, 1, R.id.textViewHeaderTime);
        ViewPager days = (ViewPager) view(main, 1, R.id.viewPager);
        assertEquals("2026-12-11", header.getText().toString());
        // Days are paged oldest first, so the later of the two days is page 1 and opens selected.
        assertEquals(1, days.getCurrentItem());

        View page = ((Fragment) days.getAdapter().instantiateItem(days, 1)).getView();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerViewLog);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Amounts are shown with thousands grouping, so 1200 reads 1,200.
        assertEquals("1,200", ((TextView) row(rows, 0, R.id.textViewQuantity)).getText().toString());
        // The day total is 1200 + 30 = 1230, shown as 1,230.
        assertEquals("1,230", ((TextView) page.findViewById(R.id.textViewTodayLogTotal)).getText().toString());
        assertEquals("ML", ((TextView) page.findViewById(R.id.textViewTotalUnit)).getText().toString());

        // The left arrow steps back one page to the earlier day and updates the header to match.
        view(main, 1, R.id.relativeLayoutRecordLeft).performClick();
        assertEquals(0, days.getCurrentItem());
        assertEquals("2026-12-10", header.getText().toString());
    }

    @Test
    public void logWithNoDaysSaysSo() {
        unit("ML");
        // With no day rows at all, building the screen raises a toast that says there is no data.
        main();
        assertEquals("데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountEnteredOnALaterLogRowIsStoredInThatRow() {
        unit("ML");
        day("2026-12-11", "[{\"endTime\":\"08:00\"},{\"endTime\":\"12:00\"}]");
        ActivityMain main = main();
        ViewPager days = (ViewPager) view(main, 1, R.id.viewPager);
        // Only one day exists, so it is page 0.
        RecyclerView rows = (RecyclerView) ((Fragment) days.getAdapter().instantiateItem(days, 0)).getView().findViewById(R.id.recyclerViewLog);
        // Tapping the second row's amount cell opens an AlertDialog whose custom area holds the
        // EditText as its first child.
        row(rows, 1, R.id.relativeLayoutInputQuantity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText("50");
        // The idle lets any posted save run before the database is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        List<UDataModel> stored = new Gson().fromJson(CommonDbManager.getFirstItem(UDataListModel.class).getList(),
                new TypeToken<List<UDataModel>>() { }.getType());
        // The first row's ML stays null and the second row's holds 50, so the amount went to the
        // row that was tapped and not to the first one.
        assertEquals("08:00 null", stored.get(0).getEndTime() + " " + stored.get(0).getDataML());
        assertEquals("12:00 50", stored.get(1).getEndTime() + " " + stored.get(1).getDataML());
    }

    @Test
    public void unitTogglesWithNoSettingsRowStoreTheUnit() {
        // No settings row is saved first, so the toggle starts from an empty settings table.
        ActivityMain main = main();
        // The log bar's ML/OZ button is expected to store OZ when no row exists.
        item(main, 1).getTopBar().findViewById(R.id.relativeLayoutMlOz).performClick();
        assertEquals("OZ", CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit());
        CommonDbManager.wipe(CimileSettingDataModel.class);
        // After the table is wiped again, the More tab's button is expected to store ML.
        view(main, 4, R.id.imageViewMLOZMore).performClick();
        assertEquals("ML", CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit());
    }

    @Test
    public void unitToggleOnLogBarChangesStoredUnitShownAmountsAndMoreTab() {
        unit("ML");
        // One entry is stored in both units: 120 ML and 4.06 OZ.
        day("2026-12-11", "[{\"endTime\":\"08:00\",\"dataOZ\":\"4.06\",\"dataML\":\"120\"}]");
        ActivityMain main = main();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The log page is shown before its bar is toggled.
        item(main, 1).getTopBar().findViewById(R.id.relativeLayoutMlOz).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("OZ", CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit());
        ViewPager days = (ViewPager) view(main, 1, R.id.viewPager);
        RecyclerView rows = (RecyclerView) ((Fragment) days.getAdapter().instantiateItem(days, 0)).getView().findViewById(R.id.recyclerViewLog);
        // After the toggle, the row shows the OZ amount with the OZ unit.
        assertEquals("4.06", ((TextView) row(rows, 0, R.id.textViewQuantity)).getText().toString());
        assertEquals("OZ", ((TextView) row(rows, 0, R.id.textViewUnit)).getText().toString());
        // The More tab's unit button follows the stored unit and is selected for OZ.
        assertTrue(view(main, 4, R.id.imageViewMLOZMore).isSelected());

        // And back from the More tab: the log bar shows ML once it is shown again.
        view(main, 4, R.id.imageViewMLOZMore).performClick();
        assertEquals("ML", CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving away and back shows the log page again; its bar's unit icon is then unselected,
        // which matches ML.
        assertFalse(item(main, 1).getTopBar().findViewById(R.id.imageViewMLOZ).isSelected());
    }

    @Test
    public void moreTabOpensVersionScreenAndWebPages() {
        unit("ML");
        ActivityMain main = main();
        // Each item on the More tab starts an activity; the web items use ACTION_VIEW with the
        // page address as data.
        view(main, 4, R.id.linearLayoutVersion).performClick();
        assertEquals(ActivityVersionInfo.class.getName(), nextStarted());
        view(main, 4, R.id.linearLayoutHomePage).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.brand-home.example", web.getDataString());
        view(main, 4, R.id.linearLayoutYouTube).performClick();
        // Only the start of this address is checked.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://www.youtube.com/"));
    }

    private ActivityAddAlarm addAlarm(int hour, int minute, String interval) {
        // The screen is returned so callers can see whether saving closed it.
        ActivityAddAlarm add = Robolectric.buildActivity(ActivityAddAlarm.class).setup().get();
        ((NumberPicker) add.findViewById(R.id.numberPickerHour)).setValue(hour);
        ((NumberPicker) add.findViewById(R.id.numberPickerMinute)).setValue(minute);
        // A null interval keeps the single-time mode. Any other value chooses interval mode and
        // types the text as given, even when it is empty or not a number.
        if (interval != null) {
            add.findViewById(R.id.radioButtonInterval).performClick();
            ((EditText) add.findViewById(R.id.editTextInterval)).setText(interval);
        }
        add.findViewById(R.id.buttonSave).performClick();
        return add;
    }

    private static long today(int hour, int minute) {
        // Uses today's date with the given hour and minute; seconds and milliseconds stay those of
        // now, so callers compare times in whole minutes.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    /** Today's hour and minute, or tomorrow's once that time has passed. */
    private static long next(int hour, int minute) {
        long time = today(hour, minute);
        // A time equal to now counts as passed and moves to tomorrow.
        return time > System.currentTimeMillis() ? time : time + TimeUnit.DAYS.toMillis(1);
    }

    @Test
    public void alarmSetBeforeNowRingsTomorrowOnTheMinute() {
        // An hour before now, so that clock time has already passed today.
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        addAlarm(hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE), null);
        // The expected trigger is that clock time tomorrow at second zero. At 00:30 the hour
        // before is 23:30 of the previous day, and adding a day gives 23:30 today, which is still
        // ahead.
        hourAgo.set(Calendar.SECOND, 0);
        hourAgo.set(Calendar.MILLISECOND, 0);
        hourAgo.add(Calendar.DAY_OF_MONTH, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(hourAgo.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void alarmsAreAddedListedToggledDeletedAndFired() {
        // An empty interval keeps the add screen open, and a toast asks for the interval in
        // minutes.
        assertFalse(addAlarm(8, 0, "").isFinishing());
        assertEquals("간격(분)을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // Text that is not a number is refused the same way.
        assertFalse(addAlarm(8, 0, "abc").isFinishing());
        // Only the two valid alarms are saved and scheduled: 15:05, and an 08:00 start repeating
        // every 30 minutes.
        assertTrue(addAlarm(15, 5, null).isFinishing());
        assertTrue(addAlarm(8, 0, "30").isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Trigger times are cut to whole minutes, the same way as the expected times.
            times.add(alarm.getTriggerAtMs() / 60000);
        }
        // The interval alarm first rings at its start plus one interval, 08:00 + 30 min = 08:30,
        // today or tomorrow.
        assertTrue(times.containsAll(Arrays.asList(next(15, 5) / 60000, next(8, 30) / 60000)));

        ActivityMain main = main();
        RecyclerView list = (RecyclerView) view(main, 3, R.id.recyclerViewAlarm);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the 15:05 alarm, shown in 12-hour form as PM 03:05.
        assertEquals("PM", ((TextView) row(list, 0, R.id.textViewAmPm)).getText().toString());
        assertEquals("03:05", ((TextView) row(list, 0, R.id.textViewTime)).getText().toString());
        // The interval row shows its start time and interval instead of one clock time.
        assertEquals("start time 08:00", ((TextView) row(list, 1, R.id.textViewStartTime)).getText().toString());
        assertEquals("Every 30 minutes", ((TextView) row(list, 1, R.id.textViewInterval)).getText().toString());

        // Switching the 15:05 alarm off cancels its system alarm and stores isOnline 0 in its row.
        row(list, 0, R.id.imageViewOnOff).performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(0, CommonDbManager.getFirstItem(CimilreAlarmDataModel.class).getIsOnline());

        // Long-pressing the interval row and confirming deletes it: its system alarm goes, and the
        // database and the adapter each drop to one row.
        list.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(1, CommonDbManager.getList(CimilreAlarmDataModel.class).size());
        assertEquals(1, list.getAdapter().getItemCount());

        // Switched on again, the alarm is set under the request code that cancelAlarm rebuilds.
        row(list, 0, R.id.imageViewOnOff).performClick();
        assertEquals(1, CommonDbManager.getFirstItem(CimilreAlarmDataModel.class).getIsOnline());
        // The scheduled PendingIntent carries request code 1505 for the 15:05 alarm.
        assertEquals(1505, shadowOf(alarms.getNextScheduledAlarm().operation).getRequestCode());
        // Re-added at the same time with another interval, the row's old system alarm goes.
        assertTrue(addAlarm(15, 5, "90").isFinishing());
        // Saving 15:05 again without an interval leaves one stored row and one scheduled alarm, so
        // a re-added time is not doubled.
        assertTrue(addAlarm(15, 5, null).isFinishing());
        assertEquals(1, CommonDbManager.getList(CimilreAlarmDataModel.class).size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Switching it off now clears the only scheduled alarm.
        row(list, 0, R.id.imageViewOnOff).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());

        // A fired interval alarm as the receiver would get it: a 30-minute interval, a ring time
        // of 08:30 today, and a request code.
        Intent fired = new Intent(app, AlarmReveiver.class).putExtra("interval", 30L).putExtra("requestCode", 300800)
                .putExtra("time", today(8, 30));
        // Handling it posts one notification and books the next ring one interval later, 08:30 +
        // 30 min = 09:00.
        new AlarmReveiver().onReceive(app, fired);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(today(9, 0) / 60000, alarms.getNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    /** Collects what the panels send to the pumps. */
    public static class Sent {
        /**
         * Frames in arrival order; EventBus calls on() for every BleSendData posted while this is
         * registered.
         */
        final List<BleSendData> frames = new ArrayList<>();

        @Subscribe
        public void on(BleSendData data) {
            frames.add(data);
        }
    }

    @Test
    public void massageCpmButtonsSelectOneAndReachBothPanels() {
        ActivityMain main = main();
        Sent sent = new Sent();
        // Registered after the screen is built, so it collects only frames posted from here on.
        EventBus.getDefault().register(sent);
        for (int side : new int[]{BleReceiveData.TYPE_LEFT, BleReceiveData.TYPE_RIGHT}) {
            // Both sides are reported in U_MODE, with the flag false, before the panels are used.
            EventBus.getDefault().post(new BleReceiveData(side, BleReceiveData.U_MODE, false));
        }
        ShadowLooper.idleMainLooper();
        // Starts each massage panel once; the frames these clicks send are cleared below, so only
        // the CPM frames are counted.
        view(main, 2, R.id.layoutPumpMUp1).findViewById(R.id.imageViewPumpStartPause).performClick();
        view(main, 2, R.id.layoutPumpMUP2).findViewById(R.id.imageViewPumpStartPause).performClick();
        sent.frames.clear();

        // Choosing 15 is expected to select it alone and send one frame to each side.
        view(main, 2, R.id.imageViewCpm15).performClick();
        assertTrue(view(main, 2, R.id.imageViewCpm15).isSelected());
        assertFalse(view(main, 2, R.id.imageViewCpm10).isSelected());
        assertFalse(view(main, 2, R.id.imageViewCpm20).isSelected());
        assertEquals(2, sent.frames.size());
        assertArrayEquals(ByteWriter.getSendData(1, 1, 5, true), sent.frames.get(0).data);
        // The two types add up to left plus right, so one frame went to each side, in either
        // order.
        assertEquals(sent.frames.get(0).type + sent.frames.get(1).type, BleReceiveData.TYPE_LEFT + BleReceiveData.TYPE_RIGHT);
        // Unregistering stops this subscriber from collecting frames in later tests that use the
        // same default bus.
        EventBus.getDefault().unregister(sent);
    }
}
