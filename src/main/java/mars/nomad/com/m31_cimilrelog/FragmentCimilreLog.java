/*
 * Hosts the log screen: a pager of per-day pages with previous and next buttons, and a header
 * showing the title for the current page. The presenter builds the pager adapter; on success the
 * pager opens on its last page, and each page change updates the header. An update-log event
 * rebuilds the whole pager through the presenter.
 */
package mars.nomad.com.m31_cimilrelog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.Event.CimlreUpdateLogEvent;
import mars.nomad.com.m31_cimilrelog.Adapter.AdapterCimilreDateLogPager;
import mars.nomad.com.m31_cimilrelog.mvp.CimilreLogRootPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCimilreLog extends BaseMainFragment {

    private RelativeLayout relativeLayoutRecordRight;
    private RelativeLayout relativeLayoutRecordLeft;
    private ViewPager viewPager;
    private CimilreLogRootPresenter mPresenter;
    private TextView textViewHeaderTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cimilre_log, container,false);

        // initView must run first, because it creates the presenter and finds the views that the
        // listeners and the load callback use.
        initView(v);
        setEvent();
        // The pages load only after the listeners are attached, so the header listener is already
        // in place when the adapter arrives.
        loadViewPager();

        return v;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initView(View v) {
        try {
            mPresenter = new CimilreLogRootPresenter();

            viewPager = (ViewPager) v.findViewById(R.id.viewPager);
            relativeLayoutRecordRight = (RelativeLayout) v.findViewById(R.id.relativeLayoutRecordRight);
            textViewHeaderTime = (TextView) v.findViewById(R.id.textViewHeaderTime);
            relativeLayoutRecordLeft = (RelativeLayout) v.findViewById(R.id.relativeLayoutRecordLeft);
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Override
    protected void setEvent() {
        try {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The presenter's titles are numbered from 1, so page index 0 asks for title 1
                    // and page index 4 asks for title 5.
                    textViewHeaderTime.setText(mPresenter.getTitle(position + 1));
                }
            });

            relativeLayoutRecordLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at the first page; there is no wraparound.
                    if (viewPager.getCurrentItem() > 0) {
                        viewPager.setCurrentItem((viewPager.getCurrentItem() - 1));
                    }
                }
            });

            relativeLayoutRecordRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is set only once loading succeeds, so a tap before then does
                    // nothing.
                    if (viewPager == null || viewPager.getAdapter() == null) {
                        return;
                    }
                    // Stops at the last page, index count - 1.
                    if (viewPager.getCurrentItem() < (viewPager.getAdapter().getCount() - 1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            });
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Override
    public void refreshUI() {

    }

    private void loadViewPager() {
        try {
            // The child fragment manager is used because the pages live inside this fragment.
            mPresenter.getCimilreLogPagerAdapter(getChildFragmentManager(), new CommonCallback.SingleObjectCallback<AdapterCimilreDateLogPager>() {
                @Override
                public void onSuccess(AdapterCimilreDateLogPager adapter) {
                    viewPager.setAdapter(adapter);
                    // For example, with 5 days the header asks for title 5, and ViewPager clamps
                    // setCurrentItem(5) to index 4, the last page. This matches the +1 rule in
                    // onPageSelected.
                    textViewHeaderTime.setText(mPresenter.getTitle(adapter.getCount()));
                    viewPager.setCurrentItem(adapter.getCount());
                }

                @Override
                public void onFailed(String message) {
                    ErrorController.showToast(getContext(), message);
                }
            });
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCimlreUpdateLogEvent(CimlreUpdateLogEvent event) {
        try {
            // Each event builds a new adapter that replaces every page, and the pager returns to
            // the last page.
            loadViewPager();
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }
}
