/*
 * A test screen that scans for BLE devices while it is in the foreground and starts advertising
 * when a button is pressed. Each onResume enables Bluetooth and then calls justScan, and onStop
 * stops the scan, so scanning follows the activity's visible lifetime. The start button passes
 * fixed literal values and a new Handler to BleAdvertisingModel.initBleAdapter.
 */
package mars.nomad.com.m22_ble;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.mvp.BleAdvertisingModel;
import mars.nomad.com.m22_ble.mvp.BleModule;

public class ActivityBleTest extends BaseActivity {

	private BleModule mBleModule;
	private BleAdvertisingModel mModel;
	private Button buttonStartAdvertising, buttonStopAdvertising;
	private TextView textViewScanLog, textViewAdvLog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ble_test);
		initView();
		setEvent();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	protected void initView() {
		try {
			mModel = new BleAdvertisingModel();
			// Both objects are created once here and reused across every resume and stop of this
			// screen.
			mBleModule = new BleModule(getContext());

			textViewScanLog = (TextView)findViewById(R.id.textViewScanLog);
			textViewAdvLog = (TextView)findViewById(R.id.textViewAdvLog);
			buttonStopAdvertising = (Button)findViewById(R.id.buttonStopAdvertising);
			buttonStartAdvertising = (Button)findViewById(R.id.buttonStartAdvertising);
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	@Override
	protected void setEvent() {
		try {
			buttonStartAdvertising.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Advertising is attempted only on API 21 and above; on older devices the
					// click does nothing.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// The Handler is created inside a click callback on the main thread, so it
						// is bound to the main looper.
						mModel.initBleAdapter(37.485158, 126.879429, new Handler());
					}
				}
			});
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This runs on every resume, and the scan starts only after Bluetooth is reported
			// enabled.
			mBleModule.enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
				@Override
				public void onSuccess(String data) {
					mBleModule.justScan();
				}

				@Override
				public void onFailed(String message) {
					showSimpleAlertDialog(message);
				}
			});
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	protected void onStop() {
		try {
			// Any exception from stopping the scan is logged, so super.onStop is still reached.
			mBleModule.stopScan();
		} catch (Exception e) {
			ErrorController.showError(e);
		}
		super.onStop();
	}
}
