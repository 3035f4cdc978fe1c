/*
 * Value object carrying a single final integer flag, fixed at construction.
 */
package mars.nomad.com.m29_cimilrecommon.Event;

public class CimilreConvertUnitEvent {
    public final int flag;

    public CimilreConvertUnitEvent(int flag) {
        this.flag = flag;
    }
}
