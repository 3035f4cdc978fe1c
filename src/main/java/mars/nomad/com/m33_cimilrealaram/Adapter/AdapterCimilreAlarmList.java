/*
 * Shows stored alarms in a RecyclerView with two row layouts: alarms whose type is NORMAL_ALARM,
 * in any letter case, get a 12-hour clock row, and every other alarm gets a start-time and
 * interval row. The view type chosen in getItemViewType decides both the layout inflated and the
 * holder class cast to in onBindViewHolder. Tapping a row's on/off icon flips the alarm's online
 * flag, sets or cancels its system alarm through AlarmPresenter, saves the model and rebinds the
 * row. A long press hands the item to the click listener.
 */
package mars.nomad.com.m33_cimilrealaram.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m33_cimilrealaram.R;
import mars.nomad.com.m33_cimilrealaram.mvp.AlarmPresenter;

public class AdapterCimilreAlarmList extends NsBaseRecyclerViewAdapter<RecyclerView.ViewHolder, CimilreAlarmDataModel> {
    /**
     * Holds the last inflated row view; it is reassigned on every onCreateViewHolder call and read
     * nowhere else in this class.
     */
    private View v;
    /**
     * Each adapter builds its own presenter, used only by the holders' toggle clicks to set or
     * cancel system alarms.
     */
    private AlarmPresenter presenter = new AlarmPresenter();

    public AdapterCimilreAlarmList(Context context, List<CimilreAlarmDataModel> data) {
        super(context, data);
    }

    public AdapterCimilreAlarmList(Context context, List<CimilreAlarmDataModel> data, RecyclerViewClickListener<CimilreAlarmDataModel> rvClick) {
        super(context, data, rvClick);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for NORMAL_ALARM and 1 for every other type; onBindViewHolder tests the same
        // condition, so each row gets a holder of the class it is later cast to.
        return data.get(position).getType().equalsIgnoreCase("NORMAL_ALARM") ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cimilre_alarm_type_1, viewGroup, false);
            return new CimilreAlarmType1Holder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cimilre_alarm_type_2, viewGroup, false);
            return new CimilreAlarmType2Holder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CimilreAlarmDataModel dataModel = data.get(position);
        try {
            // Repeats the type test from getItemViewType, so the cast below matches the holder
            // created for this position; an exception while binding is reported to ErrorController
            // and leaves the row partly bound.
            if (dataModel.getType().equalsIgnoreCase("NORMAL_ALARM")) {
                CimilreAlarmType1Holder holder = (CimilreAlarmType1Holder) viewHolder;
                // The icon's selected state shows the online flag, and only the value 1 counts as
                // on.
                if (dataModel.getIsOnline() == 1)
                    holder.imageViewOnOff.setSelected(true);
                else
                    holder.imageViewOnOff.setSelected(false);
                // Shows the hour on a 12-hour clock: hour 13, minute 5 gives PM, then 1 padded by
                // datePadding, a colon and the padded minute.
                holder.textViewAmPm.setText(getAmPm(dataModel.getHour()));
                holder.textViewTime.setText(getAbsoluteHour(dataModel.getHour()) + ":" + StringProcesser.datePadding(dataModel.getMinute()));
            } else {
                CimilreAlarmType2Holder holder = (CimilreAlarmType2Holder) viewHolder;
                if (dataModel.getIsOnline() == 1)
                    holder.imageViewOnOff.setSelected(true);
                else
                    holder.imageViewOnOff.setSelected(false);
                // Unlike the normal row, the start time shows the stored 24-hour hour with no
                // AM/PM.
                holder.textViewStartTime.setText("start time " + StringProcesser.datePadding(dataModel.getHour()) + ":" + StringProcesser.datePadding(dataModel.getMinute()));
                holder.textViewInterval.setText("Every " + dataModel.getInterval() + " minutes");
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Any hour of 12 or more is PM, so noon is PM, midnight stored as 0 is AM, and an hour of 24
     * is PM as well.
     */
    public String getAmPm(int hour) {
        return hour >= 12 ? "PM" : "AM";
    }

    public String getAbsoluteHour(int hour) {
        int result = hour;
        // Hours 13 to 23 drop by 12 (13 gives 1) and 24 becomes 0; hours 0 to 12 pass through
        // unchanged, so 0 shows as 0, not 12.
        if (result > 12 && result != 24) {
            result -= 12;
        } else if (result == 24) {
            result = 0;
        }
        // Stays empty if datePadding throws, so the row then shows only the colon and the minute.
        String strResult = "";
        try {
            strResult = StringProcesser.datePadding(result);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return strResult;
    }

    /**
     * Row for NORMAL_ALARM items; it reads the adapter's data list, context and presenter, which
     * is why it is an inner class rather than a static one.
     */
    public class CimilreAlarmType1Holder extends RecyclerView.ViewHolder {
        private ImageView imageViewOnOff;
        private TextView textViewTime;
        private TextView textViewAmPm;

        public CimilreAlarmType1Holder(@NonNull View itemView) {
            super(itemView);
            imageViewOnOff = itemView.findViewById(R.id.imageViewOnOff);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewAmPm = itemView.findViewById(R.id.textViewAmPm);
            // Looks up its item by getAdapterPosition at click time, so the toggle follows the
            // row's current position rather than the one it was bound at.
            imageViewOnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CimilreAlarmDataModel dataModel = data.get(getAdapterPosition());
                    // The flag is flipped before the presenter call, so setAlarm receives a model
                    // already marked online; setAlarm also stores the model itself, and save()
                    // below writes the flipped flag once more.
                    if (dataModel.getIsOnline() == 1) {
                        dataModel.setIsOnline(0);
                        presenter.cancelAlarm(mContext, dataModel);
                    } else {
                        dataModel.setIsOnline(1);
                        presenter.setAlarm(mContext, dataModel);
                    }
                    dataModel.save();
                    // Rebinds this row so the icon's selected state matches the new flag.
                    notifyItemChanged(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try {
                        CimilreAlarmDataModel dataModel = data.get(getAdapterPosition());
                        mClickListener.onItemClick(dataModel);
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }
                    // Returning false leaves the long press unconsumed; any exception from the
                    // lookup or the listener is reported rather than thrown.
                    return false;
                }
            });
        }
    }

    /**
     * Row for every item whose type is not NORMAL_ALARM; its toggle and long-press handling repeat
     * those of CimilreAlarmType1Holder, and only its text views differ.
     */
    public class CimilreAlarmType2Holder extends RecyclerView.ViewHolder {
        private ImageView imageViewOnOff;
        private TextView textViewStartTime;
        private TextView textViewInterval;

        public CimilreAlarmType2Holder(@NonNull View itemView) {
            super(itemView);
            imageViewOnOff = itemView.findViewById(R.id.imageViewOnOff);
            textViewStartTime = itemView.findViewById(R.id.textViewStartTime);
            textViewInterval = itemView.findViewById(R.id.textViewInterval);
            imageViewOnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CimilreAlarmDataModel dataModel = data.get(getAdapterPosition());
                    if (dataModel.getIsOnline() == 1) {
                        dataModel.setIsOnline(0);
                        presenter.cancelAlarm(mContext, dataModel);

                    } else {
                        dataModel.setIsOnline(1);
                        presenter.setAlarm(mContext, dataModel);
                    }
                    dataModel.save();
                    notifyItemChanged(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try {
                        CimilreAlarmDataModel dataModel = data.get(getAdapterPosition());
                        mClickListener.onItemClick(dataModel);
                    } catch (Exception e) {
                        ErrorController.showError(e);
                    }
                    return false;
                }
            });
        }
    }
}
