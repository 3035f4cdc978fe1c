/*
 * Asks the user to confirm deleting one alarm: the dialog keeps the alarm given at construction
 * and, on confirm, closes and passes it to the caller's callback, while cancel only closes. The
 * constructor must set the layout before initView looks up the buttons, and initView must run
 * before setEvent attaches their listeners.
 */
package mars.nomad.com.m33_cimilrealaram.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m33_cimilrealaram.R;

public class DeleteAlarmDialog extends Dialog {

    private Button buttonCancel;
    private Button buttonConfirm;

    private CommonCallback.SingleObjectCallback<CimilreAlarmDataModel> callback;
    private CimilreAlarmDataModel dataModel;

    public DeleteAlarmDialog(@NonNull Context context, CimilreAlarmDataModel dataModel, CommonCallback.SingleObjectCallback<CimilreAlarmDataModel> callback) {
        // Uses the platform's translucent title-less theme, and the flags below dim the screen
        // behind the dialog at 0.9 strength.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setContentView(R.layout.dialog_delete_alarm);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setDimAmount(0.9f);

        this.callback = callback;
        this.dataModel = dataModel;
        initView();
        setEvent();
    }

    private void initView() {
        try {
            buttonCancel = findViewById(R.id.buttonCancel);
            buttonConfirm = findViewById(R.id.buttonConfirm);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    private void setEvent() {
        try {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog before running the callback, so the callback's work
                    // happens with the dialog already gone; nothing is deleted here, that is left
                    // to the callback.
                    dismiss();
                    callback.onSuccess(dataModel);
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
