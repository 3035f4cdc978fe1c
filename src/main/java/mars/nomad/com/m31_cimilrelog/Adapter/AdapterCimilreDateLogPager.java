/*
 * Wraps a list of per-date log records as pager pages. The constructor builds one page fragment
 * per record up front, getItem and getCount serve those prebuilt fragments, and getPageTitle reads
 * the date from the record at the same index.
 */
package mars.nomad.com.m31_cimilrelog.Adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m31_cimilrelog.Fragment.FragmentPagerCimilreLog;

public class AdapterCimilreDateLogPager extends FragmentStatePagerAdapter {

    private List<UDataListModel> mData = new ArrayList<>();
    private List<FragmentPagerCimilreLog> mFragments = new ArrayList<>();

    public AdapterCimilreDateLogPager(FragmentManager fm,  List<UDataListModel> data) {
        super(fm);

        try {
            // The caller's list is kept by reference, not copied. If it is null, the loop throws,
            // the error is shown, and the pager reports zero pages.
            mData = data;

            for (UDataListModel item : mData) {
                mFragments.add(FragmentPagerCimilreLog.newInstance(item));
            }
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getDate();
    }

}
