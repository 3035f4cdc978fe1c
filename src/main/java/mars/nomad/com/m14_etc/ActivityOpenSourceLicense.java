package mars.nomad.com.m14_etc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.SingleClickListener;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_NsFrameWork.View.RelativeLayoutLoading;
import mars.nomad.com.m0_NsFrameWork.View.RelativeLayoutTopBar;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m14_etc.mvp.OpenSourcePresenter;

public class ActivityOpenSourceLicense extends BaseActivity {

    /*
    외부 라이브러리 정보 표시
     */

    private RecyclerView recyclerView;
    private OpenSourcePresenter mPresenter;
    private RelativeLayoutTopBar relativeLayoutTopBar;
    private RelativeLayoutLoading relativeLayoutLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_license);
        // initView must run first, because setEvent and loadList read the views and presenter it
        // assigns; without it they would fail on null fields inside their own catch blocks.
        initView();
        setEvent();
        setStatusBarWrapper();
        loadList();
    }

    @Override
    protected void initView() {
        try {
            mContext = this;
            mPresenter = new OpenSourcePresenter();

            relativeLayoutLoading = (RelativeLayoutLoading) findViewById(R.id.relativeLayoutLoading);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            relativeLayoutTopBar = (RelativeLayoutTopBar) findViewById(R.id.relativeLayoutTopBar);

            // The RecyclerView lays out no rows until it has a layout manager, so this must be set
            // before any adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            // The whole top bar, not a button inside it, acts as the back control and finishes the
            // activity.
            relativeLayoutTopBar.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    finish();
                }
            }));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    private void loadList() {
        try {
            // The list is fixed, so the adapter is built and set once and never refreshed.
            recyclerView.setAdapter(mPresenter.getAdapter(mContext));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
