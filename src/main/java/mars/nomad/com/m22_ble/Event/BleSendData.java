package mars.nomad.com.m22_ble.Event;

/**
 * A command frame (data) to write to the pump on one side (type).
 */
public class BleSendData {

    public final int type;
    /**
     * The array is stored as given, not copied; changing it after posting changes the frame.
     */
    public final byte[] data;

    public BleSendData(final int type, final byte[] data) {
        this.type = type;
        this.data = data;
    }
}
