/*
 * Immutable event carrying one int code, stored from the constructor's type argument as flag.
 */
package mars.nomad.com.m22_ble.Event;

public class BioWatchDisconnectionEvent{
    public final int flag;

    public BioWatchDisconnectionEvent(final int type){
        this.flag = type;
    }
}
