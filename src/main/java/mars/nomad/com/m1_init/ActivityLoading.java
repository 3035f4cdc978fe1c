/*
 * Runs the startup screen: it makes sure a settings row exists, reads the app's version name and
 * then checks the Bluetooth and location permissions. When all four are held, or the user grants
 * all four from the system prompt, it waits two seconds and replaces itself with the main
 * activity. If any one of them is refused, the screen closes instead. The permission check starts
 * only from inside checkVersion, so an exception raised before that point is reported and the
 * screen does not move on.
 */
package mars.nomad.com.m1_init;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import mars.nomad.com.m0_NsFrameWork.ActivityManager;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_database.SharedPreference.SharedObject;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;

/**
 * 로딩창
 *
 * 권한을 얻어낸 후에 화면을 전환한다.
 * 권한을 도저히 얻어낼 수 없을 경우 finish() 한다.
 */
public class ActivityLoading extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setEvent();
        setStatusBarWrapper();
        initSetting();
        checkVersion();
    }

    @Override
    protected void initView() {
        try {
            setContentView(R.layout.activity_loading);
            mContext = this ;
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void initSetting() {
        try {
            // When no settings row exists yet, a new one is created with the unit "ML" and saved,
            // so later reads of the first row find one.
            CimileSettingDataModel setting = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            if (setting == null) {
                setting = new CimileSettingDataModel();
                setting.setUnit("ML");
                setting.save();
            }
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void checkVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name is passed under the key "version" to the shared-preference call,
            // and the value it returns is not used.
            SharedObject.getProperty_string(ActivityLoading.this.getContext(), "version", version);
            nsCheckPermission();
        } catch (Exception e) { ErrorController.showError(e); }
    }

    @Override
    protected void setEvent() {

    }

    /**
     * 권한을 획득한다.
     *
     * 획득하지 못할 경우 finish() 한다.
     */
    private void nsCheckPermission() {
        try {
            // Each of the four permissions must report PERMISSION_GRANTED. If even one does not,
            // all four are requested together under request code 250, which
            // onRequestPermissionsResult matches.
            if (     ContextCompat.checkSelfPermission(ActivityLoading.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                     ContextCompat.checkSelfPermission(ActivityLoading.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                     ContextCompat.checkSelfPermission(ActivityLoading.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                     ContextCompat.checkSelfPermission(ActivityLoading.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                goToNextActivity();
            } else {
                ActivityCompat.requestPermissions(ActivityLoading.this,
                        new String[]{
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 250);
            }
        } catch (Exception e) { ErrorController.showError(e); }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 250) {
            // If request is cancelled, the result arrays are empty; every permission must be granted.
            boolean granted = grantResults.length > 0;
            // For example, results {GRANTED, GRANTED, DENIED, GRANTED} leave granted false after
            // the third entry, and no later entry can set it back to true.
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                goToNextActivity();
            } else {
                // Refusing any of them closes the loading screen, since the app cannot continue
                // without the permissions.
                finish();
            }
        }
    }

    /**
     * 권한이 얻어진 후에 다음 activity 로 이동한다.
     */
    private void goToNextActivity() {
        try {
            // ActivityMain 생성
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.goActivityWithoutExtra(ActivityLoading.this.getActivity(), null, null, true, "ActivityMain");
                    ActivityLoading.this.finish();
                    // This is called right after finish so that the fade-in and fade-out
                    // animations replace the default transition to the main activity.
                    ActivityLoading.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }, 2000);
        } catch (Exception e) { ErrorController.showError(e); }
    }
}
