/*
 * Mutable holder for an int type, a mode string and whether playback is on, all set together by
 * the constructor.
 */
package mars.nomad.com.m22_ble.Event;

public class BlePlayData {

    public int type;
    public String mode;
    public boolean isPlay;

    public BlePlayData(int type, String mode, boolean isPlay) {
        this.type = type;
        this.mode = mode;
        this.isPlay = isPlay;
    }
}
