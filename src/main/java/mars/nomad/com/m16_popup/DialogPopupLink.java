/*
 * Shows a popup record in a dimmed translucent dialog with a single visible button whose label
 * comes from the record. The constructor sets the layout, binds the views, attaches the click
 * handlers and fills the text, and each step relies on the fields set before it. Pressing the
 * visible button marks the record through the popup database helper and closes the dialog. There
 * is no dismiss listener, so closing the dialog any other way leaves the record unmarked.
 */
package mars.nomad.com.m16_popup;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Link 정보를 표시하는 팝업창
 */
public class DialogPopupLink extends Dialog {

    private Activity            mActivity ;
    private Button              buttonCancel ;
    private Button              buttonLinkPopup ;
    private TextView            textViewMessage ;
    private TextView            textViewTitle ;

    private PopupDataModel      mItem ;

    public DialogPopupLink(@NonNull Activity activity, PopupDataModel item) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_popup_link);
        mItem = item ;
        mActivity = activity ;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.9f);

        initView();
        setEvent();
        setUI();
    }

    private void initView() {
        try {
            buttonCancel = findViewById(R.id.buttonCancel);
            buttonLinkPopup = findViewById(R.id.buttonLinkPopup);
            textViewMessage = findViewById(R.id.textViewMessage);
            textViewTitle = findViewById(R.id.textViewTitle);
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void setEvent() {
        try {
            buttonLinkPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupDbHelper.getInstance().neverShowAgain(mItem.getPn_seq());
                    dismiss();
                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler only closes the dialog and does not mark the record, but setUI
                    // hides the button, so the user cannot reach it.
                    dismiss();
                }
            });
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void setUI() {
        try {
            buttonCancel.setVisibility(View.GONE);

            // The record's button name is used when StringChecker accepts it as present; otherwise
            // a fixed fallback label is shown.
            if (StringChecker.isStringNotNull(mItem.getPn_btn_name())) {
                buttonLinkPopup.setText(mItem.getPn_btn_name());
            } else {
                buttonLinkPopup.setText("링크");
            }

            textViewTitle.setText(mItem.getPn_title());
            textViewMessage.setText(mItem.getPn_message());
        } catch (Exception e) { ErrorController.showError(e); }
    }

}
