package mars.nomad.com.m0_NsFrameWork.Callback;

import java.util.List;

/**
 * The framework's callback shapes: an action, a single result, a list result, a failure only, and
 * an action on one object.
 */
public class CommonCallback {

    public interface SingleActionCallback {
        void onAction();
    }

    public interface SingleObjectCallback<T> {
        void onSuccess(T data);

        void onFailed(String message);
    }

    public interface ListCallback<T> {
        void onSuccess(List<T> data);

        void onFailed(String message);
    }

    /**
     * For calls whose success needs no answer, only their failure.
     */
    public interface SingleFailureCallback {
        void onFailed(String message);
    }

    /**
     * Unlike SingleObjectCallback, there is no failure path.
     */
    public interface SingleObjectActionCallback<T> {
        void onAction(T data);
    }
}
