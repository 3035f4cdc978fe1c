/*
 * Application subclass that keeps a static reference to itself and initializes LitePal, Twitter
 * and the Facebook SDK at startup. It also tracks the last resumed activity through lifecycle
 * callbacks. The static getters expose both to code that has no Context at hand.
 */
package mars.nomad.com.m0_NsFrameWork;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.twitter.sdk.android.core.Twitter;

import org.litepal.LitePal;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication mInstance = null;
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        LitePal.initialize(this);

        Twitter.initialize(this);
        FacebookSdk.sdkInitialize(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            // Clears the field only when the destroyed activity is the recorded one. If B has
            // resumed over A and A is later destroyed, B stays current.
            @Override public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
        });
    }

    public static BaseApplication getGlobalApplicationContext() {
        // Throws when called before onCreate has assigned mInstance.
        if (mInstance == null)
            throw new IllegalStateException("this application does not inherit GlobalApplication");
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before LitePal and the
        // SDKs initialize and can load classes from secondary dex files.
        MultiDex.install(this);
    }


    /**
     * Returns the activity resumed last, or null before one resumes or once it is destroyed; the
     * log then prints an empty name.
     */
    public static Activity getCurrentActivity(){

        Log.d("TAG", "++ currentActivity : " + ((currentActivity != null) ? currentActivity.getClass().getSimpleName() : ""));
        return currentActivity;
    }
}
