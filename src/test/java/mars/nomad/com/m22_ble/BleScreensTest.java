/*
 * Drives ActivityBleSample, ActivityBleTest and ActivityBleTest2 with Robolectric's Bluetooth
 * shadows acting as the devices. The tests feed scan results, connection changes and
 * characteristic values straight into the callbacks the activities registered, then check the
 * screens' state and the static picks in BleConstants. The adapter is enabled before each test,
 * and BleConstants is reset after it, because that static state outlives any one activity. The
 * sample screen needs its location and Bluetooth permissions granted before it is built, or it
 * closes at once.
 */
package mars.nomad.com.m22_ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.time.Duration;

import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Util.Utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth sample and test screens, with the device played through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BleScreensTest {

    /**
     * Two fixed device addresses, A1 listed first and A2 second on the sample screen.
     */
    private static final String A1 = "00:11:22:33:44:01";
    private static final String A2 = "00:11:22:33:44:02";

    /**
     * Set before each test from the default adapter and shared by the helpers.
     */
    private BluetoothAdapter adapter;

    @Before
    public void enableBluetooth() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void resetBleState() {
        // ADDRESS, ADDRESS2 and the connection flags are static, so without this reset one test's
        // picks and flags would carry into the next.
        BleConstants.initData();
        BleConstants.IS_CONNECTION = false;
        BleConstants.IS_CONNECTION2 = false;
    }

    private BluetoothDevice device(String address, String name) {
        // The name is set on the shadow so scan results carry it into the list rows.
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        return d;
    }

    /** Starts the sample screen with its permissions, finds two pumps and ends the 5 s scan. */
    private ActivityBleSample scannedSample() {
        // Granted before the build; without them the screen finishes at once, as the denial case
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        ActivityBleSample a = Robolectric.buildActivity(ActivityBleSample.class).setup().get();
        // getSingleLeScanCallback expects exactly one scan callback to be registered.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(device(A1, "Pump L"), -40, new byte[0]);
        scan.onLeScan(device(A2, "Pump R"), -50, new byte[0]);
        // A1 is reported again with a different signal value; the list test still expects two
        // rows.
        scan.onLeScan(device(A1, "Pump L"), -41, new byte[0]);
        // Advancing the looper 5 s runs the delayed scan stop, after which no scan callback
        // remains.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Runs the remaining main-thread work so the list has laid out its rows.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static RecyclerView list(ActivityBleSample a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    @Test
    public void sampleListsScannedDevicesAndTwoTapsPickBoth() {
        ActivityBleSample a = scannedSample();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        RecyclerView list = list(a);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row title is the device name, a newline, then the address.
        assertEquals("Pump L\n" + A1, ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Pump R\n" + A2, ((TextView) list.getChildAt(1).findViewById(R.id.textViewTitle)).getText().toString());

        // The second row's view is held before the first tap, because the list drops to one item
        // afterwards.
        View second = list.getChildAt(1);
        list.getChildAt(0).performClick();
        assertEquals(A1, BleConstants.ADDRESS);
        assertEquals(1, list.getAdapter().getItemCount());
        // After one pick the cancel button's text turns to "Select Complete" and the screen stays
        // open.
        assertEquals("Select Complete", ((Button) a.findViewById(R.id.buttonChoiceCancel)).getText().toString());
        assertFalse(a.isFinishing());

        ShadowLooper.idleMainLooper();
        second.performClick();
        assertEquals(A2, BleConstants.ADDRESS2);
        // The second pick fills ADDRESS2 and closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sampleClosesOnDenialCancelAndOneTapWhenOneSideConnected() {
        // No permissions are granted in this test's fresh application, so the screen finishes
        // straight away.
        ActivityBleSample denied = Robolectric.buildActivity(ActivityBleSample.class).setup().get();
        assertTrue(denied.isFinishing());

        ActivityBleSample cancelled = scannedSample();
        cancelled.findViewById(R.id.buttonChoiceCancel).performClick();
        assertTrue(cancelled.isFinishing());

        // With one side already marked connected, a single tap on A2 fills ADDRESS2, leaves
        // ADDRESS empty and closes the screen.
        BleConstants.IS_CONNECTION = true;
        ActivityBleSample a = scannedSample();
        list(a).getChildAt(1).performClick();
        assertEquals(A2, BleConstants.ADDRESS2);
        assertEquals("", BleConstants.ADDRESS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bleTestScansWhileResumedAndAdvertisesLocationForTwoSeconds() {
        ActivityController<ActivityBleTest> c = Robolectric.buildActivity(ActivityBleTest.class).setup();
        // While resumed, the screen holds exactly one scan callback.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());

        c.get().findViewById(R.id.buttonStartAdvertising).performClick();
        BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
        assertEquals(1, shadowOf(advertiser).getAdvertisementRequestCount());
        // Expected manufacturer data: two ints written big-endian, ByteBuffer's default order, 8
        // bytes in all, under manufacturer id 0x004C.
        byte[] location = ByteBuffer.allocate(8).putInt(37485158).putInt(126879429).array();
        assertArrayEquals(location, shadowOf(advertiser).getLastAdvertisingData().getManufacturerSpecificData().get(0x004C));

        // After 2 s on the looper the screen's delayed stop has ended advertising.
        shadowOf(c.get().getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, shadowOf(advertiser).getAdvertisementRequestCount());

        // Pausing and stopping remove the scan callback.
        c.pause().stop();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void bleTest2ConnectsWritesCommandsAndToastsReplies() {
        // The address extra tells the screen which device to connect to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBleTest2.class).putExtra("address", A1);
        ActivityBleTest2 a = Robolectric.buildActivity(ActivityBleTest2.class, intent).setup().get();

        // The first connection the screen opened to A1.
        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(A1)).getBluetoothGatts().get(0);
        ShadowBluetoothGatt pump = shadowOf(gatt);
        // One service with a writable characteristic for commands and a notifying one for replies,
        // offered for the screen's service discovery.
        BluetoothGattService service = new BluetoothGattService(Utility.RX_WRITE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Utility.RX_CHAR_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(Utility.RX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(reply);
        pump.addDiscoverableService(service);
        BluetoothGattCallback callback = pump.getGattCallback();
        // The connection is reported on the test thread, straight into the screen's callback.
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        EditText message = (EditText) a.findViewById(R.id.editTextMessage);
        String[] typed = {"ok", "U23", "M5"};
        byte[][] frames = {
                {0x02, 0x4F, 0x4B, 0x03},
                {0x02, 0x55, 0x32, 0x33, 0x35, 0x31, 0x31, 0x30, (byte) 0x81, 0x03},
                {0x02, 0x4D, 0x30, 0x31, 0x35, 0x31, 0x31, 0x30, 0x75, 0x03}};
        // After each send the last write must equal the expected frame byte for byte, and the text
        // field must be cleared.
        for (int i = 0; i < typed.length; i++) {
            message.setText(typed[i]);
            a.findViewById(R.id.buttonSend).performClick();
            assertArrayEquals(typed[i], frames[i], pump.getLatestWrittenBytes());
            assertEquals("", message.getText().toString());
        }

        // Each notification's payload is turned into the toast text checked next.
        reply.setValue(new byte[]{0x02, 0x4F, 0x4B, 0x03});
        callback.onCharacteristicChanged(gatt, reply);
        assertEquals("response : OK", ShadowToast.getTextOfLatestToast());
        reply.setValue(new byte[]{0x02, 0x4E, 0x4F, 0x03});
        callback.onCharacteristicChanged(gatt, reply);
        assertEquals("response : NO", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bleTest2ResumedAgainClosesItsEarlierConnection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBleTest2.class).putExtra("address", A1);
        ActivityController<ActivityBleTest2> c = Robolectric.buildActivity(ActivityBleTest2.class, intent).setup();
        BluetoothDevice device = adapter.getRemoteDevice(A1);
        BluetoothGatt first = shadowOf(device).getBluetoothGatts().get(0);
        // The manager reports A1 as connected before the screen is resumed again.
        shadowOf(c.get().getSystemService(BluetoothManager.class))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        shadowOf(first).notifyConnection(A1);

        // A pause and resume closes the earlier connection and opens a second one to the same
        // device.
        c.pause().resume();
        assertTrue(shadowOf(first).isClosed());
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());
    }
}
