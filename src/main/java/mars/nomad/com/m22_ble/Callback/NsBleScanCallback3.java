/*
 * Legacy BLE scan callback for the adapter's LeScanCallback API. It can be built with or without a
 * callback that takes a Location. onLeScan receives each discovered device with its signal
 * strength and raw advertisement bytes.
 */
package mars.nomad.com.m22_ble.Callback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Build;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;


/**
 * Needs API level 18, where BluetoothAdapter.LeScanCallback became available.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NsBleScanCallback3 implements BluetoothAdapter.LeScanCallback {
    private int myCarNum = 0;
    private CommonCallback.SingleObjectCallback<Location> callback;

    public NsBleScanCallback3() {

    }

    /**
     * The no-argument constructor leaves this field null.
     */
    public NsBleScanCallback3(CommonCallback.SingleObjectCallback<Location> callback) {
        this.callback = callback;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
    }
}
