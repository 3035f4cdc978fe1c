/*
 * Finds BLE devices, keeps a single GATT link to one of them, and sends lamp power, brightness and
 * cool/warm commands over that link. enableBlueTooth turns the adapter on. startScan gathers
 * advertising devices for a fixed time and hands back the raw list. connect opens GATT and reports
 * success only after service discovery; after that, descriptor writes turn on notifications, and
 * incoming notification bytes go to the second callback. Every write and notify method goes
 * through the shared bluetoothGatt handle, so connect must have run first. The flags connected,
 * isTxEnabled and gracefulDisconnection carry state between the GATT callback, onDestroy and the
 * public methods.
 */
package mars.nomad.com.m22_ble.mvp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.NsPredicate;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.Util.FilterUtil;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Callback.IBleDisconnectionCallback;
import mars.nomad.com.m22_ble.Callback.NsBleScanCallback3;
import mars.nomad.com.m22_ble.Constants.SampleGattAttributes;
import mars.nomad.com.m22_ble.DataModel.LinnoBLEDevice;
import mars.nomad.com.m22_ble.Event.BioWatchDisconnectionEvent;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m22_ble.Util.Utility;

/**
 * Scans for BLE devices, connects over GATT and writes LED commands to the connected device.
 */
public class BleModule {

    /**
     * Fetched lazily from the default adapter by enableBlueTooth, justScan and startScan. connect,
     * onDestroy and stopScan use it without fetching it, so one of those three must run first.
     */
    private BluetoothAdapter mBlueToothAdapter;
    /**
     * The one GATT handle for this module. Each connect replaces it, and the disconnect paths in
     * the GATT callback and in onDestroy close it.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Set true only when service discovery succeeds and false on every STATE_DISCONNECTED;
     * isConnected reads it.
     */
    private boolean connected = false;
    /**
     * Lets only the first onDescriptorWrite after a connection start the TX notification setup. It
     * is cleared on disconnect, so the next connection runs the setup again.
     */
    private boolean isTxEnabled = false;

    private Context mContext;
    private BluetoothManager bluetoothManager;
    /**
     * Parsed devices from the latest startScan. It stays null until startScan first runs, which is
     * why the power and lamp methods check for null as well as size.
     */
    private List<LinnoBLEDevice> mSearchedDevice;
    private LinnoBLEDevice mConnectedDevice;
    /**
     * Non-null only between a successful service discovery and the next disconnect.
     */
    private BluetoothDevice mConnectedDeviceRaw;
    /**
     * Set during discovery to the client configuration descriptor of the Utility.RX_CHAR_UUID
     * characteristic. If discovery finds no such pair it keeps its earlier value.
     */
    private BluetoothGattDescriptor mDescriptor;

    private IBleDisconnectionCallback mDisconnectionCallback;

    private NsBleScanCallback3 mScanCallback3;

    /**
     * Filled by getInstance on its first call. It is a per-object field, so repeat calls on the
     * same BleModule return the same object.
     */
    public BleModule instance;

    private boolean reconnectAvailable = false;

    /**
     * Raw devices seen in the current scan window, one entry per address. It is also the lock that
     * the scan callback holds while checking and adding.
     */
    private List<BluetoothDevice> mScannedDeviceList = new ArrayList<>();

    /**
     * Drops results with a null name. Each remaining device is added once per scan window, however
     * many advertisements it sends. Holding the list's lock across the check and the add keeps two
     * results for one device from both passing the check.
     */
    private BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            try {
                if(device != null && device.getName() != null){
                    synchronized(mScannedDeviceList){
                        boolean isExist = FilterUtil.isItemExist(mScannedDeviceList, new NsPredicate<BluetoothDevice>() {
                            @Override
                            public boolean apply(BluetoothDevice bluetoothDevice) {
                                // Addresses are compared ignoring case, so the same address in
                                // different letter case counts as a duplicate.
                                if(bluetoothDevice.getAddress().equalsIgnoreCase(device.getAddress())){
                                    return true;
                                }else{
                                    return false;
                                }
                            }
                        });

                        if(!isExist){
                            mScannedDeviceList.add(device);
                            // Devices whose advertisement parses as a LinnoBLEDevice are the
                            // searched devices that the power and lamp methods check for.
                            LinnoBLEDevice linnoBLEDevice = LinnoBLEDevice.getLinnoBLEDeviceFromResult(device, rssi, scanRecord);
                            if(linnoBLEDevice != null){
                                mSearchedDevice.add(linnoBLEDevice);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one result is logged, and the scan keeps delivering later results.
                ErrorController.showError(e);
            }
        }
    };

    /**
     * Keeps the context for registerReceiver and connectGatt. It also gets the BluetoothManager
     * that onDestroy uses to query connection state. The adapter is not fetched here.
     */
    @SuppressLint("NewApi")
    public BleModule(Context context){
        mContext = context;

        if(bluetoothManager == null){
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
    }

    public BleModule getInstance(Context context){

        if(instance == null) {
            instance = new BleModule(context);
        }

        return instance;
    }

    /**
     * Set by onDestroy and cleared by connect and by the graceful close. STATE_DISCONNECTED reads
     * it to choose between a quiet close and a failure report.
     */
    private boolean gracefulDisconnection = false;

    public BluetoothDevice getConnectedDeviceRaw(){
        return mConnectedDeviceRaw;
    }

    /**
     * Turns Bluetooth on if it is off and reports through the callback once the adapter state is ON.
     *
     * @param spcb
     */
    public void enableBlueTooth(final CommonCallback.SingleObjectCallback<String> spcb){
        try{
            if(mBlueToothAdapter == null){
                mBlueToothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            // With no adapter the method returns without calling either callback method.
            if(mBlueToothAdapter == null){
                //3. 블루투스 미지원 기기
                return;
                // Device does not support Bluetooth
            }else{
                if (!mBlueToothAdapter.isEnabled()) {

                    // Registered only when the adapter is off. It waits for STATE_ON, then
                    // unregisters itself and reports success. Every other state returns and leaves
                    // it registered, so it keeps waiting.
                    BroadcastReceiver mReceiver = new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            String action = intent.getAction();
                            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                        -1);
                                switch (state) {
                                    case BluetoothAdapter.STATE_ON:
                                        ErrorController.showMessage("BLE STATE_ON");

                                        try{
                                            // Unregistering before the callback keeps a later
                                            // off-then-on cycle from calling spcb a second time.
                                            context.unregisterReceiver(this);
                                        }catch(Exception e){
                                            ErrorController.showError(e);
                                        }

                                        spcb.onSuccess("Ble State On.");
                                        return;
                                    case BluetoothAdapter.STATE_OFF:
                                    case BluetoothAdapter.STATE_TURNING_OFF:
                                    case BluetoothAdapter.STATE_TURNING_ON:
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }
                    };

                    // Registering before enable() keeps the STATE_ON broadcast from arriving
                    // before anyone is listening.
                    mContext.registerReceiver(
                            mReceiver,
                            new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                    );
                    // enable() only starts the change. Its return value is ignored, and success is
                    // reported only through the receiver.
                    mBlueToothAdapter.enable();
                } else { //이미 켜져 있는 경우
                    spcb.onSuccess("Ble Already On.");
                }
            }
        }catch(Exception e){
            ErrorController.showError(e);
            // onFailed is reached only by an exception thrown while this method itself runs, not
            // by later adapter states.
            spcb.onFailed("Failed to enable Ble.");
        }
    }

    public void enableBlueToothAndConnect(final String macAddress, final CommonCallback.SingleObjectCallback spcb){
        try{
            // A successful enable is only logged; a failed one is passed on to spcb.onFailed.
            enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                @Override
                public void onSuccess(String message) {
                    ErrorController.showMessage("[Ble Enable] result : " + message);
                }

                @Override
                public void onFailed(String message) {
                    spcb.onFailed(message);
                }
            });
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void justScan(){
        try{
            if(mBlueToothAdapter == null){
                mBlueToothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            // Results go to this new NsBleScanCallback3, not to mScanCallback, so this scan does
            // not touch mScannedDeviceList or mSearchedDevice. stopScan ends it.
            mScanCallback3 = new NsBleScanCallback3();
            ErrorController.showMessage("[BleModule] startScan");
            mBlueToothAdapter.startLeScan(mScanCallback3);
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    @SuppressLint("NewApi")
    public void startScan(Handler uiHandler, long milli, final CommonCallback.ListCallback<BluetoothDevice> cdcb){
        try{
            if(mBlueToothAdapter == null){
                mBlueToothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            // The stop is posted before the lists are replaced, but the runnable reads
            // mScannedDeviceList when it runs, so it hands back the list of this scan. For
            // example, milli 5000 stops the scan about five seconds later and passes cdcb
            // everything gathered.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBlueToothAdapter.stopLeScan(mScanCallback);
                    cdcb.onSuccess(mScannedDeviceList);
                }
            }, milli);

            // New lists are created rather than cleared, so a list handed to an earlier caller is
            // not emptied, and results of this scan start from nothing.
            mScannedDeviceList = new ArrayList<>();
            mSearchedDevice = new ArrayList<>();

            // Started after the lists are reset, so every result of this scan lands in the new
            // lists.
            mBlueToothAdapter.startLeScan(mScanCallback);
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    public void startScanAndConnect(CommonCallback.SingleObjectCallback spcb){
    }

    /**
     * BT Connect.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean connect(final String address, final CommonCallback.SingleObjectCallback spcb, final CommonCallback.SingleObjectCallback callback) {
        // getRemoteDevice throws for an address that is not a valid Bluetooth address, and connect
        // does not catch it.
        final BluetoothDevice device = mBlueToothAdapter.getRemoteDevice(address);

        // getUuids can return null when the device's services have not been fetched, so it is
        // checked before the UUIDs are logged.
        if(device.getUuids() != null && device.getUuids().length > 0){
            ParcelUuid[] deviceUUID = device.getUuids();

            for(ParcelUuid pUUID : deviceUUID){
                ErrorController.showMessage("[" + address + "] device uuids : " + pUUID.getUuid());
            }
        }

        if (device == null) {
            ErrorController.showMessage("Device not found.  Unable to connect.");
            return false;
        }
        // Cleared so that a disconnect during this new attempt counts as a failure unless
        // onDestroy runs.
        gracefulDisconnection = false;
        ErrorController.showMessage("Connecting to device : " + device.getName());

        // spcb gets true once services are discovered. callback gets each non-empty notification
        // payload, and onFailed on any disconnect not begun by onDestroy, including one after a
        // successful connection.
        final BluetoothGattCallback bleCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                ErrorController.showMessage("status : " + status);

                if (newState == BluetoothProfile.STATE_CONNECTED) {

                    ErrorController.showMessage("bleCallback - connected (service not discovered)");

                    // Connection alone is not reported. Discovery is started on the handle, and
                    // success waits for onServicesDiscovered.
                    bluetoothGatt.discoverServices();

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                    ErrorController.showMessage("bleCallback - disconnected");

                    if(mDisconnectionCallback != null){
                        mDisconnectionCallback.onDisconnection();
                    }

                    // The link state is reset after the disconnection callback and the event, so a
                    // listener that queries the module during onDisconnection still sees the old
                    // device and flags.
                    mConnectedDeviceRaw = null;
                    EventPoster.post(new BioWatchDisconnectionEvent(0));
                    connected = false;
                    isTxEnabled = false;

                    // Only a disconnect begun from onDestroy sets gracefulDisconnection; any other
                    // disconnect is reported to the caller as a connection failure. The GATT
                    // handle is closed either way.
                    if(gracefulDisconnection) {
                        gracefulDisconnection = false;
                        try{
                            bluetoothGatt.close();
                        }catch(Exception e){
                            ErrorController.showError(e);
                        }
                    }else {
                        gatt.close();
                        callback.onFailed("Failed to connect to device.");
                    }
                }else if(newState == BluetoothProfile.STATE_CONNECTING){
                    ErrorController.showMessage("bleCallback - connecting");
                }else if(newState == BluetoothProfile.STATE_DISCONNECTING){
                    ErrorController.showMessage("bleCallback - disconnecting");
                }else{
                    ErrorController.showMessage("UNSTABLE UNSTABLE UNSTABLE");

                }
            }

            /**
             * 2. OnServiceDiscovered 까지 오면, 최종 성공으로 처리.
             */
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // With any status other than GATT_SUCCESS, neither callback is called and
                // connected stays false.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    ErrorController.showMessage("Discovery Success");

                    mConnectedDeviceRaw = device;

                    // Writes ENABLE_NOTIFICATION_VALUE to every descriptor of every characteristic
                    // and logs the boolean each write returns. Along the way it keeps the RX
                    // characteristic's client configuration descriptor in mDescriptor for
                    // onDescriptorWrite.
                    for (BluetoothGattService service : gatt.getServices()) {
                        String tempSub2 = "";

                        for (BluetoothGattCharacteristic chara : service.getCharacteristics()) {
                            tempSub2 += chara.getUuid() + "\n";

                            String verySubLayer = "Sub2 : ";
                            for (BluetoothGattDescriptor descriptor : chara.getDescriptors()) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                boolean result = bluetoothGatt.writeDescriptor(descriptor);
                                ErrorController.showMessage("setWriteDescriptor : " + result);

                                if(chara.getUuid().equals(Utility.RX_CHAR_UUID) && descriptor.getUuid().equals(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG))){
                                    mDescriptor = descriptor;
                                }

                                verySubLayer += descriptor.getUuid() + " ";
                            }
                            tempSub2 += verySubLayer;
                        }

                        ErrorController.showMessage("Service : " + service.getUuid()+"\n"+tempSub2);
                    }

                    mCnt = 0;
                    connected = true;
                    // spcb receives the Boolean true. It is the only place connect reports
                    // success.
                    spcb.onSuccess(true);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                ErrorController.showMessage("onCharacteristicRead");

            }

            /**
             * getValue = 값을 읽어오는게 아니라 그냥 가져오는 것이다.
             */
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                try{
                    // Null and empty payloads are dropped. Any other payload is passed to
                    // callback.onSuccess as the raw byte array.
                    byte[] rawData = characteristic.getValue();

                    ErrorController.showMessage("[BleModule] raw - " + Utility.byteArrayToHex(rawData));

                    if (rawData != null) {
                        if (rawData.length == 0) {

                        }else{
                            callback.onSuccess(rawData);
                        }
                    }
                }catch(Exception e){
                    ErrorController.showError(e);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt,
                                         BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);

                ErrorController.showMessage("onDescriptorRead");

            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt,
                                          BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);

                // enableTXNotification writes a descriptor itself, and that write calls
                // onDescriptorWrite again. Setting the flag before the call stops it from running
                // a second time.
                if(!isTxEnabled) {

                    isTxEnabled = true;
                    ErrorController.showMessage("@@@@@@@@@@@onDescriptorWrite");

                    // mDescriptor is the TX characteristic's config descriptor, kept by the
                    // discovery loop.
                    enableTXNotification(mDescriptor);

                }
            }
        };


        // An earlier handle of this module is closed before it is replaced.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ErrorController.showMessage("API LEVEL OVER 26");
            // autoConnect false asks for a direct connection attempt instead of waiting in the
            // background for the device to appear. Both API branches make the same call.
            bluetoothGatt = device.connectGatt(mContext, false, bleCallback);
        } else {
            ErrorController.showMessage("API LEVEL UNDER 26");
            bluetoothGatt = device.connectGatt(mContext, false, bleCallback);
        }

        // true means only that a connection attempt was started. The outcome arrives later through
        // spcb or callback.
        return true;
    }

    private int mCnt = 0;

    /**
     * Left-pads a hex string with zeros to four characters: "A" becomes "000A", "1F3" becomes
     * "01F3", and null or empty becomes "0000". A string of four or more characters is returned
     * unchanged.
     */
    private String addPaddingFour(String hexStr){
        String result = "";
        String origin = hexStr;

        try{
            if(hexStr == null || hexStr.length() == 0){
                origin = "0000";
            }else{
                if(hexStr.length() == 1){
                    origin = "000" + origin;
                }else if(hexStr.length() == 2){
                    origin = "00" + origin;
                }else if(hexStr.length() == 3){
                    origin = "0" + origin;
                }
            }

            result = origin;
        }catch(Exception e){
            ErrorController.showError(e);
        }

        return result;
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        try{
            // Local notification is switched on first, then the descriptor write tells the device
            // to send notifications.
            bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

            // getDescriptor returns null when the characteristic has no client configuration
            // descriptor. The setValue call below then throws, and the catch logs it.
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(UUID
                            .fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));

            //Using the ENABLE_NOTIFICATION_VALUE implies you want to use the notification feature
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            bluetoothGatt.writeDescriptor(descriptor);
            ErrorController.showMessage("### decriptor 설정완료!");
        }catch(Exception e){
            ErrorController.showError(e);
        }

    }

    /**
     * 1. Set Notification, 2. WriteDescriptor.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void enableTXNotification(BluetoothGattDescriptor descriptor) {
        try{
            // If the device lacks Utility.RX_SERVICE_UUID, getService returns null. The following
            // call then throws, and it is logged below without a retry.
            BluetoothGattService RxService = bluetoothGatt
                    .getService(Utility.RX_SERVICE_UUID);

            BluetoothGattCharacteristic TxChar = RxService
                    .getCharacteristic(Utility.RX_CHAR_UUID);
            //response will be delivered via onDescriptorWrite
            boolean setCharaNotificationResult = bluetoothGatt.setCharacteristicNotification(TxChar, true);
            boolean descriptorResult = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Notification on TxChar is turned on here, and the value is written to the descriptor
            // passed in: TxChar's config descriptor, which the caller takes from mDescriptor.
            boolean writeDescriptorResult = bluetoothGatt.writeDescriptor(descriptor); //this will trigger onDescriptorWrite Callback.

            // The three booleans are only logged and do not change the control flow.
            ErrorController.showMessage("[enableTXNotification] : " + descriptorResult + ", " + setCharaNotificationResult + ", " + writeDescriptorResult);

        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Enables notifications on the BLE_SUB2_2 characteristic through its client configuration descriptor.
     */
    @SuppressLint("NewApi")
    private void enableWriteNotiEnabled(){
        try{
            // A missing service is logged and skipped. A missing characteristic or descriptor
            // throws inside the try and is logged by the catch.
            BluetoothGattService RxService = bluetoothGatt.getService(Utility.BLE_SERVICE);

            if(RxService != null){

                BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(Utility.BLE_SUB2_2);
                boolean setCharaNotificationResult = bluetoothGatt.setCharacteristicNotification(TxChar, true);
                ErrorController.showMessage("##### setCharNotification : " + setCharaNotificationResult);

                BluetoothGattDescriptor descriptor = TxChar.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
                boolean descriptorResult = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                ErrorController.showMessage("##### setValueDescriptor : " + descriptorResult);

                boolean write = bluetoothGatt.writeDescriptor(descriptor);
                ErrorController.showMessage("##### writeDescriptor : " + write);
            }else{
                ErrorController.showMessage("RX_CHAR_UUID x");
            }
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    public LinnoBLEDevice getConnectedDevice(){
        return mConnectedDevice;
    }

    /**
     * Returns the live list, which the scan callback keeps growing while a startScan is running.
     * It is null before the first startScan.
     */
    public List<LinnoBLEDevice> getSearchedDevice() {
        return mSearchedDevice;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDestroy(){
        try{
            // Set before any disconnect request so that the STATE_DISCONNECTED it causes takes the
            // quiet path in the GATT callback.
            gracefulDisconnection = true;

            if(bluetoothGatt != null) {
                try {
                    // Caught on its own so that an adapter that was never fetched, or a failed
                    // cancel, does not stop the disconnect below.
                    mBlueToothAdapter.cancelDiscovery();
                } catch (Exception e) {
                    ErrorController.showError(e);
                }

                ErrorController.showMessage("Ble onDestroy Called");

                if (bluetoothGatt != null) {
                    // A disconnect is requested only when the device is not already disconnected.
                    // The resulting STATE_DISCONNECTED then closes the handle, because
                    // gracefulDisconnection is set above; an already disconnected handle is closed
                    // here.
                    int state = bluetoothManager.getConnectionState(
                            bluetoothGatt.getDevice(), BluetoothProfile.GATT);

                    if (state != BluetoothGatt.STATE_DISCONNECTED) {
                        bluetoothGatt.disconnect();
                    } else {
                        bluetoothGatt.close();
                    }
                } else {
                    bluetoothGatt.disconnect();
                }
            }
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Calls the refresh method of BluetoothGatt by reflection, which is not part of the public
     * API. It retries up to 100 more times while the call returns false. For example, false,
     * false, then true stops with retryCount 2. If refresh does not exist, getMethod throws and
     * the catch logs it.
     */
    private void refreshDeviceCache(BluetoothGatt gatt){
        try{
            if (gatt != null){
                Method localMethod = gatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    boolean bool = (Boolean)localMethod.invoke(gatt, new Object[0]);
                    int retryCount = 0;

                    while ((!bool) && (retryCount < 100)) {
                        bool = (Boolean)localMethod.invoke(gatt, new Object[0]);
                        retryCount++;
                    }

                    ErrorController.showMessage("retry refresh : " + retryCount + "   " + bool);
                }
            }else{
                ErrorController.showMessage("gatt is null. nothing to refresh.");
            }
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * A single attempt. It returns false when the call returns false, when refresh is missing, or
     * when gatt is null, because the exception is caught and result keeps its false.
     */
    private boolean refreshDeviceCache2(BluetoothGatt gatt){
        boolean result = false;

        try{
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                result = (Boolean)localMethod.invoke(gatt, new Object[0]);
            }
        }catch(Exception e){
            ErrorController.showError(e);
        }

        return result;
    }

    /**
     * The callback is called on every STATE_DISCONNECTED of a connection from connect, graceful or
     * not, before the link state is cleared. Only one is held, and registering replaces the
     * previous one.
     */
    public void registerDisconnectionCallback(IBleDisconnectionCallback callback){
        mDisconnectionCallback = callback;
    }

    public void unRegisterDisconnectionCallback(){
        mDisconnectionCallback = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void changePowerA(boolean isOn, final CommonCallback.SingleFailureCallback cb){
        try{
            // Device A needs at least one searched device and device B at least two; startScan
            // fills mSearchedDevice.
            if(getSearchedDevice() == null || getSearchedDevice().size() == 0){
                cb.onFailed("Device A not found.");
                return;
            }

            // The last argument selects the target, 1 here and 2 in the B methods. The middle
            // value 50 is passed the same way by every power and lamp method.
            byte[] result = ByteWriter.getPowerOnOffByteData(isOn, 50, 1);
            writeLedCharacteristic(result);
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void changePowerB(boolean isOn, final CommonCallback.SingleFailureCallback cb){
        try{
            if(getSearchedDevice() == null || getSearchedDevice().size() < 2){
                cb.onFailed("Device B not found.");
                return;
            }

            byte[] result = ByteWriter.getPowerOnOffByteData(isOn, 50, 2);
            writeLedCharacteristic(result);
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    // mode: Utility.ACTION_COOLWARM_CHANGE = cool/warm, Utility.ACTION_DIM_CHANGE = brightness
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void changeLampValueB(int value, int mode, final CommonCallback.SingleFailureCallback cb){
        try{
            if(getSearchedDevice() == null || getSearchedDevice().size() < 2){
                cb.onFailed("Device B not found.");
                return;
            }

            // The case labels must be compile-time constants, which Utility.ACTION_COOLWARM_CHANGE
            // and Utility.ACTION_DIM_CHANGE are for this switch to compile.
            byte[] result;
            // Any other mode writes nothing and calls no callback.
            switch(mode){
                case Utility.ACTION_COOLWARM_CHANGE : {
                    result = ByteWriter.getCoolWarmChangeByteData(value, 50, 2);
                    writeLedCharacteristic(result);

                }break;

                case Utility.ACTION_DIM_CHANGE : {
                    result = ByteWriter.getBrightnessChangeByteData(value, 50, 2);
                    writeLedCharacteristic(result);
                }break;
            };
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    // mode: Utility.ACTION_COOLWARM_CHANGE = cool/warm, Utility.ACTION_DIM_CHANGE = brightness
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void changeLampValueA(int value, int mode, final CommonCallback.SingleFailureCallback cb){
        try{
            if(getSearchedDevice() == null || getSearchedDevice().size() == 0){
                cb.onFailed("Device A not found.");
                return;
            }

            byte[] result;
            // As in changeLampValueB, a mode other than the two actions writes nothing and calls
            // no callback.
            switch(mode){
                case Utility.ACTION_COOLWARM_CHANGE : {
                    result = ByteWriter.getCoolWarmChangeByteData(value, 50, 1);
                    writeLedCharacteristic(result);

                }break;

                case Utility.ACTION_DIM_CHANGE : {
                    result = ByteWriter.getBrightnessChangeByteData(value, 50, 1);
                    writeLedCharacteristic(result);
                }break;
            }
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeLedCharacteristic(byte[] values) {
        ByteWriter.byteToHexString(values);

        try{
            // If connect has not run, bluetoothGatt is null. The NullPointerException that follows
            // is the only exception caught here; any other propagates to the calling method's
            // catch.
            BluetoothGattService RxService = bluetoothGatt
                    .getService(Utility.RX_WRITE_UUID);

            // A missing write service or characteristic is logged and nothing is sent.
            if (RxService == null) {
                ErrorController.showMessage("Rx service not found! in writeRXCharacteristic()");
                return;
            }

            BluetoothGattCharacteristic RxChar = RxService
                    .getCharacteristic(Utility.RX_CHAR_WRITE_UUID);

            if (RxChar != null) {
                RxChar.setValue(values);
                bluetoothGatt.writeCharacteristic(RxChar);
            } else {
                ErrorController.showMessage("Rx charateristic not found!");
            }
        }catch(NullPointerException npe){
            ErrorController.showError(npe);
        }


    }

    /**
     * Reflects service discovery, not just the link: it is true only after onServicesDiscovered
     * succeeded and until the next disconnect.
     */
    public boolean isConnected(){
        return connected;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stopScan(){
        try{
            ErrorController.showMessage("[BleModule] stop scan");
            mBlueToothAdapter.stopLeScan(mScanCallback3);
        }catch(Exception e){
            ErrorController.showError(e);
        }
    }

    public void setReconnectAvailable(boolean available){
        reconnectAvailable = available;
    }
}
