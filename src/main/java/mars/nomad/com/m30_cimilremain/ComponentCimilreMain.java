/*
 * Builds one main-screen tab. setItem creates the main fragment linked back to this item, plus a
 * default top bar that receives this item's callback when one is set. It then registers the
 * fragment, the top bar, a fixed tag and the tab icon drawable. An exception at any step is
 * logged, and the steps after it are not applied.
 */
package mars.nomad.com.m30_cimilremain;

import android.content.Context;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.TopBarCimlireDefault;

public class ComponentCimilreMain  extends AMainViewItem {

    public ComponentCimilreMain() {
        super();
    }

    @Override
    public void setItem(Context ctx){
        try {
            FragmentCimilreMain fragmentMain = new FragmentCimilreMain();
            fragmentMain.setMainViewItem(this);

            TopBarCimlireDefault topBarCimlireDefault = new TopBarCimlireDefault(ctx);

            if (getCallback() != null) {
                topBarCimlireDefault.setCallback(getCallback());
            }

            setTag("zzimMain_1");
            setFragment(fragmentMain);
            setTabButtonDrawable(R.drawable.selector_c_main_tab_1);
            setTopBar(topBarCimlireDefault);

        } catch (Exception e){

            ErrorController.showError(e);

        }

    }
}
