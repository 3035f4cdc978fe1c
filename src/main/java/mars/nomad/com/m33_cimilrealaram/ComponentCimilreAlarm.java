package mars.nomad.com.m33_cimilrealaram;

import android.content.Context;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m33_cimilrealaram.View.TopBarCimlireAlarm;

/**
 * Main tab 4: the alarm list fragment with the alarm top bar, whose add button goes through this
 * item's callback.
 */
public class ComponentCimilreAlarm extends AMainViewItem {
    @Override
    public void setItem(Context context) {
        try {
            // The fragment keeps this item. The top bar is built here from the given context.
            FragmentCimilreAlarm fragment = new FragmentCimilreAlarm();
            fragment.setMainViewItem(this);

            TopBarCimlireAlarm topBar = new TopBarCimlireAlarm(context);
            // The callback is passed on only when one is set.
            if (getCallback() != null) {
                topBar.setCallback(getCallback());
            }

            // The tag and the tab_4 drawable match this item's fourth place in ActivityMain's tab
            // list.
            setTag("zzimMain_4");
            setFragment(fragment);
            setTabButtonDrawable(R.drawable.selector_c_main_tab_4);
            setTopBar(topBar);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
