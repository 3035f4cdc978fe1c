package mars.nomad.com.m0_NsFrameWork.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Posts events on the default EventBus, and registers or unregisters the framework's screens and
 * views that declare @Subscribe methods.
 */
public class EventPoster {

    public static void post(Object event) {
        try {
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Registers the subscriber once, and only when its class or one of its app superclasses has a
     * @Subscribe method (EventBus refuses a class without any).
     */
    public static void register(Object subscriber) {
        try {
            // The isRegistered check makes a second register of the same object a no-op instead of
            // an EventBus exception.
            if (hasSubscribeMethod(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public static void unregister(Object subscriber) {
        try {
            // Objects never registered, for example those with no @Subscribe methods, are skipped
            // instead of failing.
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Looks through the class and its superclasses, stopping at the platform's classes as EventBus
     * does.
     */
    private static boolean hasSubscribeMethod(Class<?> clazz) {
        while (clazz != null) {
            String name = clazz.getName();
            // The prefix "android." also covers the support library classes, such as the support
            // Fragment.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            // getDeclaredMethods sees only this class's own methods, hence the climb through the
            // superclasses.
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        // Also the result when the chain starts at a platform class.
        return false;
    }
}
