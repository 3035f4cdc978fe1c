/*
 * Asks the user for one amount, converts it to both ML and OZ by the unit in the stored settings
 * row, and returns a UDataModel carrying the given end time through the callback. The constructor
 * sets the layout before initView looks up views. Then setEvent wires the buttons and setDataType
 * labels the unit, and both rely on the views found first. Cancel reports onFailed("cancel") and
 * save reports onSuccess; each dismisses the dialog before calling back.
 */
package mars.nomad.com.m29_cimilrecommon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m29_cimilrecommon.R;
import mars.nomad.com.m29_cimilrecommon.Util.DataUtil;

public class DialogSaveU extends Dialog {
    private UDataModel dataModel;

    private EditText editTextData;
    private TextView textViewDataType;
    private Button buttonCancel;
    private Button buttonSave;

    private CommonCallback.SingleObjectCallback<UDataModel> callback;

    public DialogSaveU(Context context, String endTime, CommonCallback.SingleObjectCallback<UDataModel> callback) {
        // Full-screen translucent theme with no title bar; the window flags below dim what lies
        // behind at amount 0.9.
        super(context,android.R.style.Theme_Translucent_NoTitleBar);

        setContentView(R.layout.dialog_save_u);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setDimAmount(0.9f);

        this.callback = callback;
        // Created once per dialog; the save handler fills this same object's amounts and passes it
        // on.
        this.dataModel = new UDataModel(endTime);

        initView();
        setEvent();
        setDataType();
    }

    // View 추기화
    private void initView(){
        try {
            buttonCancel = (Button)findViewById(R.id.buttonCancel);
            buttonSave = (Button)findViewById(R.id.buttonSave);
            editTextData = (EditText)findViewById(R.id.editTextData);
            textViewDataType = (TextView)findViewById(R.id.textViewDataType);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // Event Setting
    private void setEvent(){
        try {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The callback runs after dismiss, so it sees the dialog already closed.
                    callback.onFailed("cancel");
                }
            });

            buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = editTextData.getText().toString();

                    // Empty input, or input that fails StringChecker.isInteger, only shows a
                    // toast; the dialog stays open for another try.
                    if(!StringChecker.isStringNotNull(data)){
                        ErrorController.showToast(getContext(),"유축량을 입력해주세요.");
                    }else if(!StringChecker.isInteger(data)){
                        ErrorController.showToast(getContext(),"유효한 입력값이 아닙니다.");
                    }else {
                        // Reads the settings row again on each save, so a unit change is picked
                        // up; with no settings row the amount is ML, as the unit label shows.
                        CimileSettingDataModel item = CommonDbManager.getFirstItem(CimileSettingDataModel.class);

                        String ml;
                        String oz;

                        // Example: unit "OZ" and input "4" give oz "4" and ml from
                        // DataUtil.getOzToMl("4"). The unit comparison ignores case, so "ml" also
                        // counts as ML.
                        if(item == null || item.getUnit().equalsIgnoreCase("ML")){
                            ml = data;
                            oz = DataUtil.getMlToOz(data);
                        }else {
                            ml = DataUtil.getOzToMl(data);
                            oz = data;
                        }

                        // Both units are written together, so the model never leaves with only one
                        // amount.
                        dataModel.setDataOZ(oz);
                        dataModel.setDataML(ml);

                        dismiss();
                        callback.onSuccess(dataModel);
                    }
                }
            });
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    // 유축량 타입 Text 설정
    private void setDataType(){
        try {
            // With no settings row, item is null and getUnit throws; the catch logs it and the
            // label keeps the text from the layout.
            CimileSettingDataModel item = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            if(item.getUnit().equalsIgnoreCase("ML")){
                textViewDataType.setText(item.getUnit());
            }else {
                textViewDataType.setText(item.getUnit());
            }
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }
}
