/*
 * Custom top bar that inflates its own layout into itself and turns a tap on its add area into
 * onClickMainFilter on the callback held by the ITopbarView base. Both constructors set the
 * context, then build the view, then attach the listener, since setEvent needs the add area that
 * initView finds.
 */
package mars.nomad.com.m33_cimilrealaram.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import mars.nomad.com.m0_NsFrameWork.View.ITopbarView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m33_cimilrealaram.R;

public class TopBarCimlireAlarm extends ITopbarView {
    private RelativeLayout relativeLayoutAdd;

    public TopBarCimlireAlarm(Context context) {
        super(context);
        this.mContext = context;
        initView();
        setEvent();
    }

    public TopBarCimlireAlarm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        setEvent();
    }

    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates without attaching so the bar's root is added once, explicitly, by addView
            // below.
            View topBar = inflater.inflate(R.layout.topbar_cimilre_alarm, this, false);

            relativeLayoutAdd = topBar.findViewById(R.id.relativeLayoutAdd);

            addView(topBar);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    public void doTopbarAction(Object... object) {

    }

    @Override
    protected void setEvent() {
        try {
            // mCallback is read only when the add area is tapped, so it may be set after
            // construction; if initView failed, the missing add area makes this throw and the
            // error is only reported.
            relativeLayoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onClickMainFilter();
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
