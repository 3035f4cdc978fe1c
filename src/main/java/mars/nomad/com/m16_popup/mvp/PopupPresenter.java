/*
 * Hands the popup view the list of showable popups directly from the popup database helper, adding
 * no filtering of its own.
 */
package mars.nomad.com.m16_popup.mvp;

import java.util.List;

import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.Popup.PopupDataModel;

/**
 * Presenter
 *
 */
public class PopupPresenter {

    /**
     * 표시가능한 팝업 데이터를 가져온다.
     *
     * @return List<PopupDataModel>
     */
    public List<PopupDataModel> getDisplayablePopup() {
        return PopupDbHelper.getInstance().getShowablePopup();
    }
}
