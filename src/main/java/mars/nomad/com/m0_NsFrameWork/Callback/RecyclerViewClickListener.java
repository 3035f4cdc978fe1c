package mars.nomad.com.m0_NsFrameWork.Callback;

/**
 * Receives the item of a tapped RecyclerView row.
 */
public interface RecyclerViewClickListener<T> {
    /**
     * Gets the row's data item, not its position or view.
     */
    void onItemClick(T item);
}
