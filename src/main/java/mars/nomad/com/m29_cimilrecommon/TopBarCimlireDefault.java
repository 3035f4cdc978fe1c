/*
 * Top bar view that inflates its own layout into itself and offers a re-connect text control.
 * Tapping the control posts a BleReloadData(1) event through EventPoster instead of calling a
 * listener, so subscribers to that event do the work. Both constructors store the context and then
 * run initView before setEvent. That order is needed because setEvent attaches to the view that
 * initView found. setVisibleReloadButton shows or hides the control.
 */
package mars.nomad.com.m29_cimilrecommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.View.ITopbarView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Event.BleReloadData;

public class TopBarCimlireDefault extends ITopbarView {

    private TextView textViewReConnect;

    public TopBarCimlireDefault(Context context){
        super(context);
        // mContext is inherited from ITopbarView and is set before initView runs.
        this.mContext = context;

        initView();
        setEvent();
    }

    public TopBarCimlireDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initView();
        setEvent();
    }

    @Override
    protected void initView(){
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false and addView follows, so the layout's params are resolved
            // against this view and the child is added exactly once.
            View view = inflater.inflate(R.layout.topbar_cimilre_default, this,false);

            textViewReConnect = (TextView)view.findViewById(R.id.textViewReConnect);

            addView(view);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent(){
        try {
            // If initView failed, textViewReConnect is null; the resulting exception is caught
            // here and logged.
            textViewReConnect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventPoster.post(new BleReloadData(1));
                }
            });
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    @Override
    public void doTopbarAction(Object... params) {

    }

    /**
     * ble 재검색 버튼 Visible 설정
     * @param isVisible -> 재검색 버튼 Visible 설정값
     */
    public void setVisibleReloadButton(boolean isVisible) {
        if(isVisible){
            textViewReConnect.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden control takes no space in the bar.
            textViewReConnect.setVisibility(GONE);
        }
    }
}
