/*
 * Runs ActivityMain against two simulated pumps built from Robolectric's Bluetooth shadows. A scan
 * reports both named devices, a tap on the list starts a GATT connection, and playGatt supplies
 * the services and the connected report. After that, panel actions are read back as the last bytes
 * written to each device's GATT, and status frames are fed in through the notify characteristic's
 * callback. BleConstants keeps the connection flags and addresses in static fields, so setUp
 * resets them and the tests check them directly.
 */
package mars.nomad.com.m8_main;

import android.app.Dialog;
import android.bluetooth.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Constants.SampleGattAttributes;
import mars.nomad.com.m22_ble.Util.Utility;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m29_cimilrecommon.Dialog.DialogSaveU;
import mars.nomad.com.m29_cimilrecommon.Util.DateUtil;
import mars.nomad.com.m8_main.Adapter.AdapterMainPager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ActivityMain with two pumps played through Robolectric's Bluetooth shadows: an enabled adapter,
 * two advertising named devices, their GATT services, connection reports and status frames.
 */
@RunWith(RobolectricTestRunner.class)
public class PumpTest {

    /**
     * Index 0 is the left pump and index 1 the right one, in every array here.
     */
    private static final String[] ADDR = {"00:11:22:33:44:55", "66:77:88:99:AA:BB"};
    private static final String[] NAME = {"CIMILRE-L", "CIMILRE-R"};
    /**
     * Background colour of a panel whose pump is not connected; connected panels are white.
     */
    private static final int GREY = 0xFF999999;
    /**
     * Page positions in the main ViewPager.
     */
    private static final int MAIN = 0, LOG = 1, MASSAGE = 2;

    private ActivityController<ActivityMain> controller;
    private ActivityMain activity;
    private BluetoothAdapter adapter;
    private final BluetoothDevice[] devices = new BluetoothDevice[2];
    /**
     * playGatt fills these per device: the device's latest GATT, and the notify characteristic
     * that receive() uses.
     */
    private final BluetoothGatt[] gatts = new BluetoothGatt[2];
    private final BluetoothGattCharacteristic[] notifyChars = new BluetoothGattCharacteristic[2];

    @Before
    public void setUp() {
        BleConstants.initData();
        // The flags are static, so without this reset one test's connection would carry into the
        // next.
        BleConstants.IS_CONNECTION = false;
        BleConstants.IS_CONNECTION2 = false;
        // A settings row with ML, so amount entry and display start from a known unit.
        CimileSettingDataModel setting = new CimileSettingDataModel();
        setting.setUnit("ML");
        setting.save();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (int i = 0; i < 2; i++) {
            devices[i] = adapter.getRemoteDevice(ADDR[i]);
            // These names are what the device list shows and what names() reads back.
            shadowOf(devices[i]).setName(NAME[i]);
        }
        // Built after the devices exist, so the scan callbacks the screen registers can report
        // them.
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Shuts down the activity the test holds last; reopenedMainConnectsAPick swaps in a new
        // controller before this runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void connectListsBothAndConnectsLeftThenRight() {
        scan();
        assertEquals(Arrays.asList(NAME), names());
        View connecting = activity.findViewById(R.id.linearLayoutConnecting);
        for (int i = 0; i < 2; i++) {
            // Each tap takes the first row, which is the next unconnected device.
            tap();
            assertEquals(View.VISIBLE, connecting.getVisibility());
            playGatt(i);
            // Once the GATT reports connected, the connecting view hides and that device leaves
            // the list.
            assertEquals(View.INVISIBLE, connecting.getVisibility());
            assertEquals(Arrays.asList(NAME).subList(i + 1, 2), names());
        }
        assertTrue(BleConstants.IS_CONNECTION && BleConstants.IS_CONNECTION2);
        // The first pump connected is stored as ADDRESS, the second as ADDRESS2.
        assertEquals(ADDR[0], BleConstants.ADDRESS);
        assertEquals(ADDR[1], BleConstants.ADDRESS2);
        for (int id : new int[]{R.id.layoutPump1, R.id.layoutPump2}) {
            assertTrue(view(MAIN, id).findViewById(R.id.seekBarPump).isEnabled());
            assertEquals(0xFFFFFFFF, color(view(MAIN, id)));
        }
        // The close button hides the whole connection layout.
        activity.findViewById(R.id.relativeLayoutCloseBleLayout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBleConnection).getVisibility());
    }

    @Test
    public void sameNamedPumpConnectsTheOtherDevice() {
        // Both devices now carry the left pump's name, and the picks still fill the left side
        // first and then the right.
        shadowOf(devices[1]).setName(NAME[0]);
        connectBoth();
        assertEquals(ADDR[0], BleConstants.ADDRESS);
        assertEquals(ADDR[1], BleConstants.ADDRESS2);
    }

    @Test
    public void secondPickBeforeTheFirstAnswersTakesTheRightSide() {
        scan();
        // Two taps before either GATT answers: the first device picked leaves the list, so the
        // second tap takes the other one.
        tap();
        tap();
        playGatt(0);
        playGatt(1);
        assertTrue(BleConstants.IS_CONNECTION && BleConstants.IS_CONNECTION2);
        assertEquals(ADDR[0], BleConstants.ADDRESS);
        assertEquals(ADDR[1], BleConstants.ADDRESS2);
        view(MAIN, R.id.layoutPump2).findViewById(R.id.imageViewPumpStartPause).performClick();
        // Checksum of U015110: 85+48+49+53+49+49+48 = 381, stored as 381 - 256 = 125.
        assertArrayEquals(frame("U015110"), written(1));
        assertFalse(Arrays.equals(frame("U015110"), written(0)));
    }

    @Test
    public void reopenedMainConnectsAPick() {
        connectBoth();
        // Destroying the screen clears both connection flags.
        controller.pause().stop().destroy();
        assertFalse(BleConstants.IS_CONNECTION || BleConstants.IS_CONNECTION2);
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        scan();
        tap();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutConnecting).getVisibility());
        playGatt(0);
        assertTrue(BleConstants.IS_CONNECTION);
        assertEquals(ADDR[0], BleConstants.ADDRESS);
    }

    @Test
    public void pumpingWritesLevelsPlaysShowsStatusAndLocksOnLoss() throws Exception {
        connectBoth();
        View left = view(MAIN, R.id.layoutPump1);
        View right = view(MAIN, R.id.layoutPump2);
        // Setting 37 on the left slider writes a frame carrying 37 to the left GATT only.
        slide(left.findViewById(R.id.seekBarPump), 37);
        // Checksum of U375010: 85+51+55+53+48+49+48 = 389, stored as 389 - 256 = 133.
        assertArrayEquals(frame("U375010"), written(0));
        assertFalse(Arrays.equals(frame("U375010"), written(1)));
        assertEquals("37", text(left, R.id.textViewPumpLevel));

        // Start changes one digit of the frame, from U375010 to U375110.
        left.findViewById(R.id.imageViewPumpStartPause).performClick();
        assertArrayEquals(frame("U375110"), written(0));
        // Pumping on the main tab covers the massage tab's controls.
        idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, view(MASSAGE, R.id.relativeLayoutWait).getVisibility());
        // Waits 1.5 s of real time and then idles; after that, the timer text must have moved off
        // 00:00.
        Thread.sleep(1500);
        idle(Duration.ZERO);
        assertNotEquals("00:00", text(left, R.id.textViewTimer));

        // A status frame from the left pump: 85% battery and level 42 appear on the left panel
        // only.
        receive(0, frame("U421085"));
        assertEquals("85%", text(left, R.id.textViewPumpBattery));
        assertEquals("42", text(left, R.id.textViewPumpLevel));
        assertNotEquals("85%", text(right, R.id.textViewPumpBattery));
        assertNotEquals("42", text(right, R.id.textViewPumpLevel));

        // Losing the left pump clears its flag, closes its GATT, and greys and locks its panel,
        // while the right panel stays live.
        shadowOf(gatts[0]).notifyDisconnection(ADDR[0]);
        idle(Duration.ZERO);
        assertFalse(BleConstants.IS_CONNECTION);
        assertTrue(shadowOf(gatts[0]).isClosed());
        assertEquals(GREY, color(left));
        assertFalse(left.findViewById(R.id.seekBarPump).isEnabled());
        assertFalse(left.findViewById(R.id.imageViewPumpStartPause).isEnabled());
        assertTrue(right.findViewById(R.id.seekBarPump).isEnabled());
        assertEquals(0xFFFFFFFF, color(right));
        // The lost side's stop lifts the massage tab's cover; only the connected side unlocks there.
        assertEquals(View.GONE, view(MASSAGE, R.id.relativeLayoutWait).getVisibility());
        assertFalse(view(MASSAGE, R.id.layoutPumpMUp1).findViewById(R.id.seekBarPump).isEnabled());
        assertTrue(view(MASSAGE, R.id.layoutPumpMUP2).findViewById(R.id.seekBarPump).isEnabled());
    }

    @Test
    public void saveKeepsTypedUnitAndShowsTheDayInTheLog() {
        connectBoth();
        View left = view(MAIN, R.id.layoutPump1);
        // Start and then pause opens the save dialog for the session.
        Dialog dialog = playAndPause(left);
        assertTrue(dialog instanceof DialogSaveU);
        // Empty input raises a toast asking for the amount, and the dialog stays up.
        enter(dialog, "");
        assertEquals("유축량을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Text that is not a number raises an invalid-input toast and keeps the dialog open.
        enter(dialog, "abc");
        assertEquals("유효한 입력값이 아닙니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enter(dialog, "120");
        assertFalse(dialog.isShowing());
        // Lets the posted save and the log refresh run.
        idle(Duration.ZERO);

        UDataListModel day = CommonDbManager.getList(UDataListModel.class).get(0);
        // The day row is keyed by today's date from DateUtil.
        assertEquals(DateUtil.getDate(), day.getDate());
        UDataModel row = rows(day).get(0);
        assertEquals("120", row.getDataML());
        // 120 ML is stored with its OZ value, 4.06, in the same row.
        assertEquals("4.06", row.getDataOZ());
        // The log tab shows the new entry, and a day total of 120 in ML.
        View log = tab(LOG);
        assertEquals("120", text(log, R.id.textViewQuantity));
        assertEquals("120", text(log, R.id.textViewTodayLogTotal));
        assertEquals("ML", text(log, R.id.textViewTotalUnit));

        CimileSettingDataModel setting = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
        // With OZ as the stored unit, the dialog reads the next amount as OZ.
        setting.setUnit("OZ");
        setting.save();
        enter(playAndPause(left), "4");
        day = CommonDbManager.getList(UDataListModel.class).get(0);
        // 4 OZ is stored as 118 ML, so the day total is 120 + 118 = 238.
        assertEquals("118", rows(day).get(1).getDataML());
        assertEquals("4", rows(day).get(1).getDataOZ());
        assertEquals("238", day.getTotalML());

        // With no settings row the amount is taken as ML, the unit the dialog shows.
        CommonDbManager.wipe(CimileSettingDataModel.class);
        enter(playAndPause(left), "30");
        day = CommonDbManager.getList(UDataListModel.class).get(0);
        // 30 ML is stored with 1.01 OZ beside it.
        assertEquals("30 1.01", rows(day).get(2).getDataML() + " " + rows(day).get(2).getDataOZ());
    }

    @Test
    public void massageSendsChosenCpmAndLocksPumping() {
        connectBoth();
        View massage = tab(MASSAGE);
        // 15 is chosen before starting, so the start frame carries it.
        massage.findViewById(R.id.imageViewCpm15).performClick();
        View start = massage.findViewById(R.id.layoutPumpMUp1).findViewById(R.id.imageViewPumpStartPause);
        start.performClick();
        // Checksum of M011115: 77+48+49+49+49+49+53 = 374, stored as 374 - 256 = 118.
        assertArrayEquals(frame("M011115"), written(0));
        idle(Duration.ofMillis(100));
        // Massage running covers the main tab and disables the controls on both main panels.
        assertEquals(View.VISIBLE, view(MAIN, R.id.relativeLayoutWait).getVisibility());
        assertFalse(view(MAIN, R.id.layoutPump1).findViewById(R.id.seekBarPump).isEnabled());
        assertFalse(view(MAIN, R.id.layoutPump2).findViewById(R.id.imageViewPumpStartPause).isEnabled());

        // A second click pauses, which changes one digit from M011115 to M011015, and unlocks the
        // main tab.
        start.performClick();
        assertArrayEquals(frame("M011015"), written(0));
        idle(Duration.ofMillis(100));
        assertTrue(view(MAIN, R.id.layoutPump1).findViewById(R.id.seekBarPump).isEnabled());

        // Started again, then the left pump is lost: the cover lifts, but the lost left panel
        // stays locked and only the right one opens.
        start.performClick();
        idle(Duration.ofMillis(100));
        shadowOf(gatts[0]).notifyDisconnection(ADDR[0]);
        idle(Duration.ZERO);
        assertEquals(View.GONE, view(MAIN, R.id.relativeLayoutWait).getVisibility());
        assertFalse(view(MAIN, R.id.layoutPump1).findViewById(R.id.seekBarPump).isEnabled());
        assertTrue(view(MAIN, R.id.layoutPump2).findViewById(R.id.seekBarPump).isEnabled());
    }

    @Test
    public void massageFrameShowsOnTheMassagePanelOnly() {
        connectBoth();
        View pump = view(MAIN, R.id.layoutPump1);
        View massage = view(MASSAGE, R.id.layoutPumpMUp1);
        // The main panel's values before the frame, kept to show the frame leaves them alone.
        String level = text(pump, R.id.textViewPumpLevel);
        String battery = text(pump, R.id.textViewPumpBattery);
        // A massage-mode frame updates only the massage panel, to level 07 and 60% battery.
        receive(0, frame("M017060"));
        assertEquals("07", text(massage, R.id.textViewPumpLevel));
        assertEquals("60%", text(massage, R.id.textViewPumpBattery));
        assertEquals(level, text(pump, R.id.textViewPumpLevel));
        assertEquals(battery, text(pump, R.id.textViewPumpBattery));
    }

    @Test
    public void reconnectDropsBothResetsPanelsAndListsAgain() throws Exception {
        connectBoth();
        View left = view(MAIN, R.id.layoutPump1);
        // Starts pumping, so there is a running timer and a massage-tab cover for the reconnect to
        // clear.
        left.findViewById(R.id.imageViewPumpStartPause).performClick();
        Thread.sleep(1200);
        idle(Duration.ofMillis(100));
        assertNotEquals("00:00", text(left, R.id.textViewTimer));

        assertEquals(View.VISIBLE, view(MASSAGE, R.id.relativeLayoutWait).getVisibility());

        // Reconnect stops the session: the timer goes back to 00:00, the cover lifts, both GATTs
        // close and both flags clear.
        activity.findViewById(R.id.textViewReConnect).performClick();
        assertEquals("00:00", text(left, R.id.textViewTimer));
        assertEquals(View.GONE, view(MASSAGE, R.id.relativeLayoutWait).getVisibility());
        assertTrue(shadowOf(gatts[0]).isClosed() && shadowOf(gatts[1]).isClosed());
        assertFalse(BleConstants.IS_CONNECTION || BleConstants.IS_CONNECTION2);
        // Every panel on both tabs turns grey and locked.
        for (View pump : new View[]{left, view(MAIN, R.id.layoutPump2), view(MASSAGE, R.id.layoutPumpMUp1)}) {
            assertEquals(GREY, color(pump));
            assertFalse(pump.findViewById(R.id.seekBarPump).isEnabled());
        }
        // The connection layout comes back, and a new scan lists both pumps again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBleConnection).getVisibility());
        scan();
        assertEquals(Arrays.asList(NAME), names());
    }

    private void connectBoth() {
        scan();
        // Left first, so device 0 becomes ADDRESS and device 1 ADDRESS2.
        for (int i = 0; i < 2; i++) {
            tap();
            playGatt(i);
        }
    }

    /** Every registered LE scan callback sees both devices advertise; then the 5 s scan ends. */
    private void scan() {
        // Iterates over a copy, so a callback that stops or restarts the scan while handling a
        // result does not change the list being walked.
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            for (BluetoothDevice device : devices) {
                // RSSI -50 and an empty scan record; the list takes the names from the devices.
                callback.onLeScan(device, -50, new byte[0]);
            }
        }
        idle(Duration.ofSeconds(5));
    }

    private List<String> names() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewBleList);
        List<String> names = new ArrayList<>();
        // Reads the laid-out child rows in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.textViewDeviceName));
        }
        return names;
    }

    /** Picks the first listed device; a picked one leaves the list. */
    private void tap() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewBleList);
        // Throws a NullPointerException when the list is empty, because no holder exists at
        // position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewDeviceName).performClick();
    }

    /** The device's GATT: services with the write and notify characteristics, then connected. */
    private void playGatt(int i) {
        // Takes the newest GATT made for the device, since an earlier screen may have opened one
        // too.
        List<BluetoothGatt> all = shadowOf(devices[i]).getBluetoothGatts();
        gatts[i] = all.get(all.size() - 1);
        // The service and write characteristic that the app writes frames to.
        BluetoothGattService service = new BluetoothGattService(Utility.RX_WRITE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Utility.RX_CHAR_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChars[i] = new BluetoothGattCharacteristic(Utility.RX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The client characteristic configuration descriptor is what turns on notifications for
        // this characteristic in BLE.
        notifyChars[i].addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChars[i]);
        shadowOf(gatts[i]).addDiscoverableService(service);
        // The stack reports it connected (BleModule.onDestroy disconnects only then).
        shadowOf(activity.getSystemService(BluetoothManager.class))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, devices[i]);
        // Reports the connection to the app's GATT callback; the idle then runs whatever that
        // posts.
        shadowOf(gatts[i]).notifyConnection(ADDR[i]);
        idle(Duration.ZERO);
    }

    private void receive(int i, byte[] frame) {
        // The value is set first, because the app reads it from the characteristic inside the
        // callback.
        notifyChars[i].setValue(frame);
        // Calls the app's own GATT callback directly, as a notification from the pump would.
        shadowOf(gatts[i]).getGattCallback().onCharacteristicChanged(gatts[i], notifyChars[i]);
        idle(Duration.ZERO);
    }

    private byte[] written(int i) {
        // Only the latest write is kept, so each check reads the frame from the last action on
        // that device.
        return shadowOf(gatts[i]).getLatestWrittenBytes();
    }

    /** STX, mode and six ASCII digits, their sum, ETX. */
    private static byte[] frame(String body) {
        byte[] frame = new byte[10];
        frame[0] = 0x02;
        // Reads exactly seven characters: a longer body is cut short and a shorter one throws.
        for (int i = 0; i < 7; i++) {
            frame[i + 1] = (byte) body.charAt(i);
            // The sum is kept in a byte and wraps, so the checksum is the low eight bits: U375010
            // adds up to 389 and stores 133.
            frame[8] += frame[i + 1];
        }
        frame[9] = 0x03;
        return frame;
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock by the duration and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private View tab(int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The fragment's root view for a tab position, or null before the fragment has a view.
        return ((AdapterMainPager) pager.getAdapter()).getDataFromPosition(position).getFragment().getView();
    }

    private View view(int tab, int id) {
        return tab(tab).findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int color(View pump) {
        // Throws ClassCastException if the panel background is anything other than a plain colour.
        return ((ColorDrawable) pump.findViewById(R.id.linearLayoutPump).getBackground()).getColor();
    }

    /** A finger put down on the upright slider at the height of the given progress. */
    private static void slide(View bar, int progress) {
        // Progress rises from the bottom, so y counts (max - progress + 0.5) steps of height / max
        // down from the top. With max 100 and a 1000-pixel bar, 37 gives 63.5 * 10 = 635; the half
        // step centres the touch inside the wanted step.
        int max = ((android.widget.SeekBar) bar).getMax();
        float y = (max - progress + 0.5f) * bar.getHeight() / max;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap, not a drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Dialog playAndPause(View pump) {
        View button = pump.findViewById(R.id.imageViewPumpStartPause);
        // The first click starts, the second pauses; the idle lets the dialog that pausing opens
        // appear.
        button.performClick();
        button.performClick();
        idle(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void enter(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.editTextData)).setText(amount);
        // Save checks the text: on bad input the dialog stays open, on good input it closes.
        dialog.findViewById(R.id.buttonSave).performClick();
    }

    private static List<UDataModel> rows(UDataListModel day) {
        // The day's entries are stored as a JSON array of UDataModel.
        return new Gson().fromJson(day.getList(), new TypeToken<List<UDataModel>>() { }.getType());
    }
}
