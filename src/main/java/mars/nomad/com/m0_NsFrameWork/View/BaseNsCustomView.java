package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the app's compound views. The constructors only pass through: each subclass inflates
 * and wires itself in its own constructors (initView, setEvent) and reads its XML attributes into
 * setTypeArray itself, so nothing runs twice.
 */
public abstract class BaseNsCustomView extends RelativeLayout {

    public BaseNsCustomView(Context context) {
        // Nothing is inflated here. A subclass constructor that skips initView leaves an empty
        // RelativeLayout.
        super(context);
    }

    public BaseNsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void initView();

    protected abstract void setEvent();

    protected abstract void setTypeArray(TypedArray typedArray);
}
