/*
 * Shows one day's log entries and lets the user enter an amount for an entry. The day's record
 * arrives through the fragment arguments, its entries are parsed from the record's JSON list, and
 * the presenter builds the row adapter plus the day's total and unit text. Tapping an entry's
 * input area opens a number dialog. Saving writes the amount into the entry, rewrites and stores
 * the record's JSON list, then refreshes the totals. A unit-change event rebinds the rows and
 * refreshes the totals without reloading the list.
 */
package mars.nomad.com.m31_cimilrelog.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.FilterUtil;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.BaseFragment;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataListModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m29_cimilrecommon.Event.CimilreConvertUnitEvent;
import mars.nomad.com.m31_cimilrelog.Adapter.AdapterCimilreLog;
import mars.nomad.com.m31_cimilrelog.R;
import mars.nomad.com.m31_cimilrelog.mvp.CimilreLogPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPagerCimilreLog extends BaseFragment {

    private UDataListModel data;
    private RecyclerView recyclerViewLog;
    private String mTitle;
    private CimilreLogPresenter mPresenter;
    private TextView textViewTotalUnit;
    private TextView textViewTodayLogTotal;

    public FragmentPagerCimilreLog() {
    }

    /**
     * The record travels through the arguments rather than a field, so the framework can rebuild
     * the fragment with the same record. onCreate reads it back under the same "list" key.
     */
    public static FragmentPagerCimilreLog newInstance(UDataListModel data) {
        FragmentPagerCimilreLog fragment = new FragmentPagerCimilreLog();
        Bundle args = new Bundle();
        args.putSerializable("list", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Without arguments, data stays null; loadList then throws inside its try and only
            // reports the error.
            if (getArguments() != null) {
                data = (UDataListModel) getArguments().getSerializable("list");
            }
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pager_log, container, false);

        // The order matters: initView creates the presenter and finds the views that loadList's
        // callbacks write to.
        initView(v);
        setEvent();
        loadList();

        return v;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initView(View v) {
        try {
            mPresenter = new CimilreLogPresenter();

            recyclerViewLog = (RecyclerView) v.findViewById(R.id.recyclerViewLog);
            textViewTotalUnit = (TextView) v.findViewById(R.id.textViewTotalUnit);
            textViewTodayLogTotal = (TextView) v.findViewById(R.id.textViewTodayLogTotal);
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Override
    protected void setEvent() {

    }

    private void loadList() {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<UDataModel>>(){}.getType();
            // The entries are parsed again from JSON on every load; an entered amount is written
            // back to data and stored before the next load.
            List<UDataModel> list = gson.fromJson(data.getList(), listType);

            // The presenter keeps the adapter it builds. The save handler and the unit event reach
            // it later through getAdapter.
            mPresenter.loadList(getContext(), list, new CommonCallback.SingleObjectCallback<AdapterCimilreLog>() {
                @Override
                public void onSuccess(AdapterCimilreLog adapter) {
                    recyclerViewLog.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerViewLog.setAdapter(adapter);

                    // The total and unit texts come from the presenter after the adapter is set,
                    // and they are recomputed the same way after each save and each unit change.
                    textViewTodayLogTotal.setText(mPresenter.getTotalQuantity());
                    textViewTotalUnit.setText(mPresenter.getUnitString());
                }

                @Override
                public void onFailed(String message) {
                    ErrorController.showToast(getContext(), message);
                }
            }, new RecyclerViewClickListener<UDataModel>() {
                @Override
                public void onItemClick(final UDataModel item) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The unit falls back to ML when no settings row exists. The rows read the
                    // same setting but do not check it for null.
                    String unit = "ML";

                    CimileSettingDataModel mSettingData = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
                    if (mSettingData != null) {
                        unit = mSettingData.getUnit();
                    }

                    builder.setMessage("유축량을 입력하세요. (" + unit + ")");

                    final EditText input = new EditText(getContext());
                    // The number keyboard includes a decimal point, so "12.5" can be typed; the
                    // text is still parsed and checked below.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    input.setHint("유축량");
                    builder.setView(input);

                    final String finalUnit = unit;

                    builder.setPositiveButton("저장", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String quantity = input.getText().toString();
                            // Empty input shows a toast and stores nothing.
                            if (!StringChecker.isStringNotNull(quantity)) {
                                ErrorController.showToast(getContext(), "유축량을 입력해주세요.");
                                return;
                            }

                            double q;
                            try {
                                 // Any text that Double.parseDouble rejects, such as a lone ".",
                                 // shows a toast and stores nothing.
                                 q = Double.parseDouble(quantity);
                            } catch (Exception ex) {
                                ErrorController.showToast(getContext(), "실수로 된 유축량을 입력해주세요.");
                                return;
                            }

                            // The amount goes only into the field for the current unit, and the
                            // other unit's field is not touched here. For example, with the unit
                            // "oz" and input "3.5", the OZ field is set.
                            if (finalUnit.equalsIgnoreCase("ML")) {
                                item.setDataML(StringProcesser.formatDouble(q));
                            } else {
                                item.setDataOZ(StringProcesser.formatDouble(q));
                            }

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<UDataModel>>(){}.getType();
                            // The stored list is parsed fresh here, the edited entry put in the
                            // matched one's place, and the list stored again under its date.
                            List<UDataModel> list = gson.fromJson(data.getList(), listType);

                            FilterUtil.updateItem2(mPresenter.getAdapter(), list, item, new Predicate<UDataModel>() {
                                @Override
                                public boolean apply(UDataModel updated) {
                                    // The end time, compared ignoring case, is what identifies the
                                    // entry. Two entries with the same end time cannot be told
                                    // apart by this check.
                                    if (updated.getEndTime().equalsIgnoreCase(item.getEndTime())) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            // The record is stored by matching its date column, so the saved JSON
                            // replaces that day's stored list.
                            data.setList(gson.toJson(list));
                            data.saveOrUpdate("date = ?", data.getDate());

                            // The totals are read from the presenter again so the header reflects
                            // the amount just saved.
                            textViewTodayLogTotal.setText(mPresenter.getTotalQuantity());
                            textViewTotalUnit.setText(mPresenter.getUnitString());

                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("취소", null);

                    builder.show();
                }
            });
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onCimilreConvertUnitEvent(CimilreConvertUnitEvent event) {
        try {
            // Rows read the unit on each bind, so rebinding all of them is enough to show the new
            // unit. The totals are then recomputed for it.
            mPresenter.getAdapter().notifyDataSetChanged();
            textViewTodayLogTotal.setText(mPresenter.getTotalQuantity());
            textViewTotalUnit.setText(mPresenter.getUnitString());
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }
}
