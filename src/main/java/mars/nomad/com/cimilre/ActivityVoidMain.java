/*
 * Entry screen with no content of its own: onCreate runs initView, setEvent, setActivityManager
 * and goToNextActivity in that order. The activity names are therefore registered before this
 * screen opens "ActivityLoading" by name and closes itself.
 */
package mars.nomad.com.cimilre;

import android.os.Bundle;

import mars.nomad.com.m0_NsFrameWork.ActivityManager;
import mars.nomad.com.m0_NsFrameWork.View.BaseApplicationActivity;
import mars.nomad.com.m0_logger.ErrorController;

public class ActivityVoidMain extends BaseApplicationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_void_main);

        initView();

        setEvent();

        setActivityManager();

        goToNextActivity();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void setActivityManager() {
        try {
            ActivityRegister.registerActivity();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void goToNextActivity() {
        try {
            ActivityManager.goActivityWithoutExtra(getActivity(), null, null, false, "ActivityLoading");

            // Passing 0 for both animations removes the transition, so the hand-off to the loading
            // screen is not animated; finish then ends this screen so back navigation does not
            // return to it.
            overridePendingTransition(0, 0);
            finish();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
