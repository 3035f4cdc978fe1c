/*
 * Holds the state of one side of a paired BLE device, marked left or right by type. It is built
 * from received bytes, which are hex-encoded and decoded by length, from a mode and play flag, or
 * from a cpm pair that also sets isChangedCpm. Decoding fills in mode, levels and battery and sets
 * isUseableData. getMode folds both the hex mode byte from a frame and the letter constants into U
 * or M.
 */
package mars.nomad.com.m22_ble.Event;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m22_ble.Util.Utility;

public class BleReceiveData {	
	public static final String U_MODE ="U";
	public static final String M_MODE ="M";
	public static final String ALL_MODE = "A";
	public static int TYPE_LEFT = 1;
	public static int TYPE_RIGHT = 2;
		  
	/**
	 * type defaults to TYPE_LEFT when a constructor does not set it.
	 */
	private int type = TYPE_LEFT;
	private byte[] bytes;
	public String data;
    private final String U_MODE_BYTE = "55";
    private final String M_MODE_BYTE = "4D";
	/**
	 * Holds either two hex characters taken from a frame, or a letter set by a constructor or
	 * setMode.
	 */
	private String mode = U_MODE_BYTE;
	/**
	 * All start null; battary stays null unless a 20- or 28-character frame is decoded.
	 */
	private String u_level1,u_level2,m_level,battary,battary1,battary2,battary3;

	private int cpm1 = 1;
	private int cpm2 = 0; 
	
	private boolean isPlay = false;
	private boolean isConnect = false;
	private boolean isUseableData = false;

    private boolean isChangedCpm = false;

	public BleReceiveData(final int _type){
		this.type = _type;
		this.isConnect = false;
	}

	/**
	 * Stores the caller's array itself, so the checksum write below changes that array too. Arrays
	 * shorter than 8 bytes are kept undecoded, which leaves data null and isUseableData false.
	 */
	public BleReceiveData(int type,byte[] receiveBytes){
		this.type = type;
		this.bytes = receiveBytes;
		this.isConnect = true;
		if(receiveBytes.length >= 8) {
			// byte 8 holds the sum of bytes 1 to 7
			if(receiveBytes.length > 8) {
				// The byte cast wraps the sum: if bytes 1 to 7 add up to 300, the value stored is
				// 300 - 256 = 44.
				receiveBytes[8] = (byte) (bytes[1] + bytes[2] + bytes[3] + bytes[4] + bytes[5] + bytes[6] + bytes[7]);
			}
			initData(this.bytes);
		}
	}
	public BleReceiveData(final int type,String mode,boolean isPlay){		
		this.type = type;
		this.mode = mode;
		this.isPlay = isPlay; 
		this.isConnect = true;
	}

    /**
     * Sets mode to the letter M, which getMode reports as M.
     */
    public BleReceiveData(final int cpm1,final int cpm2){
        this.cpm1 = cpm1;
        this.cpm2 = cpm2;
        this.mode = M_MODE;
        this.isConnect = true;
        this.isChangedCpm = true;
    }
	
	private void initData(byte[] bytes) {
        try {

            this.data = Utility.byteArrayToHex(bytes);

            // An 8-byte frame, or any length other than 20 or 28 hex characters, keeps only its
            // hex text in data; nothing is decoded and isUseableData stays false.
            if (bytes.length == 8) {

            } else if (data != null && data.length() == 20) {

                // Twenty hex characters is a 10-byte frame: mode is byte 1, the two u levels are
                // bytes 2 and 3, the m level is byte 4, and the battery digits are bytes 5 to 7.
                this.mode = data.substring(2, 4);
                u_level1 = ByteWriter.getLevel(data.substring(4, 6));
                u_level2 = ByteWriter.getLevel(data.substring(6, 8));
                m_level = ByteWriter.getLevel(data.substring(8, 10));
                battary1 = ByteWriter.getLevel(data.substring(10, 12));
                battary2 = ByteWriter.getLevel(data.substring(12, 14));
                battary3 = ByteWriter.getLevel(data.substring(14, 16));
                if (!battary1.equalsIgnoreCase("0")) {
                    battary += battary1;
                }
                // This assignment replaces battary outright, so the result is battary2 + battary3
                // + "%". For example, if getLevel returns "8" and "0", battary becomes "80%".
                battary = battary2 + battary3 + "%";
                isUseableData = true;

            } else if (data != null && data.length() == 28) {

                // Twenty-eight hex characters is a 14-byte frame: mode is byte 5 and the battery
                // digits are bytes 9 to 11. The levels are not read here, so the m_level written
                // to the log is null on a newly built object.
                this.mode = data.substring(10, 12);
                battary1 = ByteWriter.getLevel(data.substring(18, 20));
                battary2 = ByteWriter.getLevel(data.substring(20, 22));
                battary3 = ByteWriter.getLevel(data.substring(22, 24));
                if (!battary1.equalsIgnoreCase("0")) {
                    battary += battary1;
                }
                battary = battary2 + battary3 + "%";
                ErrorController.showMessage("배터리 : " + battary);
                ErrorController.showMessage("마사지레밸 : " + m_level);
                isUseableData = true;

            }
        }catch(Exception e){
            // Any exception is logged; if it is thrown before isUseableData is set, the flag stays
            // false.
            ErrorController.showError(e);
        }
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public byte[] getBytes() {
		return bytes;
	}
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

    public boolean isChangedCpm() {
        return isChangedCpm;
    }

    public void setChangedCpm(boolean isChangedCpm) {
        this.isChangedCpm = isChangedCpm;
    }

    public String getMode() {
		// A frame's mode byte is kept as its two hex characters ("55" or "4d"); the other
		// constructors keep the letter. Anything other than "4d" or "M" reports as U.
		if(mode.equalsIgnoreCase(U_MODE_BYTE)) return U_MODE;
		else if(mode.equalsIgnoreCase(M_MODE_BYTE) || mode.equalsIgnoreCase(M_MODE)) return M_MODE;
		else return U_MODE;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getU_level1() {
		return u_level1;
	}
	public void setU_level1(String u_level1) {
		this.u_level1 = u_level1;
	}
	public String getU_level2() {
		return u_level2;
	}
	public void setU_level2(String u_level2) {
		this.u_level2 = u_level2;
	}
	public String getM_level() {
		return m_level;
	}
	public void setM_level(String m_level) {
		this.m_level = m_level;
	}
	
	public String getBattary() {
		return battary;
	}

	public int getCpm1() {
		return cpm1;
	}

	public void setCpm1(int cpm1) {
		this.cpm1 = cpm1;
	}

	public int getCpm2() {
		return cpm2;
	}

	public void setCpm2(int cpm2) {
		this.cpm2 = cpm2;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public boolean isConnect() {
		return isConnect;
	}

	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}

	/**
	 * True only after a 20- or 28-character frame has been decoded without error.
	 */
	public boolean isUseableData(){
        return this.isUseableData;
    }
}
