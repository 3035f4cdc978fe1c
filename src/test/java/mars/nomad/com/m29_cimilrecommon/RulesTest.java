/*
 * Checks the rules beneath the pump and log screens under Robolectric. It covers the frames and
 * checksums that ByteWriter builds and BleReceiveData parses, the ML/OZ conversions and day
 * totals, and the FilterUtil list edits together with the adapter notices each edit raises. It
 * also covers the byte handling of advertising records. The frame helper takes any checksum byte,
 * so a zero or wrong one can be fed in on purpose. The last test starts the asynchronous version
 * check and polls the main looper until a callback answers.
 */
package mars.nomad.com.m29_cimilrecommon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Util.FilterUtil;
import mars.nomad.com.m0_NsFrameWork.Util.MarketVersionCheck;
import mars.nomad.com.m22_ble.DataModel.LinnoBLEDevice;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m22_ble.mvp.BleAdvertisingModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreTimeLogDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m29_cimilrecommon.Util.DataUtil;
import mars.nomad.com.m31_cimilrelog.Adapter.AdapterCimilreLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the pump and log jobs: frames, conversions, totals and list helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** STX, the body's characters, the given checksum byte, ETX. */
    private static byte[] frame(String body, int checksum) {
        // The frame is three bytes longer than the body: STX in front, then the checksum and ETX
        // at the end, so a 7-character body gives 10 bytes and an 11-character body gives 14.
        byte[] f = new byte[body.length() + 3];
        f[0] = 0x02;
        for (int i = 0; i < body.length(); i++) f[i + 1] = (byte) body.charAt(i);
        f[f.length - 2] = (byte) checksum;
        f[f.length - 1] = 0x03;
        return f;
    }

    @Test
    public void byteWriterFramesAndChecksums() {
        // The start command is expected to pass getResponse, while a frame with STX and ETX around
        // a two-letter body is expected to fail.
        assertTrue(ByteWriter.getResponse(ByteWriter.getStartCommand()));
        assertFalse(ByteWriter.getResponse(new byte[]{0x02, 'N', 'O', 0x03}));
        // 0x81 is the low byte of the body's character sum:
        // U(85)+'2'(50)+'3'(51)+'5'(53)+'1'(49)+'1'(49)+'0'(48) = 385, and 385 - 256 = 129.
        assertArrayEquals(frame("U235110", 0x81), ByteWriter.getSendData(2, 3, true));
        // The massage frame follows the same rule: M(77)+48+49+53+48+49+48 = 372, and 372 - 256 =
        // 116 = 0x74.
        assertArrayEquals(frame("M015010", 0x74), ByteWriter.getSendData(5, 1, 0, false));
        // getLevel is expected to give 7 for "37", and 0 both for "4d" and for null, so bad input
        // yields zero and does not throw.
        assertEquals("7 0 0", ByteWriter.getLevel("37") + " " + ByteWriter.getLevel("4d") + " " + ByteWriter.getLevel(null));
    }

    @Test
    public void bleReceiveDataReadsTenAndFourteenByteFramesOnly() {
        // The checksum slot is left at zero here.
        byte[] ten = frame("U234085", 0);
        BleReceiveData u = new BleReceiveData(1, ten);
        // The assertion expects the constructor to have written 0x8B into the passed array's
        // checksum slot: 85+50+51+52+48+56+53 = 395, and 395 - 256 = 139.
        assertEquals((byte) 0x8B, ten[8]);
        assertTrue(u.isUseableData());
        // The four values come out in the same order as the body's digits, and the battery value
        // gets a percent sign.
        assertEquals("2 3 4 85%", u.getU_level1() + " " + u.getU_level2() + " " + u.getM_level() + " " + u.getBattary());

        // An 11-character body makes the 14-byte form; only the battery is expected to be read
        // from it, and the mode level stays null.
        BleReceiveData m = new BleReceiveData(2, frame("0000M000060", 0));
        assertTrue(m.isUseableData());
        assertEquals("60% null", m.getBattary() + " " + m.getM_level());

        assertFalse(new BleReceiveData(1, ByteWriter.getStartCommand()).isUseableData());
    }

    @Test
    public void logAmountsConvertTotalAndSurviveBadInput() {
        // The boolean constructor takes 100 and reads it back as 3.38 OZ; the double-taking
        // constructor below goes the other way, from 3.38 back to 100 ML.
        assertEquals("3.38", new CimilreTimeLogDataModel("t", "100", true).getQuantityOZ());
        assertEquals("100", new CimilreTimeLogDataModel("t", "3.38", 0.0).getQuantityML());

        UDataListModel day = new UDataListModel();
        day.setList("[{\"dataOZ\":\"2.5\",\"dataML\":\"100\"},{\"dataOZ\":\"1.5\",\"dataML\":\"12.5\"}]");
        // OZ adds up to 2.5 + 1.5 = 4.0, but ML is expected to total 100. The 12.5 row adds
        // nothing, in line with getMl("12.5") being 0 below.
        assertEquals("100 4.0", day.getTotalML() + " " + day.getTotalOZ());
        // Text that is not JSON is expected to leave the totals of the last good list in place.
        day.setList("not json");
        assertEquals("100 4.0", day.getTotalML() + " " + day.getTotalOZ());

        // Both conversions are expected to give an empty string: one for text that is not a
        // number, the other for null.
        assertEquals("", DataUtil.getOzToMl("x") + DataUtil.getMlToOz(null));
        assertEquals(0.0, DataUtil.getMl("12.5") + DataUtil.getOz(""), 0);
    }

    @Test
    public void filterUtilFindsReplacesInsertsAndRemovesWithTheAdapter() {
        // The string constructor's value is read back through getEndTime, so the rows' end times
        // are a, b and c.
        List<UDataModel> rows = new ArrayList<>(Arrays.asList(new UDataModel("a"), new UDataModel("b"), new UDataModel("c")));
        // The adapter is given the same rows list, so FilterUtil's edits on rows show up as its
        // notifications.
        AdapterCimilreLog adapter = new AdapterCimilreLog(RuntimeEnvironment.getApplication(), rows);
        List<String> notified = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count) { notified.add("changed " + start); }
            public void onItemRangeInserted(int start, int count) { notified.add("inserted " + start); }
            public void onItemRangeRemoved(int start, int count) { notified.add("removed " + start); }
        });

        assertEquals(1, FilterUtil.getPosition(rows, r -> "b".equals(r.getEndTime())));
        assertNull(FilterUtil.isItemExistReturnObj(rows, r -> "z".equals(r.getEndTime())));
        // B replaces b in place at index 1 and raises one change notice there.
        FilterUtil.updateItem2(adapter, rows, new UDataModel("B"), r -> "b".equals(r.getEndTime()));
        // x goes in just before the c row, at index 2, which gives a, B, x, c and raises an insert
        // notice at 2.
        FilterUtil.getAlignedPosition(adapter, rows, new UDataModel("x"), r -> "c".equals(r.getEndTime()));
        // No row matches z, so nothing is inserted and no notice is raised, as the expected list
        // below shows.
        FilterUtil.getAlignedPosition(adapter, rows, new UDataModel("y"), r -> "z".equals(r.getEndTime()));
        // Removing a from index 0 leaves B, x, c and raises a remove notice at 0.
        adapter.removeItem(null, r -> "a".equals(r.getEndTime()));

        StringBuilder ends = new StringBuilder();
        for (UDataModel r : rows) ends.append(r.getEndTime());
        assertEquals("Bxc", ends.toString());
        assertEquals(Arrays.asList("changed 1", "inserted 2", "removed 0"), notified);
    }

    @Test
    public void advertisingBytesScanRecordAndVersionCheck() throws InterruptedException {
        BleAdvertisingModel model = new BleAdvertisingModel();
        // An int is split big-endian into four bytes, most significant first.
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, model.convertIntToByte(0x12345678));
        // An array that is not four bytes long is expected to give 0.
        assertEquals(0, model.convertByteToInt(new byte[]{1, 2}));
        assertEquals(200, model.convertByteToInt(model.convertIntToByte(200)));
        // A negative value survives the round trip, so the sign bit is carried through the four
        // bytes.
        assertEquals(-2, model.convertByteToInt(model.convertIntToByte(-2)));

        byte[] record = {0x02, 0x01, 0x06, 0x0a, 0x18, 0x01, 0x11, 0x22, 0x33, 0x44, 0, 0, 0, 0x05, 0x07, 0x64, 0x32, 0x01, 0x02};
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        LinnoBLEDevice lamp = LinnoBLEDevice.getLinnoBLEDeviceFromResult(device, -60, record);
        assertEquals("00:11:22:33:44:55 -60 램프 0", lamp.mac + " " + lamp.rssi + " " + lamp.type + " " + lamp.getIntDeviceType());
        assertEquals("11223344 00000005 07 6432 02", lamp.serial + " " + lamp.zoneNum + " " + lamp.grpNum + " "
                + lamp.luxvalue + " " + lamp.luxpower);
        // Changing the single byte at index 5 switches the type reported for the same device.
        record[5] = 0x47;
        assertEquals("리모컨", LinnoBLEDevice.getLinnoBLEDeviceFromResult(device, -60, record).type);
        // A record too short for these fields gives null instead of a device.
        assertNull(LinnoBLEDevice.getLinnoBLEDeviceFromResult(device, -60, new byte[]{0x02, 0x01, 0x06}));

        List<String> answers = new ArrayList<>();
        MarketVersionCheck.compareVersion(RuntimeEnvironment.getApplication(), new MarketVersionCheck.IMarketVersionCallback() {
            public void onUpdateRequired(String store, String device) { answers.add("required"); }
            public void onUpdateNotRequired(String device) { answers.add("not required"); }
            public void onVersionUnavailable() { answers.add("unavailable"); }
        });
        // Polls at most 100 times, 50 ms apart, about 5 s in all, and idles the main looper each
        // time so that a posted answer is delivered; it stops at the first answer.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer is expected, and it is the unavailable one.
        assertEquals(Arrays.asList("unavailable"), answers);
    }
}
