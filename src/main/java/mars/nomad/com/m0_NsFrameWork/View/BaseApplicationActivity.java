package mars.nomad.com.m0_NsFrameWork.View;

/**
 * Base of the launcher activity: registers the app's activity names, then moves on to the first
 * real screen.
 */
public abstract class BaseApplicationActivity extends BaseActivity {

    /**
     * Register names here; launches by name fail until this has run.
     */
    protected abstract void setActivityManager();

    protected abstract void goToNextActivity();
}
