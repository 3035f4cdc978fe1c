/*
 * Immutable event carrying one int type value, fixed at construction.
 */
package mars.nomad.com.m22_ble.Event;

public class BioWatchReceiveEchoEvent {
    public final int type;
    public BioWatchReceiveEchoEvent(final int _type){
        this.type = _type;
    }
}
