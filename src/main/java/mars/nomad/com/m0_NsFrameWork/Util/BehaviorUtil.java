package mars.nomad.com.m0_NsFrameWork.Util;

import android.view.View;

import java.util.List;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Shared view behaviours.
 */
public class BehaviorUtil {

    /**
     * Selects the view at position and clears the others, like a radio group of views.
     */
    public static void setViewSelected(List<View> views, int position) {
        try {
            // A position outside 0..size-1 clears every view. A null view stops the loop, and the
            // views before it stay updated.
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setSelected(i == position);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
