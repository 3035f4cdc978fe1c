package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.FilterUtil;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * RecyclerView adapter over a list it shares with its caller (not copied), with an optional row
 * click listener. The ns notify methods report a failed notification instead of throwing.
 */
public abstract class NsBaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    /**
     * This is the caller's own list. Changes made through it show only after a notify call.
     */
    protected List<T> data;
    protected RecyclerViewClickListener<T> mClickListener;

    public NsBaseRecyclerViewAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    public NsBaseRecyclerViewAdapter(Context context, List<T> data, RecyclerViewClickListener<T> listener) {
        this(context, data);
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Removes the first row the matcher accepts (the matcher decides, item is the one it looks
     * for) and notifies its removal; nothing happens when none matches.
     */
    public void removeItem(T item, Predicate<T> matcher) {
        // Works on the shared list, so the caller's list loses the row too.
        FilterUtil.removeItem(this, data, matcher);
    }

    public void nsNotifyItemChanged(int position) {
        try {
            // Also catches the IllegalStateException RecyclerView throws when notified during
            // layout or scrolling.
            notifyItemChanged(position);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public void nsNotifyItemInserted(int position) {
        try {
            notifyItemInserted(position);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Call after the row is removed from the list, so getItemCount already counts one less.
     */
    public void nsNotifyItemRemoved(int position) {
        try {
            notifyItemRemoved(position);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
