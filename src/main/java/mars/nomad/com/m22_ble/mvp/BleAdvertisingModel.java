/*
 * Packs a latitude and longitude into eight bytes and broadcasts them for about two seconds as
 * manufacturer data in a non-connectable Bluetooth LE advertisement. initBleAdapter turns each
 * double into an int by dropping its decimal point, converts each int to four big-endian bytes
 * with convertIntToByte, and starts advertising through the default adapter's advertiser. A
 * runnable posted to the caller's Handler stops advertising with the same callback two seconds
 * later. Results and failures are reported through ErrorController rather than returned or thrown.
 */
package mars.nomad.com.m22_ble.mvp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import java.math.BigInteger;
import java.util.UUID;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_logger.ErrorController;

public class BleAdvertisingModel {

    /**
     * Round-trips two fixed ints through BigInteger's minimal two's-complement byte arrays and
     * shows the rebuilt values, which match the inputs because each array is read back the same
     * way it was written.
     */
    public void test(){
        try {
            byte[] latitude = BigInteger.valueOf((37253339)).toByteArray();
            byte[] longitude = BigInteger.valueOf((126999905)).toByteArray();

            BigInteger bi = new BigInteger(latitude);
            BigInteger bii = new BigInteger(longitude);

            ErrorController.showMessage(bi.intValue() + ", " + bii.intValue());
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // byte -> int
    private static int decode(byte[] bs){
        // Reads four big-endian bytes, and masking with 0xff stops sign extension. So
        // {0x01,0x02,0x03,0x04} gives high 0x01020000 and low 0x0304, which combine to 0x01020304.
        // Arrays shorter than four throw.
        int high = ((bs[0] & 0xff) << 8 | (bs[1] & 0xff)) << 16;
        int low = (bs[2] & 0xff) << 8 | (bs[3] & 0xff);
        return high | low;
    }

    // int -> byte
    private static byte[] encode(int i){
        byte[] dest = new byte[4];
        dest[0] = (byte) (i >>> 24);
        // Shifting left drops the higher bytes and the unsigned right shift keeps the next one, so
        // 0x12345678 gives 0x12, 0x34, 0x56, 0x78.
        dest[1] = (byte) (i << 8 >>> 24);
        dest[2] = (byte) (i << 16 >>> 24);
        dest[3] = (byte) (i << 24 >>> 24);

        return dest;
    }

    public byte[] convertIntToByte(int i){
        byte[] dest = new byte[4];
        try {
            // The arithmetic shift of the top byte copies the sign bit, but the byte cast keeps
            // only the low eight bits. So 300 gives {0, 0, 1, 44} and -1 gives four 0xFF bytes.
            dest[0] = (byte) ((i & 0xFF000000) >> 24);
            dest[1] = (byte) ((i & 0x00FF0000) >> 16);
            dest[2] = (byte) ((i & 0x0000FF00) >> 8);
            dest[3] = (byte) ((i & 0x000000FF));

        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return dest;
    }

    public int convertByteToInt(byte[] b){
        int result = 0;
        try {
            // Inverse of convertIntToByte. An array shorter than four throws, the exception is
            // caught, and 0 is returned.
            result = (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
        }catch (Exception e){
            ErrorController.showError(e);
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initBleAdapter(double lat, double lng, Handler handler){
        try {
            // A null default adapter means the device has no Bluetooth, so nothing is advertised.
            if (BluetoothAdapter.getDefaultAdapter() == null)
                ErrorController.showMessage("THIS DEVICE DOES NOT HAVE BLE SUPPORT.");
            else {
                // Drop the decimal point and keep at most 8 / 9 digits
                String temp_lat = String.valueOf(lat).replace(".", "");
                // The digits keep whatever scale the double's text had: 37.5 becomes 375, while
                // 37.123456789 becomes 37123456 after truncation. A value printed in exponent
                // form, such as 1.0E-4, leaves an E in the string, so parseInt throws and the
                // outer catch reports it.
                String temp_lng = String.valueOf(lng).replace(".", "");
                if (temp_lat.length() > 8)  temp_lat = temp_lat.substring(0, 8);
                if (temp_lng.length() > 9)  temp_lng = temp_lng.substring(0, 9);
                int lati = Integer.parseInt(temp_lat);
                int longi = Integer.parseInt(temp_lng);
                ErrorController.showMessage("[ADV] INIT DATA : " + temp_lat + ", " + temp_lng);

                if (StringChecker.isStringNotNull(""))
                    BluetoothAdapter.getDefaultAdapter().setName("");
                else
                    BluetoothAdapter.getDefaultAdapter().setName("WR999");

                /*
                 * Advertiser
                 */
                final BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
                ErrorController.showMessage("[ADV] BLE NAME : " + BluetoothAdapter.getDefaultAdapter().getName());

                // getBluetoothLeAdvertiser returns null when the hardware lacks advertising
                // support or Bluetooth is off.
                if (advertiser == null)
                    ErrorController.showMessage("THIS DEVICE DOES NOT HAVE BLE ADVERTISE SUPPORT");
                else {

                    /*
                     * AdvertiseSettings: does not include the actual data payload we are
                     * sending to advertise
                     */
                    AdvertiseSettings settings = new AdvertiseSettings.Builder()
                            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                            .setConnectable(false)
                            .build();

                    ParcelUuid pUuid = new ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));

                    // Payload: 4 bytes of latitude followed by 4 bytes of longitude
                    byte[] data = new byte[8];
                    // Always 4 big-endian bytes, so a small value keeps its leading zero bytes.
                    byte[] dataa_lat = convertIntToByte(lati);
                    byte[] dataa_lng = convertIntToByte(longi);

                    // Bytes 0..3 hold latitude in the big-endian order that convertByteToInt
                    // reads, so a receiver can decode each half with it.
                    data[0] = dataa_lat[0];
                    data[1] = dataa_lat[1];
                    data[2] = dataa_lat[2];
                    data[3] = dataa_lat[3];

                    // Longitude takes bytes 4..7 the same way.
                    data[4] = dataa_lng[0];
                    data[5] = dataa_lng[1];
                    data[6] = dataa_lng[2];
                    data[7] = dataa_lng[3];

                    // Rebuilds the numbers from the 4-byte arrays that data was copied from.
                    BigInteger bi = new BigInteger(dataa_lat);
                    BigInteger bii = new BigInteger(dataa_lng);

                    ErrorController.showMessage("[ADV] value check : " + bi.intValue() + ", " + bii.intValue());

                    // Builds a log line only. Each byte is decoded as text with the platform
                    // charset, so non-printable values do not show their numbers.
                    String scanRecords = "";
                    int count = 0;
                    for (byte b : data) {
                        scanRecords += new String(new byte[]{b}) + "(" + count + ") ";
                        count++;
                    }
                    ErrorController.showMessage("[ADV] SCANRECORDS - " + scanRecords);

                    /*
                     * AdvertiseData: the actual data packet being advertised
                     */
                    AdvertiseData advertisementData = new AdvertiseData.Builder()
                            .setIncludeDeviceName(true)
                            .setIncludeTxPowerLevel(false)
                            .addManufacturerData(0x004C, data)
                            .build();

                    /*
                     * The result of startAdvertising comes through this callback
                     */
                    AdvertiseCallback advertisingCallback = new AdvertiseCallback() {
                        @Override
                        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                            super.onStartSuccess(settingsInEffect);
                            ErrorController.showMessage("[ADV] Start Ble Advertising");
                        }

                        @Override
                        public void onStartFailure(int errorCode) {
                            ErrorController.showMessage("Advertising Failed - code : " + errorCode);
                            super.onStartFailure(errorCode);
                        }
                    };

                    // The stop is posted before advertising starts and runs on the Handler's
                    // thread after 2000 ms. It passes the same callback object, which is how the
                    // advertiser knows which advertisement to stop.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            advertiser.stopAdvertising(advertisingCallback);
                            ErrorController.showMessage("[ADV] Stop Ble Advertising");
                        }
                    }, 2000);

                    // Starting is asynchronous, so success or the failure code arrives later in
                    // advertisingCallback.
                    advertiser.startAdvertising(settings, advertisementData, advertisingCallback);
                }
            }
        } catch (Exception e){
            ErrorController.showError(e);
        }
    }

    public void startScan(){

    }
}
