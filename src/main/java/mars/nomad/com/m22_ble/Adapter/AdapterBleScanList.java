/*
 * Shows a list of Bluetooth devices in a RecyclerView, one cell per device, with its name and
 * address on two lines. The list and click listener are handed to the base adapter. Each view
 * holder wires its cell so that a tap passes the device at that cell's current position to the
 * listener.
 */
package mars.nomad.com.m22_ble.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.R;

public class AdapterBleScanList extends NsBaseRecyclerViewAdapter<AdapterBleScanList.AdapterBleScanListViewHolder, BluetoothDevice>{

    public AdapterBleScanList(Context context, List<BluetoothDevice> data) {
        super(context, data);
    }

    public AdapterBleScanList(Context context, List<BluetoothDevice> data, RecyclerViewClickListener<BluetoothDevice> listener) {
        super(context,data,listener);
    }

    /**
     * Finds the cell's views once per inflated view and attaches the tap handler at creation, so a
     * recycled holder keeps its handler.
     */
    public class AdapterBleScanListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayoutCell;
        private TextView textViewTitle;

        public AdapterBleScanListViewHolder(View itemView) {
            super(itemView);
            linearLayoutCell = (LinearLayout) itemView.findViewById(R.id.linearLayoutCell);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            linearLayoutCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the tap happens, so the device reported
                    // matches the cell's position at that moment, not when the holder was built.
                    mClickListener.onItemClick(data.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public AdapterBleScanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ble_scan_list, parent, false);
        return new AdapterBleScanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterBleScanListViewHolder holder, int position) {
        BluetoothDevice device = data.get(position);
        try {
            // A device with no known name shows "null" on the first line, because string
            // concatenation turns a null name into that text. If this throws, the error is logged
            // and the recycled cell keeps whatever text it showed before.
            holder.textViewTitle.setText(device.getName() + "\n" + device.getAddress());
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

}
