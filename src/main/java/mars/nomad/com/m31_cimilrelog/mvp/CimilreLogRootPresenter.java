/*
 * Builds the date-pager adapter for the log screen from every stored date-list row and reports it
 * through a callback. It then answers page-title lookups from that adapter.
 */
package mars.nomad.com.m31_cimilrelog.mvp;

import android.support.v4.app.FragmentManager;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m31_cimilrelog.Adapter.AdapterCimilreDateLogPager;

/**
 * <pre>
 *     Class 명 : mars.nomad.com.m31_cimilrelog.mvp.CimilreLogRootPresenter
 *
 *     Class 설명 : 로그 날짜별 pager 기능 담당
 *
 *
 * </pre>
 */
public class CimilreLogRootPresenter {
    private AdapterCimilreDateLogPager mAdapterPager;

    /**
     * At most one callback method runs: onSuccess with a new adapter for a non-empty list, or
     * onFailed with a no-data message for an empty one. If anything throws, the error is shown and
     * neither runs.
     */
    public void getCimilreLogPagerAdapter(FragmentManager fm, CommonCallback.SingleObjectCallback<AdapterCimilreDateLogPager> callback) {
        try {
            List<UDataListModel> items = CommonDbManager.getList(UDataListModel.class);
            if (items.size() > 0) {
                mAdapterPager = new AdapterCimilreDateLogPager(fm, items);
                callback.onSuccess(mAdapterPager);
            } else {
                callback.onFailed("데이터가 없습니다.");
            }
        } catch (Exception e) {ErrorController.showError(e);}
    }

    /**
     * Reads the page title at position - 1, so getTitle(1) returns the first page's title. Before
     * an adapter has been built this throws inside the try and returns an empty string.
     */
    public String getTitle(int position) {
        String result = "";
        try {
            if (mAdapterPager.getPageTitle(position - 1) != null) {
                result = mAdapterPager.getPageTitle(position - 1).toString();
            }
        } catch (Exception e) {ErrorController.showError(e);}
        return result;
    }
}
