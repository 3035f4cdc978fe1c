/*
 * Finds the first list element a predicate accepts and then reads it, replaces it, inserts next to
 * it or removes it. The RecyclerView variants also notify the adapter at that same index, so the
 * index in the given list has to match the adapter's row position. Each method scans with a
 * for-each loop and takes the index of the match from indexOf. Exceptions are caught and passed to
 * ErrorController rather than thrown. An adapter that is an NsBaseRecyclerViewAdapter gets its own
 * ns-notify methods, and any other adapter gets the standard RecyclerView notify calls.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;

import java.util.Iterator;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.NsPredicate;
import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_logger.ErrorController;

public class FilterUtil {
    // region list 를 사용하는 경우

    public static <T> void updateItem(List<T> source,
                                      NsPredicate<T> matcher,
                                      CommonCallback.SingleObjectActionCallback<T> action){
        // Runs action only on the first element the matcher accepts and leaves the list itself
        // unchanged. With no match nothing runs; a null list fails inside the loop and ends in the
        // catch.
        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }
            if (finalPosition!=-1)
                action.onAction(source.get(finalPosition));
        } catch (Exception e) {
            // A failure in the matcher or the action is logged here, so the caller cannot tell it
            // apart from the no-match case.
            ErrorController.showError(e);
        }
    }

    /**
     * Returns the first element the matcher accepts. It returns null for a null or empty list,
     * when nothing matches, or when the matcher throws, so a null result alone does not say which
     * case happened.
     */
    public static <T> T isItemExistReturnObj(List<T> source,
                                             Predicate<T> matcher){
        try {
            if (source==null){
                return null;
            }

            for (T e : source) {
                if (matcher.apply(e)) {
                    return e;
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return null;
    }

    /**
     * Stops at the first hit. A null list, an empty list, no match and an exception from the
     * matcher all give false.
     */
    public static <T> boolean isItemExist(List<T> source,
                                          NsPredicate<T> matcher){
        try {
            if (source==null){
                return false;
            }

            for (T e : source) {
                if (matcher.apply(e)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return false;
    }

    /**
     * Same scan and results as the NsPredicate overload above, for a matcher of the Android
     * internal Predicate type.
     */
    public static <T> boolean isItemExist(List<T> source,
                                          Predicate<T> matcher){
        try {
            if (source==null){
                return false;
            }

            for (T e : source) {
                if (matcher.apply(e)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return false;
    }

    /**
     * Removes only the first matching element, by index. Returns false only for a null list;
     * otherwise it returns true whether or not anything was removed and even after a caught
     * exception.
     */
    public static <T> Boolean removeItem(List<T> source,
                                         NsPredicate<T> matcher){
        try {
            if (source==null){
                return false;
            }
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }

            // The removal runs after the loop has ended, so the iterator never sees the list
            // change.
            if (finalPosition != -1){
                source.remove(finalPosition);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return true;
    }

    // endregion

    // region recyclerView 를 사용하는 경우

    public static <T> void  updateItem(RecyclerView.Adapter adapter,
                                       List<T> source,
                                        Predicate<T> matcher,
                                       Predicate<T> action){
        // The second Predicate is used only for its side effect on the first match, and its
        // boolean result is ignored. That element is changed in place and its row is then redrawn.
        // A null list returns before the try, so nothing is logged.
        if (source==null){
            return;
        }

        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    action.apply(e);
                    break;
                }
            }

            if (finalPosition!=-1){
                if (adapter instanceof NsBaseRecyclerViewAdapter)
                    ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemChanged(finalPosition);
                else
                    adapter.notifyItemChanged(finalPosition);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }


    /**
     * Replaces the first matching element with the given object at the same index. For example,
     * with matches at 2 and 5, only index 2 is replaced and the adapter is told item 2 changed.
     * With no match, the list and the adapter are left alone.
     */
    public static <T> void updateItem2(RecyclerView.Adapter adapter,
                                       List<T> source,
                                       T action,
                                       Predicate<T> matcher){
        if (source==null){
            return;
        }

        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }

            if (finalPosition!=-1){
                // Removing and then adding at the same index keeps every other element where it
                // was, which is why a single item-changed notification is enough.
                source.remove(finalPosition);
                source.add(finalPosition,action);

                if (adapter instanceof NsBaseRecyclerViewAdapter)
                    ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemChanged(finalPosition);
                else
                    adapter.notifyItemChanged(finalPosition);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Replaces the first match with action, or appends action when nothing matches. Only the
     * search runs on the calling thread. Each list change and its adapter notification are posted
     * together as one task to the Activity's UI thread.
     */
    public static <T> void  updateItem(RecyclerView.Adapter adapter,
                                       List<T> source,
                                       T action,
                                       Activity context,
                                       Predicate<T> matcher){
        if (source==null){
            return;
        }

        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }

            if (finalPosition!=-1){
                // Copied into a new local for the anonymous Runnable: finalPosition is reassigned
                // above, so it is not effectively final and cannot be captured.
                int finalPosition1 = finalPosition;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        source.remove(finalPosition1);
                        source.add(finalPosition1,action);
                        if (adapter instanceof NsBaseRecyclerViewAdapter)
                            ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemChanged(finalPosition1);
                        else
                            adapter.notifyItemChanged(finalPosition1);
                    }
                });
            }
            else {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The insert position is looked up after the append. indexOf gives the
                        // first element equal to action, which is the new last slot, size() - 1,
                        // unless an equal element was already in the list.
                        source.add(action);
                        if (adapter instanceof NsBaseRecyclerViewAdapter)
                            ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemInserted(source.indexOf(action));
                        else
                            adapter.notifyItemInserted(source.indexOf(action));
                    }
                });
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Returns the index of the first match, or -1. A null list throws inside the loop; the error
     * is logged and the result is still -1.
     */
    public static <T> int getPosition(List<T> source,
                             Predicate<T> matcher){
        int finalPosition=-1;
        try {
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }
        }
        catch (Exception e) {
            ErrorController.showError(e);
        }
        return finalPosition;
    }

    /**
     * The list is changed before the removal is announced, because RecyclerView expects its data
     * to already reflect a change when it is notified.
     */
    public static <T> void removeItem(RecyclerView.Adapter adapter,
                                      List<T> source,
                                      Predicate<T> matcher){
        if (source==null){
            return;
        }

        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }

            if (finalPosition != -1){
                source.remove(finalPosition);
                if (adapter instanceof NsBaseRecyclerViewAdapter)
                    ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemRemoved(finalPosition);
                else
                    adapter.notifyItemRemoved(finalPosition);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Gives three results: null for a null list, true if any element matches, and false when none
     * does or the matcher throws. Unboxing the result straight into a boolean throws
     * NullPointerException in the null case.
     */
    public static <T> Boolean isItemSelected(List<T> source,
                                             Predicate<T> matcher){
        if (source==null){
            return null;
        }
        try {
            boolean isFind = false;
            for (T e : source) {
                if (matcher.apply(e)) {
                    isFind = true;
                    break;
                }
            }
            return isFind;
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return false;
    }

    /**
     * Counts every match instead of stopping at the first; for example, [a, b, a] with a matcher
     * for a gives 2. A null list gives 0, and an exception partway through also returns 0, not the
     * partial count.
     */
    public static <T> int getCount(List<T> source,
                                             Predicate<T> matcher){
        try {
            if (source==null){
                return 0;
            }
            int count = 0;
            for (T e : source) {
                if (matcher.apply(e)) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return 0;
    }

    /**
     * Inserts action just before the first match and shifts that element and everything after it
     * down one place. For example, with a hit at index 3, action lands at 3, the old item moves to
     * 4, and the adapter is told of one insertion at 3. With no match, nothing is inserted.
     */
    public static <T> void getAlignedPosition(RecyclerView.Adapter adapter,
                                      List<T> source,
                                      T action,
                                      Predicate<T> matcher){
        if (source==null){
            return;
        }

        try {
            int finalPosition=-1;
            for (T e : source) {
                if (matcher.apply(e)) {
                    finalPosition = source.indexOf(e);
                    break;
                }
            }

            if (finalPosition!=-1){
                source.add(finalPosition,action);

                if (adapter instanceof NsBaseRecyclerViewAdapter)
                    ((NsBaseRecyclerViewAdapter)adapter).nsNotifyItemInserted(finalPosition);
                else
                    adapter.notifyItemInserted(finalPosition);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    // endregion
}
