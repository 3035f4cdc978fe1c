/*
 * Holds shared BLE constants and helpers: broadcast action strings, integer action codes and GATT
 * UUIDs. It also builds an IntentFilter for most of those actions, converts between bytes and hex
 * text, and measures the screen. The screen helpers cast the given Context to AppCompatActivity,
 * so they need an activity, not an application context.
 */
package mars.nomad.com.m22_ble.Util;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.util.UUID;

public class Utility  {

    /**
     * Receivers built from makeGattUpdateIntentFilter match on these exact action strings, so
     * renaming one changes what those receivers receive.
     */
    final public static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    final public static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    final public static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    final public static String ACTION_GATT_UNSTABLE = "com.example.bluetooth.le.ACTION_GATT_UNSTABLE";
    final public static String ACTION_GATT_ZONE_WRITE_SUCCESS = "com.example.bluetooth.le.ACTION_GATT_ZONE_WRITE_SUCCESS";
    final public static String ACTION_GATT_ZONE_WRITE_FAIL = "com.example.bluetooth.le.ACTION_GATT_ZONE_WRITE_FAIL";
    final public static String ACTION_GATT_GROUP_WRITE_SUCCESS = "com.example.bluetooth.le.ACTION_GATT_GROUP_WRITE_SUCCESS";
    final public static String ACTION_GATT_GROUP_WRITE_FAIL = "com.example.bluetooth.le.ACTION_GATT_GROUP_WRITE_FAIL";
    final public static String ACTION_GATT_POWER_ON_OFF_FAIL = "com.nomadsoft.linno_power_on_fail";
    final public static String ACTION_GATT_POWER_ON_OFF_SUCCESS = "com.nomadsoft.linno_power_on_success";
    final public static String ACTION_GATT_DIM_SUCCESS = "com.nomadsoft.linno_dim_success";
    final public static String ACTION_GATT_DIM_FAIL = "com.nomadsoft.linno_dim_fail";
    final public static String ACTION_GATT_COOLWARM_SUCCESS = "com.nomadsoft.linno_coolwarm_success";
    final public static String ACTION_GATT_COOLWARM_FAIL = "com.nomadsoft.linno_coolwarm_fail";
    final public static String ACTION_GET_DATA_ACTION = "com.nomadsoft.linno_req_data";
    final public static String ACTION_SET_REMOTECONTROLLER = "com.nomadsoft.linno_remote_set_group";

    /**
     * Not added by makeGattUpdateIntentFilter, so a receiver registered with that filter alone
     * does not get this action. EXTRA_DATA is an extra key rather than an action.
     */
    final public static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    final public static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";


    /**
     * Integer codes kept separate from the broadcast strings above. All seven values are distinct.
     */
    final public static int ACTION_POWER_ON_OFF = 1131;
    final public static int ACTION_ZONE_CHANGE = 1001;
    final public static int ACTION_GROUP_CHANGE = 1002;
    final public static int ACTION_GET_DATA = 10112;
    final public static int ACTION_SET_REMOTECONTROL = 10119;
    final public static int ACTION_DIM_CHANGE = 9999;
    final public static int ACTION_COOLWARM_CHANGE = 10000;


    /**
     * Several constants alias one UUID. 0000fff0 is also RX_WRITE_UUID and BLE_SERVICE. 0000fff1
     * is also RX_CHAR_READ_UUID and BLE_SUB2_1. 0000fff2 appears as RX_CHAR_WRITE_UUID and
     * BLE_SUB2_2, and 00001800 as CCCD and CCCD_WRITE. Editing one constant leaves its aliases
     * unchanged.
     */
    final public static UUID RX_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    final public static UUID RX_CHAR_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    final public static UUID CCCD = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    final public static UUID TX_CHAR_UUID = UUID.fromString("2a1e0004-fd51-d882-8ba8-b98c0000cd1e");

    final public static UUID RX_WRITE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    final public static UUID RX_CHAR_READ_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    final public static UUID RX_CHAR_WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    final public static UUID RX_CHAR_WRITE_NOTI_UUID = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    final public static UUID CCCD_WRITE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    final public static UUID CCCD_WRITE2 = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    final public static UUID CCCD_WRITE3 = UUID.fromString("00002a04-0000-1000-8000-00805f9b34fb");
    final public static UUID CCCD_WRITE4 = UUID.fromString("00002aa6-0000-1000-8000-00805f9b34fb");

    final public static UUID BLE_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    final public static UUID BLE_SUB2_1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    final public static UUID BLE_SUB2_2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Two lowercase hex digits per byte with no separators, so {0x0A, (byte)0xFF} gives "0aff".
     * Unlike ByteWriter.byteToHexString, null or empty input returns null rather than an empty
     * string.
     */
    public static String byteArrayToHex(byte[] a) {
        if(a == null || a.length == 0)
            return null;
        StringBuffer sb = new StringBuffer(a.length * 2);
        for(int i = 0; i < a.length; i++){
            // & 0xFF keeps a negative byte from widening to "ffffff..". Prefixing "0" and keeping
            // the last two characters pads single digits, turning "a" into "0a".
            String append = "0" + Integer.toHexString(a[i] & 0xFF);
            sb.append(append.substring(append.length() - 2));
        }
        return sb.toString();
    }

    /**
     * Same padding as byteArrayToHex for one byte, so (byte)0x05 gives "05".
     */
    public static String byteToHex(byte b) {
        StringBuffer sb = new StringBuffer(2);
        String append = "0" + Integer.toHexString(b & 0xFF);
        sb.append(append.substring(append.length() - 2));
        return sb.toString();
    }



    /**
     * Registers all sixteen ACTION_GATT_* strings plus ACTION_GET_DATA_ACTION and
     * ACTION_SET_REMOTECONTROLLER.
     */
    public static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GATT_CONNECTED);
        intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(ACTION_GATT_UNSTABLE);
        intentFilter.addAction(ACTION_GATT_ZONE_WRITE_SUCCESS);
        intentFilter.addAction(ACTION_GATT_ZONE_WRITE_FAIL);
        intentFilter.addAction(ACTION_GATT_GROUP_WRITE_SUCCESS);
        intentFilter.addAction(ACTION_GATT_GROUP_WRITE_FAIL);
        intentFilter.addAction(ACTION_GATT_POWER_ON_OFF_FAIL);
        intentFilter.addAction(ACTION_GATT_POWER_ON_OFF_SUCCESS);
        intentFilter.addAction(ACTION_GATT_DIM_SUCCESS);
        intentFilter.addAction(ACTION_GATT_DIM_FAIL);
        intentFilter.addAction(ACTION_GATT_COOLWARM_SUCCESS);
        intentFilter.addAction(ACTION_GATT_COOLWARM_FAIL);
        intentFilter.addAction(ACTION_GET_DATA_ACTION);
        intentFilter.addAction(ACTION_SET_REMOTECONTROLLER);
        return intentFilter;
    }

    /**
     * Reads pairs of hex characters in either case, so "0aFF" gives {0x0A, (byte)0xFF}. An
     * odd-length string throws StringIndexOutOfBoundsException when the last pair is read.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len/2];
        for (int i = 0; i < len; i +=2 ) {
            data[i/2] = (byte)((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Takes the display height, subtracts the status bar and two fixed pixel amounts, and halves
     * the result.
     */
    public static int getScreenHeightDivideTwo(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point p = new Point();
        display.getSize(p);

        // With a height of 1920 and a status bar of 72, this gives (1920 − 72 − 230 − 75)/2 =
        // 1543/2 = 771, since integer division drops the .5.
        return (p.y - getStatusbarHeight(context) - 230 - 75)/2;

    }
    /**
     * Uses the top edge of the decor view's visible display frame as the status bar height.
     */
    public static int getStatusbarHeight(Context context) {
        Rect rectangle= new Rect();
        // Throws ClassCastException unless context is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity)context;
        Window window= activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight= rectangle.top;
        window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        return statusBarHeight;

    }
}
