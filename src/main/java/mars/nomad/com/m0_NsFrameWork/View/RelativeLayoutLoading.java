package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The loading overlay of the stand-alone screens' layouts, shown and hidden through
 * BaseActivity.startLoading/stopLoading. It is clickable, so taps do not reach the views under it
 * while it shows.
 */
public class RelativeLayoutLoading extends RelativeLayout {

    public RelativeLayoutLoading(Context context) {
        super(context);
        // Needed here too, for overlays created in code.
        setClickable(true);
    }

    public RelativeLayoutLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any android:clickable from the layout XML.
        setClickable(true);
    }
}
