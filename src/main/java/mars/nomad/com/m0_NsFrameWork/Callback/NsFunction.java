package mars.nomad.com.m0_NsFrameWork.Callback;

/**
 * Function shapes of the framework.
 */
public class NsFunction {

    /**
     * Produces one value on each call.
     */
    public interface GenericFunction<T> {
        /**
         * Called again for each value; nothing here keeps the last result.
         */
        T onAction();
    }
}
