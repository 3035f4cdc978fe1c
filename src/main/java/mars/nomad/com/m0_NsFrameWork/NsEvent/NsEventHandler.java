/*
 * Lazily created singleton that maps string tags to BaseMainFragment instances, so other code can
 * trigger a fragment's doEventAction by tag. A fragment calls registerFragment before
 * delegateAction can reach it, and unRegisterFragment stops further delivery. All three methods
 * lock the same map, and each logs any exception through ErrorController instead of throwing.
 */
package mars.nomad.com.m0_NsFrameWork.NsEvent;

import java.util.HashMap;

import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Run Specific Fragment Function
 */
public class NsEventHandler {

    // Instance
    public static NsEventHandler getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if(instance == null) {
            instance = new NsEventHandler();
        }
        return instance;
    }

    // Instance
    private static NsEventHandler instance = null;

    // Fragment HashMap
    private HashMap<String, BaseMainFragment> mMap = new HashMap<String, BaseMainFragment>();


    // Constructors
    private NsEventHandler() {}

    // Register Fragment
    public void registerFragment(String tag, BaseMainFragment mFragment) {
        try {
            synchronized (mMap) {
                // A duplicate tag is ignored and the first fragment stays mapped, so a replacement
                // fragment must be unregistered before its tag can be registered again.
                if (!mMap.containsKey(tag)) {
                    mMap.put(tag, mFragment);
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }


    // UnRegister Fragment
    public void unRegisterFragment(String tag) {
        try {
            synchronized (mMap) {
                if (mMap.containsKey(tag)) {
                    mMap.remove(tag);
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    // Delegate Action
    public void delegateAction(String tag) {
        try {
            synchronized (mMap) {
                // An unknown tag does nothing. The action runs while the map lock is held, so
                // register and unregister calls from other threads wait until it returns.
                if (mMap.containsKey(tag)) {
                    mMap.get(tag).doEventAction();
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
