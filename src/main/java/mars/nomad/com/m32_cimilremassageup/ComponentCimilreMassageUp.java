/*
 * Assembles main tab 3: a massage fragment linked back to this item, a default top bar, a tag and
 * the tab button drawable. The top bar gets this item's callback only when one is already set, so
 * the callback must be set before setItem for the bar to receive it.
 */
package mars.nomad.com.m32_cimilremassageup;

import android.content.Context;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.TopBarCimlireDefault;

/**
 * <pre>
 *     Class 명 : mars.nomad.com.m32_cimilremassageup.ComponentCimilreMassageUp
 *     Class 설명 : 메인 탭 3 (fragment, 탑바, 탭 버튼) 구성
 * </pre>
 */

public class ComponentCimilreMassageUp extends AMainViewItem {
    @Override
    public void setItem(Context context) {
        try {
            FragmentCimilreMassageUp fragment = new FragmentCimilreMassageUp();
            fragment.setMainViewItem(this);

            TopBarCimlireDefault topBar = new TopBarCimlireDefault(context);
            if (getCallback() != null) {
                topBar.setCallback(getCallback());
            }

            setTag("zzimMain_3");
            setFragment(fragment);
            setTabButtonDrawable(R.drawable.selector_c_main_tab_3);
            setTopBar(topBar);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
