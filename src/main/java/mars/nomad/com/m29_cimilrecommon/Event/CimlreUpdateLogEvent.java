/*
 * Carries one final integer flag that is set once when the object is constructed.
 */
package mars.nomad.com.m29_cimilrecommon.Event;

public class CimlreUpdateLogEvent {
    public final int flag;

    public CimlreUpdateLogEvent(int flag) {
        this.flag = flag;
    }
}
