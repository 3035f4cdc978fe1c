/*
 * Connects to the device named by the launching intent's "address" extra, sends commands typed
 * into a text field and interprets the bytes the device sends back. Each onResume closes any
 * earlier BleModule, builds a new one, enables Bluetooth and connects. The connect call's second
 * callback receives the incoming data. sendData turns the typed text into ByteWriter frames for
 * writeLedCharacteristic, and onDestroy closes the module.
 */
package mars.nomad.com.m22_ble;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Util.ByteWriter;
import mars.nomad.com.m22_ble.Util.Utility;
import mars.nomad.com.m22_ble.mvp.BleAdvertisingModel;
import mars.nomad.com.m22_ble.mvp.BleModule;

public class ActivityBleTest2 extends BaseActivity {

	private BleModule bleModule;
	private BleAdvertisingModel mModel;
	private TextView textViewLog;
	private Button buttonSend;
	private EditText editTextMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		setEvent();
		initBle();
	}

	@Override
	protected void initView() {
        try {
			setContentView(R.layout.activity_ble_test2);

			textViewLog = (TextView)findViewById(R.id.textViewLog);
			buttonSend = (Button)findViewById(R.id.buttonSend);
			editTextMessage = (EditText)findViewById(R.id.editTextMessage);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
	}

	private void initBle() {

	}

	/**
	 * The Handler is created with the activity on the main thread, so handleMessage updates the
	 * TextView there; msg.obj must be a String or the cast throws.
	 */
	final Handler handler = new Handler(){
        public void handleMessage(Message msg){
            textViewLog.setText((String)msg.obj);
        }
    };
	@Override
	protected void setEvent() {
        try {
			buttonSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String msg = editTextMessage.getText().toString();
					// The field is cleared before the send, so the text is gone even if parsing
					// then fails.
					editTextMessage.setText("");
					sendData(msg);
				}
			});
        } catch (Exception e) {
            ErrorController.showError(e);
        }
	}

	/**
	 * Commands are checked in order: "ok" in any case, then any text containing uppercase M, then
	 * uppercase U. Lowercase letters other than "ok" match nothing and send nothing. Parse errors
	 * are caught and shown instead of propagating.
	 */
	private void sendData(String msg){
        try {
			if(msg.equalsIgnoreCase("ok")) {
				bleModule.writeLedCharacteristic(ByteWriter.getStartCommand());
			} else if(msg.contains("M")) {
				// Every M is stripped and the rest is parsed, so "M3" sends getSendData(3, 1, 0,
				// true). "MU1" fails because "U1" is not a number.
				int data = Integer.parseInt(msg.replaceAll("M", ""));
				bleModule.writeLedCharacteristic(ByteWriter.getSendData(data,1, 0, true));
			} else if(msg.contains("U")) {
				msg = msg.replaceAll("U", "");
				// The first two remaining characters are read as single digits, so "U12" gives 1
				// and 2. "U1" throws on substring(1, 2), and the exception is caught below.
				int data1 = Integer.parseInt(msg.substring(0, 1));
				int data2 = Integer.parseInt(msg.substring(1, 2));

				bleModule.writeLedCharacteristic(ByteWriter.getSendData(data1,data2, true));
			}
        } catch (Exception e) {
            ErrorController.showError(e);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
        try {
			// Module and connection are created anew on each resume; the earlier module is
			// closed first rather than left connected.
			if(bleModule != null) bleModule.onDestroy();
			mModel = new BleAdvertisingModel();
			bleModule = new BleModule(getContext());

			bleModule.enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
				@Override
				public void onSuccess(String data) {
					// getStringExtra returns null when the intent has no "address" extra.
					bleModule.connect(getIntent().getStringExtra("address"), new CommonCallback.SingleObjectCallback() {
						@Override
						public void onSuccess(Object data) {

						}

						@Override
						public void onFailed(String message) {

						}
					}, new CommonCallback.SingleObjectCallback() {
						@Override
						public void onSuccess(Object data) {
							// The incoming data is cast directly to byte[], so this callback
							// expects raw bytes.
							byte[] readBuf = (byte[]) data;
							String readMessage = Utility.byteArrayToHex(readBuf);


							// Each byte becomes two hex characters, so 8 characters means a 4-byte
							// response and 20 characters a 10-byte status frame; other lengths are
							// ignored.
							if(readMessage.length() == 8) {
								// response.
								if(ByteWriter.getResponse(readBuf)) {
									Toast.makeText(ActivityBleTest2.this, "response : OK", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ActivityBleTest2.this, "response : NO", Toast.LENGTH_SHORT).show();
								}
							} else if (readMessage.length() == 20) {
								// option.
								String mode, sensor1, sensor2, massageLevel, battery1, battery2, battery3;
								// Hex offsets map to bytes: 2–4 is byte 1, 4–6 byte 2, 6–8 byte 3,
								// 8–10 byte 4, 10–12 byte 5, 12–14 byte 6 and 16–18 byte 8. Bytes
								// 0, 7 and 9 are not read.
								mode = readMessage.substring(2, 4);
								sensor1 = readMessage.substring(4, 6);
								sensor2 = readMessage.substring(6, 8);
								massageLevel = readMessage.substring(8, 10);
								battery1 = readMessage.substring(10, 12);
								battery2 = readMessage.substring(12, 14);
								battery3 = readMessage.substring(16, 18);

								ErrorController.showMessage("mode : "+mode+" , ( "+sensor1+" , "+sensor2+" ) , ( "+massageLevel+" ) , 배터리 : "+battery1+" "+battery2+" "+battery3);

								String str = "";
								// Mode byte "55" selects the first label, and any other value
								// selects the second.
								str = str + "모드 : " + (mode.equalsIgnoreCase("55") ? "유축모드\n" : "마사지모드\n");
								str = str + "유측 레벨 : " + ByteWriter.getLevel(sensor1) + ByteWriter.getLevel(sensor2)+ "\n";
								str = str + "마사지 레벨 : " + ByteWriter.getLevel(massageLevel)+"\n";
								str = str + "배터리 : " + ByteWriter.getLevel(battery1) + ByteWriter.getLevel(battery2) +ByteWriter.getLevel(battery3)+"\n";
							}
						}

						@Override
						public void onFailed(String message) {
							ErrorController.showMessage(message);
						}
					});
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

	@Override
	protected void onStop() {
        try {
			// Exceptions are caught so super.onStop always runs.
			bleModule.stopScan();
		} catch (Exception e) {
            ErrorController.showError(e);
        }
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		try {
			// If onResume never ran, bleModule is null; the resulting exception is caught, so
			// super.onDestroy still runs.
			bleModule.onDestroy();
		} catch (Exception e) {
            ErrorController.showError(e);
        }
		super.onDestroy();
	}

}
