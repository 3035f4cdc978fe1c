/*
 * Contract for moving an item from one position to another and for dropping the item at a given
 * position.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
