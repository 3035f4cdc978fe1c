/*
 * Feeds the main ViewPager from a list of main view items. Each page position maps to the item at
 * the same index, and that item's fragment is the page.
 */
package mars.nomad.com.m8_main.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;

/**
 * 하단바 페이지 어댑터
 */

public class AdapterMainPager extends FragmentStatePagerAdapter {
    private List<AMainViewItem> mainViewItems = new ArrayList<AMainViewItem>();

    public AdapterMainPager(FragmentManager fm, List<AMainViewItem> mainViewItems) {
        super(fm);
        // Replaces the default empty list with the caller's list by reference, so the caller's
        // order sets the page order.
        this.mainViewItems = mainViewItems;
    }

    @Override
    public Fragment getItem(int position) {
        return  mainViewItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mainViewItems.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception thrown while the base class finishes the update is dropped silently.
        try{
            super.finishUpdate(container);
        } catch (Exception e){
            // ignore
        }

    }

    /**
     * Uses the same index as getItem; an out-of-range position throws IndexOutOfBoundsException.
     */
    public AMainViewItem getDataFromPosition(int position){
        return mainViewItems.get(position);
    }

}
