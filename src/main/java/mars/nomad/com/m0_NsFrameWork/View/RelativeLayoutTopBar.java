package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The top bar container of the stand-alone screens' layouts; a plain RelativeLayout that marks
 * the bar.
 */
public class RelativeLayoutTopBar extends RelativeLayout {

    public RelativeLayoutTopBar(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor for XML tags.
     */
    public RelativeLayoutTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
