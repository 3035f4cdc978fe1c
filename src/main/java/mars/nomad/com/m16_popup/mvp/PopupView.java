/*
 * Opens every showable popup at once for a given activity and picks the dialog class from each
 * record's type. The presenter supplies the list, and each record of type 1, 2 or 3 becomes a
 * plain, link or web-view dialog that is shown immediately, so several dialogs can be open
 * together. Records of any other type are skipped.
 */
package mars.nomad.com.m16_popup.mvp;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m16_popup.DialogPopup;
import mars.nomad.com.m16_popup.DialogPopupLink;
import mars.nomad.com.m16_popup.DialogPopupWebView;

/**
 * 팝업 데이터를 한방에 표시하는 뷰
 *
 */
public class PopupView {
    private PopupPresenter mPresenter = new PopupPresenter();

    public void showPopup(Activity activity) {
        try {
            List<PopupDataModel> popupDataList = mPresenter.getDisplayablePopup();
            // A null or empty list means there is nothing to show, so the method returns without
            // creating any dialog.
            if (popupDataList == null || popupDataList.size() == 0) {
                return;
            }

            for (PopupDataModel item : popupDataList) {
                switch (item.getPn_type()) {
                    case 1 :
                        showNormalPopup(activity, item);
                        break ;
                    case 2 :
                        showLinkPopup(activity, item) ;
                        break ;
                    case 3 :
                        showWebViewPopup(activity, item);
                        break ;
                    default :
                        break ;
                }
            }

        } catch (Exception e) { ErrorController.showError(e); }
    }

    /**
     * Each helper catches its own errors, so a dialog that fails to build or show does not stop
     * the loop over the remaining records.
     */
    private void showNormalPopup(Context context, PopupDataModel item) {
        try {
            DialogPopup dialog = new DialogPopup(context, item) ;
            dialog.show();
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void showLinkPopup(Activity activity, PopupDataModel item) {
        try {
            DialogPopupLink dialog = new DialogPopupLink(activity, item);
            dialog.show();
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void showWebViewPopup(Context context, PopupDataModel item) {
        try {
            DialogPopupWebView dialog = new DialogPopupWebView(context, item);
            dialog.show();
        } catch (Exception e) { ErrorController.showError(e); }
    }

}
