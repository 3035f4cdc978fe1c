package mars.nomad.com.m0_NsFrameWork.Callback;

/**
 * Tells whether an item matches.
 */
public interface NsPredicate<T> {
    /**
     * What true means, keep or select, is up to the caller.
     */
    boolean apply(T item);
}
