/*
 * Presenter for the log list that builds the list adapter and derives the total and the unit label
 * shown with it. loadList must run first, because getTotalQuantity walks the data of the adapter
 * that loadList stores. Before that, the null adapter throws inside the try, so the total stays
 * "0".
 */
package mars.nomad.com.m31_cimilrelog.mvp;

import android.content.Context;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m31_cimilrelog.Adapter.AdapterCimilreLog;

/**
 * <pre>
 *     Class 명 : mars.nomad.com.m31_cimilrelog.mvp.CimilreLogPresenter
 *
 *     Class 설명 : 로그 화면 기능 담당
 *
 *
 * </pre>
 */
public class CimilreLogPresenter {

    private AdapterCimilreLog mAdapter;

    public void loadList(Context context, List<UDataModel> items, CommonCallback.SingleObjectCallback<AdapterCimilreLog> callback, RecyclerViewClickListener<UDataModel> listener) {
        try {
            mAdapter = new AdapterCimilreLog(context, items, listener);
            callback.onSuccess(mAdapter);
        } catch (Exception e) {ErrorController.showError(e);}
    }

    /**
     * Sums each item's ML or OZ value, chosen by the stored unit: ML in any letter case uses the
     * ML value, and anything else uses OZ. A value that fails to parse counts as 0, so items
     * "120", "abc" and "30.5" in ML give 150.5 before formatting. With no setting row the unit
     * lookup throws and "0" is returned.
     */
    public String getTotalQuantity() {
        String result = "0";
        try {
            double totalQuanlity = 0.0;
            CimileSettingDataModel model = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            String unit = model.getUnit();
            for (UDataModel item : mAdapter.getData()) {

                double temp;
                try {
                    if (unit.equalsIgnoreCase("ML")) {
                        temp = Double.parseDouble(item.getDataML());
                    }else {
                        temp = Double.parseDouble(item.getDataOZ());
                    }
                } catch (Exception e) {ErrorController.showError(e);
                    temp = 0;
                }
                totalQuanlity += temp;
            }
            result = StringProcesser.getFormattedDouble(totalQuanlity);
        } catch (Exception e) {ErrorController.showError(e);}
        return result;
    }

    public AdapterCimilreLog getAdapter() {
        return mAdapter;
    }

    /**
     * Falls back to ML when no setting row exists, the same unit the top bar shows for an absent
     * setting.
     */
    public String getUnitString() {
        String result = "ML";
        try {
            CimileSettingDataModel model = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            if (model != null) {
                result = model.getUnit();
            }
        } catch (Exception e) {ErrorController.showError(e);}
        return result;
    }
}
