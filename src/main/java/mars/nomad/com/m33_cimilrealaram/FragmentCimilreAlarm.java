/*
 * Alarm tab fragment. onCreateView inflates the layout and creates the presenter, and each
 * onResume asks AlarmPresenter.getAlarmList for an adapter, which is then set on the RecyclerView.
 * The row listener passed with that request opens DeleteAlarmDialog. Its confirm cancels the alarm
 * through the same presenter, deletes the matching rows through LitePal's DataSupport and calls
 * loadList again, so the shown list follows the stored rows.
 */
package mars.nomad.com.m33_cimilrealaram;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m33_cimilrealaram.Adapter.AdapterCimilreAlarmList;
import mars.nomad.com.m33_cimilrealaram.Dialog.DeleteAlarmDialog;
import mars.nomad.com.m33_cimilrealaram.mvp.AlarmPresenter;

import org.litepal.crud.DataSupport;

/**
 * Alarm tab: lists the stored alarms, reloaded on every resume; a long press on a row asks to
 * delete it.
 */
public class FragmentCimilreAlarm extends BaseMainFragment {

    private RecyclerView recyclerViewAlarm;
    private AlarmPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_cimilre_alarm, container, false);

        initView(v);
        setEvent();

        return v;
    }

    /**
     * Reloads here rather than in onCreateView, so alarms added on ActivityAddAlarm show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadList();
    }

    @Override
    protected void initView(View v) {
        try {
            // The presenter is created here because onCreateView runs before the first onResume,
            // and both loadList and the delete confirm use this one instance.
            mPresenter = new AlarmPresenter();

            recyclerViewAlarm = (RecyclerView) v.findViewById(R.id.recyclerViewAlarm);
            // The layout manager is set before any adapter arrives, so the first setAdapter can
            // lay out rows straight away.
            recyclerViewAlarm.setLayoutManager(new LinearLayoutManager(getContext()));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets ActivityMain.onBackPressed fall through to its default back
        // handling while this tab is shown.
        return false;
    }

    @Override
    public void refreshUI() {

    }

    private void loadList() {
        try {
            // Each load ends in setAdapter, which replaces whatever adapter the RecyclerView held
            // from the previous resume.
            mPresenter.getAlarmList(getContext(), new CommonCallback.SingleObjectCallback<AdapterCimilreAlarmList>() {
                @Override
                public void onSuccess(AdapterCimilreAlarmList adapter) {
                    recyclerViewAlarm.setAdapter(adapter);
                }

                @Override
                public void onFailed(String reason) {
                    ErrorController.showToast(getContext(), reason);
                }
            }, new RecyclerViewClickListener<CimilreAlarmDataModel>() {
                @Override
                public void onItemClick(CimilreAlarmDataModel item) {
                    showDeleteDialog(item);
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * On confirm the system alarm is cancelled before its row is deleted, then the list is reloaded.
     */
    private void showDeleteDialog(CimilreAlarmDataModel item) {
        try {
            // The dialog is shown at once. onFailed below does nothing, so the list and the stored
            // rows stay as they were.
            new DeleteAlarmDialog(getContext(), item, new CommonCallback.SingleObjectCallback<CimilreAlarmDataModel>() {
                @Override
                public void onSuccess(CimilreAlarmDataModel dataModel) {
                    mPresenter.cancelAlarm(getContext(), dataModel);
                    // Hour and minute identify an alarm, as in AlarmPresenter.setAlarm.
                    DataSupport.deleteAll(CimilreAlarmDataModel.class, "hour = ? AND minute = ? ", String.valueOf(dataModel.getHour()), String.valueOf(dataModel.getMinute()));
                    // The reload makes the removed row disappear without waiting for the next
                    // resume.
                    loadList();
                }

                @Override
                public void onFailed(String reason) {

                }
            }).show();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
