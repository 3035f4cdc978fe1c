/*
 * Contract for a view holder that is told when it becomes selected and when that selection is
 * cleared.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
