/*
 * Binds timestamped log entries to rows that either show a recorded amount or offer an input area
 * for entering one. Each bind reads the unit from the first stored settings row, so a unit change
 * appears once the rows are rebound. A tap on the input area passes that row's entry to the click
 * listener given at construction.
 */
package mars.nomad.com.m31_cimilrelog.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.DataModel.UDataModel;
import mars.nomad.com.m31_cimilrelog.R;

public class AdapterCimilreLog extends NsBaseRecyclerViewAdapter<AdapterCimilreLog.AdapterCimilreLogViewHolder, UDataModel> {

    public AdapterCimilreLog(Context context, List<UDataModel> data) {
        super(context, data);
    }

    public AdapterCimilreLog(Context context, List<UDataModel> data, RecyclerViewClickListener<UDataModel> listener) {
        super(context, data, listener);
    }

    @Override
    public AdapterCimilreLog.AdapterCimilreLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cimilre_log, parent, false);
        return new AdapterCimilreLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterCimilreLog.AdapterCimilreLogViewHolder viewHolder, int position) {
        // The row's entry is taken from the adapter's list at this position, and the click handler
        // reads the same list by position.
        final UDataModel item = data.get(position);

        try {
            viewHolder.textViewTitle.setText(item.getEndTime());

            // The unit is looked up on every bind rather than cached, so rows follow the current
            // setting whenever they are rebound.
            CimileSettingDataModel mSettingData = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            String unit = mSettingData.getUnit();
            if (unit.equalsIgnoreCase("ML")) {
                viewHolder.textViewUnit.setText(unit);
            } else {
                viewHolder.textViewUnit.setText(unit);
            }

            // Whether an amount exists is judged by the OZ field alone, even when the ML value is
            // the one displayed.
            if (StringChecker.isStringNotNull(item.getDataOZ())) {
                viewHolder.relativeLayoutInputQuantity.setVisibility(View.GONE);

                String quantity = (unit.equalsIgnoreCase("ML")) ? item.getDataML() : item.getDataOZ();
                if (StringChecker.isInteger(quantity)) {
                    int q = Integer.parseInt(quantity);
                    quantity = StringProcesser.getFormattedNumber(q);
                }
                viewHolder.textViewQuantity.setText(quantity);
                viewHolder.textViewQuantity.setVisibility(View.VISIBLE);
            } else {
                // With no amount yet, the tappable input area takes the place of the quantity
                // text.
                viewHolder.relativeLayoutInputQuantity.setVisibility(View.VISIBLE);
                viewHolder.textViewQuantity.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorController.showError(ex);
        }
    }

    /**
     * Holds the four row views, looked up once when the row is created and reused on every bind.
     */
    public class AdapterCimilreLogViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayoutInputQuantity;
        private TextView textViewQuantity;
        private TextView textViewTitle;
        private TextView textViewUnit;

        public AdapterCimilreLogViewHolder(View itemView) {
            super(itemView);

            relativeLayoutInputQuantity = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutInputQuantity);
            textViewQuantity = (TextView) itemView.findViewById(R.id.textViewQuantity);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewUnit = (TextView) itemView.findViewById(R.id.textViewUnit);

            // Only the input area is clickable, and it is hidden once an amount exists, so rows
            // that show an amount raise no click. getAdapterPosition is read at tap time, so the
            // entry matches the row's current place in the list.
            relativeLayoutInputQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the clicked row's model to the listener; the constructor without one
                    // gives rows that ignore taps.
                    if (mClickListener != null) mClickListener.onItemClick(data.get(getAdapterPosition()));
                }
            });
        }
    }
}
