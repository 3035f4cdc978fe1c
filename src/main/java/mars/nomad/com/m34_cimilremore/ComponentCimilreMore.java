/*
 * Builds the more tab's main item. setItem creates the menu fragment and its top bar, and hands
 * this item's callback to the bar when one is set. It then registers a tag, the fragment, a tab
 * icon and the bar on the base item. Any exception is reported through ErrorController instead of
 * propagating.
 */
package mars.nomad.com.m34_cimilremore;

import android.content.Context;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m34_cimilremore.View.TopBarCimlireMore;

/**
 * 더보기 탭 컴포넌트
 *
 */

public class ComponentCimilreMore extends AMainViewItem {

    @Override
    public void setItem(Context context) {
        try{
            FragmentCimilreMore fragmentCimilreMore = new FragmentCimilreMore();
            fragmentCimilreMore.setMainViewItem(this);
            TopBarCimlireMore topBarCimlireMore = new TopBarCimlireMore(context);

            // The bar gets no callback at all when this item has none.
            if(getCallback() != null){
                topBarCimlireMore.setCallback(getCallback());
            }

            // FragmentNavigation passes this tag, with the tab drawable, into each drawer tab
            // button it builds.
            setTag("zzimMain_5");
            setFragment(fragmentCimilreMore);
            setTabButtonDrawable(R.drawable.selector_c_main_tab_5);
            setTopBar(topBarCimlireMore);

        } catch(Exception e) {
            ErrorController.showError(e);
        }
    }

}
