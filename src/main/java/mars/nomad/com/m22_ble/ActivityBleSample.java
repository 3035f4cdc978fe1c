/*
 * Lets the user pick up to two scanned BLE devices and stores their addresses in the static fields
 * BleConstants.ADDRESS and ADDRESS2 before closing. onCreate builds the views, wires the buttons
 * and then asks for location and Bluetooth permissions. Only after they are granted does it enable
 * Bluetooth, scan for five seconds and list the results. Each tap removes that device from the
 * list and fills one address slot, chosen from the two connection flags; count records whether the
 * first of two picks has already been made.
 */
package mars.nomad.com.m22_ble;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Adapter.AdapterBleScanList;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.mvp.BleModule;

public class ActivityBleSample extends BaseActivity {

	private BleModule bleModule;
	private RelativeLayout relativeLayoutLoading;
	private RecyclerView recyclerView;
	private AdapterBleScanList mAdapter;
	private ImageView imageViewClose, imageViewConnecting;
	private Button buttonChoiceCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setEvent();
		setStatusBarWrapper();
		// The permission check runs last because its granted path uses bleModule and the loading
		// views that initView creates.
		nsCheckPermission();
	}



	@Override
	protected void initView() {
		try {
			setContentView(R.layout.activity_ble_sample);

			relativeLayoutLoading = (RelativeLayout)findViewById(R.id.relativeLayoutLoading);
			recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
			imageViewClose = (ImageView)findViewById(R.id.imageViewClose);
			imageViewConnecting = (ImageView)findViewById(R.id.imageViewConnecting);
			buttonChoiceCancel = (Button)findViewById(R.id.buttonChoiceCancel);
			// mContext has to be set here because nsCheckPermission passes it to
			// TedPermission.with.
			mContext = this;
			bleModule = new BleModule(getContext());
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	/**
	 * Counts the picks made when both or neither connection flag is set: 0 means the primary
	 * device is still unchosen, and 1 means the next tap picks the secondary device.
	 */
	private int count = 0;
	@Override
	protected void setEvent() {
		try {
			imageViewClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			buttonChoiceCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Whatever the label says, every path through this handler ends the activity.
					if(!buttonChoiceCancel.getText().toString().equalsIgnoreCase("Deselect(Bluetooth Not Applicable)")) {
						if(buttonChoiceCancel.getText().toString().equalsIgnoreCase("Select Complete")) {

						}
					}
					finish();
				}
			});
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	private void nsCheckPermission() {
		try {
			TedPermission.with(mContext)
					.setPermissionListener(new PermissionListener() {
						@Override
						public void onPermissionGranted() {
							startBleScan();
						}

						@Override
						public void onPermissionDenied(ArrayList<String> deniedPermissions) {
							// Any denied permission closes the screen, so scanning never starts
							// without the full set.
							finish();
						}
					})
					.setRationaleTitle("접속 권한 요청")
					.setRationaleMessage("필수접근 권한\n필수접근 권한 미동의 시, 어플리케이션을 사용하실 수 없습니다.")
					.setDeniedMessage("해당 권한을 허용하지 않으면 서비스 이용이 불가합니다. 하단의 설정 버튼을 누르신 후 권한을 활성화주세요.")
					.setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.BLUETOOTH,
							Manifest.permission.BLUETOOTH_ADMIN)
					.check();
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

	private void startBleScan() {
		try {
			// The overlay stays visible until one of the three success or failure callbacks below
			// stops it.
			startLoading(relativeLayoutLoading);

			bleModule.enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
				@Override
				public void onSuccess(String data) {
					// The scan runs for 5000 ms, and the devices found are delivered to onSuccess
					// as a list.
					bleModule.startScan(new Handler(), 5000, new CommonCallback.ListCallback<BluetoothDevice>() {
						@Override
						public void onSuccess(List<BluetoothDevice> data) {
							stopLoading(relativeLayoutLoading);
							imageViewConnecting.setImageResource(R.drawable.tx_load_search_android);
							mAdapter = new AdapterBleScanList(getContext(), data, new RecyclerViewClickListener<BluetoothDevice>() {
								@Override
								public void onItemClick(BluetoothDevice item) {
									ErrorController.showMessage("address : "+item.getAddress());


									// Removes every entry whose address matches the tapped one,
									// ignoring case, so the same device cannot fill both slots.
									mAdapter.removeItem(item, new Predicate<BluetoothDevice>() {
										@Override
										public boolean apply(BluetoothDevice bluetoothDevice) {
											if(bluetoothDevice.getAddress().equalsIgnoreCase(item.getAddress())){
												return true;
											} else {
												return false;
											}
										}
									});

									ErrorController.showMessage("[DEBUG] BleConstants.IS_CONNECTION : "+BleConstants.IS_CONNECTION
											+ " , BleConstants.IS_CONNECTION2 : "+BleConstants.IS_CONNECTION2);
									// If only the first connection is active, the tap fills the
									// second slot and closes; if only the second is active, it
									// fills the first. Otherwise two taps are needed. For example,
									// with neither active, tapping device A sets ADDRESS to A,
									// changes the label and sets count to 1. Tapping device B then
									// sets ADDRESS2 to B and finishes.
									if(BleConstants.IS_CONNECTION && !BleConstants.IS_CONNECTION2){
										ErrorController.showMessage("[DEBUG] BleConstants.ADDRESS : "+BleConstants.ADDRESS
												+ " , BleConstants.ADDRESS2 : "+BleConstants.ADDRESS2);
										BleConstants.ADDRESS2 = item.getAddress();
										finish();
									} else if (BleConstants.IS_CONNECTION2 && !BleConstants.IS_CONNECTION){
										ErrorController.showMessage("[DEBUG] BleConstants.ADDRESS : "+BleConstants.ADDRESS
												+ " , BleConstants.ADDRESS2 : "+BleConstants.ADDRESS2);
										BleConstants.ADDRESS = item.getAddress();
										finish();
									} else {
										if(count == 0) {
											BleConstants.ADDRESS = item.getAddress();
											Toast.makeText(ActivityBleSample.this, "Select the secondary device.", Toast.LENGTH_SHORT).show();
											buttonChoiceCancel.setText("Select Complete");
											count++;
										} else {
											BleConstants.ADDRESS2 = item.getAddress();
											finish();
										}
									}
								}
							});
							recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
							recyclerView.setAdapter(mAdapter);
							// This prompt is shown once the list is attached; the secondary prompt
							// follows only from the first tap in the two-pick branch.
							Toast.makeText(ActivityBleSample.this, "Select the primary device.", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailed(String message) {
							stopLoading(relativeLayoutLoading);
							// Both scan and enable failures end the loading state and show the
							// message in a dialog.
							showSimpleAlertDialog(message);
						}
					});
				}

				@Override
				public void onFailed(String message) {
					stopLoading(relativeLayoutLoading);
					showSimpleAlertDialog(message);
				}
			});
		} catch (Exception e) {
			ErrorController.showError(e);
		}
	}

}
