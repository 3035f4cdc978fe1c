/*
 * Turns a BLE advertisement into a device record. Name, MAC and RSSI come from the scan, and
 * fixed-width fields are cut from the hex text of the scan record after the "0a18" marker. The
 * one-byte type code is turned into a Korean label. Two factories share this parsing: one takes
 * the legacy scan callback's device, RSSI and bytes, and the other takes a Lollipop ScanResult;
 * both return null on any failure. replace refreshes an existing record from a newer one, and
 * getIntDeviceType turns the label back into a numeric code string.
 */
package mars.nomad.com.m22_ble.DataModel;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Util.Utility;


/**
 * All fields are public and mutable; name and mac start null, and the text fields start empty.
 */
public class LinnoBLEDevice {
    public String name;
    public String mac;
    public int rssi;
    public String type = "";
    public String luxvalue = "";
    public String pirpower = "";
    public String luxpower = "";
    public String serial = "";
    public String zoneNum = "";
    public String grpNum = "";
    public String coolwarm = "";
    public String bright = "";
    public boolean isSelected = false;
    @Override
    public String toString() {
        return "name : " + name + ", mac : " + mac + ", rssi : " + rssi + ", type : " + type
                + ", luxvalue : " + luxvalue + ", pirpower : " + pirpower + ", luxpower : " + luxpower + ", serial : " + serial
                + ", zoneNum : " + zoneNum + ", grpNum" + grpNum
                + ", coolwarm" + coolwarm
                + ", bright" + bright;
    }

    /**
     * Copies the scanned values from the newer record but leaves name, mac, zoneNum, grpNum and
     * isSelected as they were.
     */
    public void replace(LinnoBLEDevice linnoBLEDevice) {
        this.type = linnoBLEDevice.type;
        this.luxvalue = linnoBLEDevice.luxvalue;
        this.pirpower = linnoBLEDevice.pirpower;
        this.luxpower = linnoBLEDevice.luxpower;
        this.serial = linnoBLEDevice.serial;
        this.coolwarm = linnoBLEDevice.coolwarm;
        this.bright = linnoBLEDevice.bright;
        this.rssi = linnoBLEDevice.rssi;
    }

    /**
     * The payload is the hex text after the first "0a18" in scanRecord, with two hex characters
     * per byte; each field is a character range of it. Any failure returns null after logging,
     * including a missing marker or a short payload, so callers must null-check.
     */
    public static LinnoBLEDevice getLinnoBLEDeviceFromResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        try {
            LinnoBLEDevice linnoBLEDevice = new LinnoBLEDevice();
            linnoBLEDevice.name = device.getName();
            linnoBLEDevice.mac = device.getAddress();
            linnoBLEDevice.rssi = rssi;

            // Example: a payload starting "47" gives type "47", which is read below as hex 0x47.
            linnoBLEDevice.type = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(0, 2);
            // split treats "0a18" as a case-sensitive pattern, and if the marker appears twice,
            // [1] stops at the second one. The payload needs at least 28 characters (14 bytes) for
            // luxpower below. luxvalue spans characters 20 to 24, the same ones that coolwarm and
            // bright split in two.
            linnoBLEDevice.luxvalue = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(20, 24);
            linnoBLEDevice.pirpower = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(24, 26);
            linnoBLEDevice.luxpower = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(26, 28);
            // Characters 2 to 10 are the four bytes that follow the type byte.
            linnoBLEDevice.serial = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(2, 10);
            linnoBLEDevice.zoneNum = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(10, 18);
            linnoBLEDevice.grpNum = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(18, 20);
            linnoBLEDevice.coolwarm = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(20, 22);
            linnoBLEDevice.bright = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(22, 24);
            // A type that is not valid hex throws NumberFormatException and ends in the null
            // return. For example, "48" parses to 72, which is 0x48, so the label is 센서; "01"
            // matches no case and becomes 램프.
            switch (Integer.valueOf(linnoBLEDevice.type, 16)) {
                case 0x47:
                    linnoBLEDevice.type = "리모컨";
                    break;
                case 0x48:
                    linnoBLEDevice.type = "센서";
                    break;
                default:
                    linnoBLEDevice.type = "램프";
                    break;
            }
            return linnoBLEDevice;
        } catch (Exception e) {
            ErrorController.showError(e);
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static LinnoBLEDevice getLinnoBLEDeviceFromResult(ScanResult scanResult) {
        try {
            LinnoBLEDevice linnoBLEDevice = new LinnoBLEDevice();
            linnoBLEDevice.name = scanResult.getDevice().getName();
            linnoBLEDevice.mac = scanResult.getDevice().getAddress();
            linnoBLEDevice.rssi = scanResult.getRssi();

            // getScanRecord can return null; getBytes then throws, and the catch returns null.
            byte[] scanRecord = scanResult.getScanRecord().getBytes();

            linnoBLEDevice.type = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(0, 2);
            linnoBLEDevice.luxvalue = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(20, 24);
            linnoBLEDevice.pirpower = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(24, 26);
            linnoBLEDevice.luxpower = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(26, 28);
            // Here serial takes characters 0 to 10, so it begins with the two type characters; the
            // legacy factory starts it at 2.
            linnoBLEDevice.serial = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(0, 10);
            linnoBLEDevice.zoneNum = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(10, 18);
            linnoBLEDevice.grpNum = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(18, 20);
            linnoBLEDevice.coolwarm = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(20, 22);
            linnoBLEDevice.bright = Utility.byteArrayToHex(scanRecord).split("0a18")[1].substring(22, 24);


            switch (Integer.valueOf(linnoBLEDevice.type, 16)) {
                case 0x47:
                    linnoBLEDevice.type = "리모컨";
                    break;
                case 0x48:
                    linnoBLEDevice.type = "센서";
                    break;
                default:
                    linnoBLEDevice.type = "램프";
                    break;
            }

            return linnoBLEDevice;
        } catch (Exception e) {
            ErrorController.showError(e);
            return null;
        }
    }

    /**
     * For example, "리모컨" gives "2" and "센서" gives "1", while "램프", any other text, or null gives
     * "0".
     */
    public String getIntDeviceType(){
        if(type != null){
            if(type.equals("리모컨")) return "2";
            else if(type.equals("센서")) return "1";
            else return "0";
        }
        else return "0";
    }



}
