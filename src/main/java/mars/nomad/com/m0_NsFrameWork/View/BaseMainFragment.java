package mars.nomad.com.m0_NsFrameWork.View;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Fragment of a main tab: knows the tab item that holds it and refreshes its screen when
 * NsEventHandler delegates an action to it.
 */
public abstract class BaseMainFragment extends BaseFragment {

    /**
     * Null until setMainViewItem is called; nothing in this class sets it.
     */
    protected AMainViewItem mMainViewItem;

    public void setMainViewItem(AMainViewItem mainViewItem) {
        this.mMainViewItem = mainViewItem;
    }

    public abstract void refreshUI();

    /**
     * Called by NsEventHandler.delegateAction for this fragment's tag; refreshes the screen.
     */
    public void doEventAction() {
        try {
            // A failure in refreshUI is reported here and not passed on to NsEventHandler.
            refreshUI();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
