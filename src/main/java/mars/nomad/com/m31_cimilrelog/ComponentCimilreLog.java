/*
 * Sets up the log tab for the main view. It creates a log fragment linked back to this item, a top
 * bar that receives the item's callback when one is set, a fixed tag and the tab icon.
 */
package mars.nomad.com.m31_cimilrelog;

import android.content.Context;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m31_cimilrelog.View.TopBarCimlireLog;

public class ComponentCimilreLog extends AMainViewItem {
    @Override
    public void setItem(Context context) {
        try {
            FragmentCimilreLog fragment = new FragmentCimilreLog();
            fragment.setMainViewItem(this);

            TopBarCimlireLog topbar = new TopBarCimlireLog(context);
            // Without a callback, the top bar is left with none.
            if (getCallback() != null)
                topbar.setCallback(getCallback());

            setTag("zzimMain_2");
            setFragment(fragment);
            setTabButtonDrawable(R.drawable.selector_c_main_tab_2);
            setTopBar(topbar);
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }
}
