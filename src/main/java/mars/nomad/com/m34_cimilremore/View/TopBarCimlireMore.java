/*
 * Top bar for the more tab. Both constructors store the context in mContext, inflate the shared
 * default top-bar layout into this view and call setEvent, which is empty. doTopbarAction also
 * ignores its arguments, so the bar only shows the inflated layout.
 */
package mars.nomad.com.m34_cimilremore.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import mars.nomad.com.m0_NsFrameWork.View.ITopbarView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.R;

/**
 * 더보기 탭 상단바
 */

public class TopBarCimlireMore extends ITopbarView {

    public TopBarCimlireMore(Context context) {
        super(context);
        mContext = context;
        initView();
        setEvent();
    }

    public TopBarCimlireMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setEvent();
    }

    @Override
    protected void initView() {
        try{
            // Inflates with attachToRoot false and then adds the view explicitly, so the layout
            // becomes one child of this bar. If inflation fails, the error is reported and the bar
            // stays empty.
            addView(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.topbar_cimilre_default, this, false));
        } catch (Exception e){
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {

    }

    @Override
    public void doTopbarAction(Object... obj) {
        // NOTHING TO DO
    }

}
