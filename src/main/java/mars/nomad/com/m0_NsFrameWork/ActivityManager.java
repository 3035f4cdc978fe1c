package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Opens activities by registered name, so modules can start each other's screens without
 * importing them. The app registers its names at launch (addClass); a name that is not registered
 * is reported through ErrorController and opens nothing.
 */
public class ActivityManager {

    /**
     * Filled at launch and read on every launch, so all access locks on the map itself. A later
     * addClass for the same name replaces the earlier class.
     */
    private static final HashMap<String, Class<?>> mClassMap = new HashMap<String, Class<?>>();

    /**
     * Registers (or replaces) the activity class opened for the name.
     */
    public static void addClass(String name, Class<?> activityClass) {
        try {
            synchronized (mClassMap) {
                mClassMap.put(name, activityClass);
            }
        } catch (Exception e) {
            // A failed registration is only reported; later launches of that name then fail in
            // getClassByName.
            ErrorController.showError(e);
        }
    }

    /**
     * Throws IllegalArgumentException for a name that is not registered; the launch helpers catch
     * it, report it and start nothing.
     */
    public static Class<?> getClassByName(String name) {
        Class<?> activityClass;
        synchronized (mClassMap) {
            activityClass = mClassMap.get(name);
        }
        // Also thrown when the name was registered with a null class, since get returns null for
        // both.
        if (activityClass == null) {
            throw new IllegalArgumentException("ActivityManager: no activity registered as \"" + name + "\"");
        }
        return activityClass;
    }

    /**
     * Starts the named activity with no extras. The action is set only when non-empty; singleTop
     * adds FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top of the task is reused.
     */
    public static void goActivityWithoutExtra(Activity context, ActivityOptionsCompat transition, String action, boolean singleTop, String name) {
        try {
            // An unknown name throws here, before any intent work; the catch below reports it and
            // nothing starts.
            Intent intent = new Intent(context, getClassByName(name));
            // Null, empty or whitespace-only actions leave the intent without one.
            if (StringChecker.isStringNotNull(action))
                intent.setAction(action);
            if (singleTop)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(context, intent, transition);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Starts the intent from the activity, with the transition's options when one is given.
     */
    public static void startActivity(Activity context, Intent intent, ActivityOptionsCompat transition) {
        try {
            // With no transition the options are null and the start uses none.
            Bundle options = (transition != null) ? transition.toBundle() : null;
            ActivityCompat.startActivity(context, intent, options);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Starts the intent for a result under requestCode. A non-null fragment starts it, so the
     * result comes back to the fragment's onActivityResult; otherwise the activity gets it.
     */
    public static void startActivityForResult(Activity context, Fragment fragment, ActivityOptionsCompat transition, Intent intent, int requestCode) {
        try {
            Bundle options = (transition != null) ? transition.toBundle() : null;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, options);
            } else {
                ActivityCompat.startActivityForResult(context, intent, requestCode, options);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
