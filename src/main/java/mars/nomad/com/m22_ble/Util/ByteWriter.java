/*
 * Builds the byte frames written over BLE and decodes replies. The ten-byte serial frames start
 * with STX 0x02 and carry a mode letter and ASCII digit fields taken from the levels table. Index
 * 8 holds a one-byte sum of bytes 1–7, and the frame ends with ETX 0x03. Each of these builders
 * calls initLevels first so the table is filled before it is indexed. The power, brightness and
 * coolWarm builders use another layout: a zero-padded header, a big-endian mesh address from
 * intToByteArray and a packed target byte. The remaining helpers convert between digits, hex text
 * and ints.
 */
package mars.nomad.com.m22_ble.Util;

import android.util.Log;

import mars.nomad.com.m0_logger.ErrorController;

public class ByteWriter{

    /**
     * Maps a number to its ASCII digit byte, so 0 gives 0x30 and 9 gives 0x39. It is shared static
     * state that initLevels rebuilds on each call.
     */
    private static byte[] levels;

    private static void initLevels() {
        try {
            // Only slots 0–9 are set, so any value used as an index into levels must be 0–9 to
            // give a digit. Slots 10 and 11 hold 0x00, and larger or negative values throw
            // ArrayIndexOutOfBoundsException.
            levels = new byte[12];
            levels[0] = 0x30;
            levels[1] = 0x31;
            levels[2] = 0x32;
            levels[3] = 0x33;
            levels[4] = 0x34;
            levels[5] = 0x35;
            levels[6] = 0x36;
            levels[7] = 0x37;
            levels[8] = 0x38;
            levels[9] = 0x39;
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
    //STX(0x02), 'O', 'K', ETX(0x03)
    public static byte[] getStartCommand() {
      return new byte[]{0x02, 0x4F, 0x4B, 0x03};
    }

    /**
     * True when the second byte is 'O' (0x4F), as in the reply to getStartCommand. An array
     * shorter than two bytes throws.
     */
    public static boolean getResponse(byte[] value) {
        return value[1] == 0x4F;
    }

    /**
     * Produces 'M','0','9', then the zone digit, then '1','1','0', followed by the checksum and
     * ETX. zone must be 0–9.
     */
    public static byte[] getChangeMassageModeCommand(int zone, int level, int time) {
        initLevels();
        byte[] data = new byte[10];
        data[0] = 0x02; //stx
        data[1] = 0X4D; //M
        data[2] = 0x30;
        data[3] = 0x39;
        data[4] = levels[zone];
        data[5] = 0x31;
        data[6] = 0x31;
        data[7] = 0x30;
        // Sums indexes 1–7, leaving out STX and ETX. The byte cast keeps only the low 8 bits of
        // that sum.
        data[8] = (byte)(data[1] + data[2] + data[3] + data[4] + data[5] + data[6] + data[7]);
        data[9] = 0x03; //ETX
        return data;
    }

    public static byte[] getSendData(String dimTitle, int level, int zoneControll, int ctrl, int speed, int diration, boolean flag){
        initLevels();
        byte[] data = new byte[10];
        data[0] = 0x02; //stx
        // The literal-first equals means any dimTitle other than exactly "U", null included,
        // selects 'M'.
        if("U".equals(dimTitle))
            data[1] = 0X55; //U
        else
            data[1] = 0X4D; //M
        data[2] = levels[level];
        data[3] = levels[zoneControll];
        data[4] = levels[ctrl];
        // Holds '1' (0x31) while playing and '0' (0x30) when stopped.
        data[5] = getPlayStopData(flag);
        data[6] = levels[speed];
        data[7] = levels[diration];
        data[8] = (byte)(data[1] + data[2] + data[3] + data[4] + data[5] + data[6] + data[7]);
        data[9] = 0x03; //ETX
        ErrorController.showMessage("[ByteWriter] send data : " + Utility.byteArrayToHex(data));
        return data;
    }

    public static byte[] getSendData(int level, int zone, boolean flag) {
        initLevels();
        byte[] data = new byte[10];
        data[0] = 0x02; //stx
        data[1] = 0X55; //U
        data[2] = levels[level];
        data[3] = levels[zone];
        data[4] = 0x35;
        data[5] = getPlayStopData(flag);
        data[6] = 0x31;
        data[7] = 0x30;
        // Example for getSendData(3, 2, true): bytes 1–7 are 0x55 0x33 0x32 0x35 0x31 0x31 0x30.
        // They sum to 385, and the cast keeps 385 − 256 = 129, giving 0x81.
        data[8] = (byte)(data[1] + data[2] + data[3] + data[4] + data[5] + data[6] + data[7]);
        data[9] = 0x03; //ETX
        return data;
    }


    //M 모드로 넘어가 동작을 수행할때 사용하는 커맨드
    public static byte[] getSendData(int level, int zone, int intensity, boolean flag) {
        initLevels();
        byte[] data = new byte[10];
        data[0] = 0x02; //stx
        data[1] = 0X4D; //M
        data[2] = 0x30;
        data[3] = 0x31;
        data[4] = levels[level];
        data[5] = getPlayStopData(flag);
        data[6] = levels[zone];
        data[7] = levels[intensity];
        data[8] = (byte)(data[1] + data[2] + data[3] + data[4] + data[5] + data[6] + data[7]);
        data[9] = 0x03; //ETX
        return data;
    }

    private static byte getPlayStopData(boolean playing) {
        byte byteValue;
        if(playing)
            byteValue = 0x31;
        else
            byteValue = 0x30;
        return byteValue;
    }

    /**
     * Turns the two-character hex text of an ASCII digit byte back into the digit, so "35" gives
     * "5". Any other text gives "0". A null argument makes the switch throw NullPointerException,
     * which the catch logs before "0" is returned.
     */
    public static String getLevel(String levelString) {
        String level = "0";
        try {
            switch (levelString) {
                case "30":
                    level = "0";
                    break;
                case "31":
                    level = "1";
                    break;
                case "32":
                    level = "2";
                    break;
                case "33":
                    level = "3";
                    break;
                case "34":
                    level = "4";
                    break;
                case "35":
                    level = "5";
                    break;
                case "36":
                    level = "6";
                    break;
                case "37":
                    level = "7";
                    break;
                case "38":
                    level = "8";
                    break;
                case "39":
                    level = "9";
                    break;
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return level;
    }

    /**
     * State byte 0x21 means on and 0x22 means off. It follows the header 00 00 00 06 and comes
     * before the four big-endian address bytes and one packed target byte.
     */
    public static byte[] getPowerOnOffByteData(boolean b, int meshAddress, int targetNumber) {
        int state = b ? 0x21 : 0x22;
        byte[] address = intToByteArray(meshAddress);
        byte[] target = intToByteArray(targetNumber);
        byte[] byteData = new byte[10];
        byteData[0] = 0x00;
        byteData[1] = 0x00;
        byteData[2] = 0x00;
        byteData[3] = 0x06;
        byteData[4] = (byte) state;
        byteData[5] = address[0];
        byteData[6] = address[1];
        byteData[7] = address[2];
        byteData[8] = address[3];
        // Packs the target's second-lowest byte into the high nibble and adds its lowest byte. For
        // targetNumber 0x0102, (0x01<<4)+0x02 gives 0x12.
        byteData[9] = (byte)((target[2]<<4)+target[3]);
        return byteData;
    }

    public static byte[] getBrightnessChangeByteData(int progress, int meshAddress, int targetNumber) {
        Log.e("ByteWriter", "brightness progress : " + progress);
        byte[] address = intToByteArray(meshAddress);
        byte[] target = intToByteArray(targetNumber);
        // Built as ints and narrowed byte by byte: header 00 00 00 07, command 0x07, four address
        // bytes, the target byte, then progress cut to its low 8 bits (100 gives 0x64).
        int data[] = { 0x00, 0x00, 0x00, 0x07, 0x07, address[0], address[1], address[2], address[3], 0x00, (byte)progress };
        data[9] = (byte)((target[2]<<4)+target[3]);
        byte[] byteData = new byte[data.length];
        for(int i = 0; i < data.length; i++)
            byteData[i] = (byte) data[i];
        return byteData;
    }

    public static byte[] getCoolWarmChangeByteData(int progress, int meshAddress, int targetNumber) {
        Log.e("ByteWriter", "coolWarm progress : " + progress);
        byte[] address = intToByteArray(meshAddress);
        byte[] target = intToByteArray(targetNumber);
        // Same layout as the brightness frame, but the command byte is 0x03.
        int data[] = { 0x00, 0x00, 0x00, 0x07, 0x03, address[0], address[1], address[2], address[3], 0x00, (byte)progress };
        data[9] = (byte)((target[2]<<4)+target[3]);
        byte[] byteData = new byte[data.length];
        for(int i = 0; i < data.length; i++)
            byteData[i] = (byte) data[i];
        return byteData;
    }

    /**
     * Big-endian split, so 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
     */
    public static byte[] intToByteArray(int value) {
        byte[] b = new byte[4];
        b[0] = (byte)(value >> 24);
        b[1] = (byte)(value >> 16);
        b[2] = (byte)(value >> 8);
        b[3] = (byte)value;
        return b;
    }

    /**
     * For 0–9 the single hex digit parses back as the same value. Any input whose hex form has two
     * or more digits, including every negative int, returns 0.
     */
    public static int decimalToHex(int decimal) {
        int hex=0;
        String strHex = Integer.toHexString(decimal);
        if (strHex.length() == 1) {
            hex+=Integer.parseInt(strHex);
            return hex;
        } else {
            return 0;
        }
    }

    /**
     * Writes two lowercase hex digits plus a space for each byte, so {0x0A, (byte)0xAB} gives "0a
     * ab ". null gives "". The & 0x0F after >>> drops the sign bits that widening a negative byte
     * brings in.
     */
    public static String byteToHexString(byte[] data){
        StringBuffer stringBuffer  = new StringBuffer();
        if(data != null)
            for(int i = 0 ; i < data.length;  i++) {
                // high nibble first, then low nibble
                int temp = (data[i] >>> 4 & 0x0F);
                for (int j = 0; j < 2; j++) {
                    if (temp >= 0 && temp <= 9) {
                        stringBuffer.append((char) ('0' + temp));
                    } else {
                        stringBuffer.append((char) ('a' + (temp - 10)));
                    }
                    temp = (data[i] & 0x0F);
                }
                stringBuffer.append(' ');
            }
        return stringBuffer.toString();
    }
}
