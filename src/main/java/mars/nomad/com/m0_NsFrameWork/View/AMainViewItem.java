package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;

/**
 * One tab of the main screen: its tag, fragment, top bar and tab button icon, built by setItem.
 * The callback is handed to the top bar, so it must be set before setItem.
 */
public abstract class AMainViewItem {

    private String tag;
    private BaseMainFragment fragment;
    private ITopbarView topBar;
    private int tabButtonDrawable;
    private ITopbarView.TopbarCallback callback;

    /**
     * Implementations fill the tag, fragment, top bar and drawable; until then the getters return
     * null, or 0 for the drawable.
     */
    public abstract void setItem(Context context);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BaseMainFragment getFragment() {
        return fragment;
    }

    /**
     * Does not call fragment.setMainViewItem; linking the fragment back is left to setItem.
     */
    public void setFragment(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    public ITopbarView getTopBar() {
        return topBar;
    }

    /**
     * Does not pass the callback to the bar; setItem has to do that.
     */
    public void setTopBar(ITopbarView topBar) {
        this.topBar = topBar;
    }

    public int getTabButtonDrawable() {
        return tabButtonDrawable;
    }

    public void setTabButtonDrawable(int tabButtonDrawable) {
        this.tabButtonDrawable = tabButtonDrawable;
    }

    public ITopbarView.TopbarCallback getCallback() {
        return callback;
    }

    public void setCallback(ITopbarView.TopbarCallback callback) {
        this.callback = callback;
    }
}
