/*
 * Immutable event carrying a single int flag, fixed at construction.
 */
package mars.nomad.com.m0_NsFrameWork.Event;

public class ZcShowDialogEvent {
    public final int flag;

    public ZcShowDialogEvent(int flag) {
        this.flag = flag;
    }
}
