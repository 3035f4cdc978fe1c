/*
 * Shows a popup record's title and message in a full-screen translucent dialog with a dimmed
 * backdrop. The constructor sets the layout, then binds the views, wires the listeners and fills
 * the text, in that order, because the later steps read the view fields the first one sets. Every
 * way the dialog closes marks the record through the popup database helper. Each button marks it
 * and dismisses, and the dismiss listener marks it again, which also covers closing with the back
 * key.
 */
package mars.nomad.com.m16_popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_logger.ErrorController;

public class DialogPopup extends Dialog implements DialogInterface.OnDismissListener {

    private Button              buttonCancel ;
    private Button              buttonLinkPopup ;
    private TextView            textViewMessage ;
    private TextView            textViewTitle ;

    private PopupDataModel      mItem ;

    public DialogPopup(@NonNull Context context, PopupDataModel item) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_popup_normal);
        mItem = item ;

        // A dim amount of 0.9 darkens the screen behind the dialog almost fully, and it takes
        // effect only while the dim-behind flag is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.9f);

        initView();
        setEvent();
        setUI();
    }

    /**
     * A view missing from the layout comes back null, and the later steps then fail inside their
     * own catch blocks, which report the error through ErrorController.
     */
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
            setOnDismissListener(this);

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
                    PopupDbHelper.getInstance().neverShowAgain(mItem.getPn_seq());
                    dismiss();
                }
            });
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void setUI() {
        try {
            // The confirm button always gets this fixed label; only the title and message come
            // from the record.
            buttonLinkPopup.setText("확인");
            textViewTitle.setText(mItem.getPn_title());
            textViewMessage.setText(mItem.getPn_message());
        } catch (Exception e) { ErrorController.showError(e); }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            PopupDbHelper.getInstance().neverShowAgain(mItem.getPn_seq());
        } catch (Exception e) { ErrorController.showError(e); }
    }
}
