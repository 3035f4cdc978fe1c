/*
 * A custom view panel that inflates a layout holding a tappable close area, a RecyclerView list
 * and a connecting indicator. Both constructors run initView before setEvent. The order matters
 * because setEvent attaches its click listener to a view that initView looks up. If inflation
 * fails, that field stays null, so setEvent's exception is caught and only logged. Callers hand in
 * the list adapter with setAdapter, switch the indicator with startLoading and stopLoading, and
 * register a callback for taps on the close area.
 */
package mars.nomad.com.m29_cimilrecommon.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.View.BaseNsCustomView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.Adapter.AdapterCimileBleList;
import mars.nomad.com.m29_cimilrecommon.R;

public class LayoutCimileBleConnection  extends BaseNsCustomView {

    private RelativeLayout relativeLayoutCloseBleLayout;
    private LinearLayout linearLayoutConnecting;

    private RecyclerView recyclerViewBleList;
    /**
     * The click listener reads this at tap time, so setCallback may be called any time after
     * construction. While it is null, taps do nothing.
     */
    private CommonCallback.SingleActionCallback mCallback;

    public LayoutCimileBleConnection(Context context) {
        super(context);
        initView();
        setEvent();
    }

    public LayoutCimileBleConnection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setEvent();
        getAttrs(attrs);
    }

    @Override
    protected void setTypeArray(TypedArray typedArray) {

    }

    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false for attachToRoot returns the inflated root itself. The lookups below
            // then search that root, and addView attaches it to this view exactly once.
            View root = inflater.inflate(R.layout.layout_cimile_ble_connection, this, false);

            relativeLayoutCloseBleLayout = (RelativeLayout) root.findViewById(R.id.relativeLayoutCloseBleLayout);
            recyclerViewBleList = (RecyclerView) root.findViewById(R.id.recyclerViewBleList);
            linearLayoutConnecting = (LinearLayout) root.findViewById(R.id.linearLayoutConnecting);

            addView(root);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            relativeLayoutCloseBleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onAction();
                    }
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public void setAdapter(AdapterCimileBleList adapterCimileBleList) {
        try {
            if (getContext() != null) {
                // Each call installs a fresh vertical LinearLayoutManager, replacing any earlier
                // one. If getContext() is null, neither the manager nor the adapter is set.
                recyclerViewBleList.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewBleList.setAdapter(adapterCimileBleList);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public void startLoading() {
        try {
            linearLayoutConnecting.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public void stopLoading() {
        try {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the views
            // around it do not shift when loading stops.
            linearLayoutConnecting.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    private void getAttrs(AttributeSet attrs) {

    }

    public void setCallback(CommonCallback.SingleActionCallback mCallback) {
        this.mCallback = mCallback;
    }
}
