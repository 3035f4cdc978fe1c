package mars.nomad.com.m0_NsFrameWork.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Top bar of a main tab. Subclasses build their content in their constructors (initView, then
 * setEvent); the main screen calls doTopbarAction when the bar is shown.
 */
public abstract class ITopbarView extends RelativeLayout {

    /**
     * What a top bar asks of the main screen.
     */
    public interface TopbarCallback {
        void onClickMainFilter();
    }

    /**
     * Not set by these constructors; subclasses assign it themselves.
     */
    protected Context mContext;
    /**
     * Null until setCallback is called, so subclasses check it before calling onClickMainFilter.
     */
    protected TopbarCallback mCallback;

    public ITopbarView(Context context) {
        super(context);
    }

    public ITopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(TopbarCallback callback) {
        this.mCallback = callback;
    }

    protected abstract void initView();

    protected abstract void setEvent();

    public abstract void doTopbarAction(Object... params);
}
