/*
 * Shows a list of strings in a RecyclerView, one TextView per row built from the
 * adapter_cimile_ble_list layout. The list and the optional click listener are inherited from
 * NsBaseRecyclerViewAdapter. onBindViewHolder reads the list to fill each row. Each view holder
 * reads the same list and listener when its text is tapped, reporting that row's string.
 */
package mars.nomad.com.m29_cimilrecommon.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.R;

public class AdapterCimileBleList extends NsBaseRecyclerViewAdapter<AdapterCimileBleList.AdapterCimileBleListViewHolder, String> {

    /**
     * Without a listener, rows still display but taps do nothing.
     */
    public AdapterCimileBleList(Context mContext, List<String> data){
        super(mContext, data);
    }

    public AdapterCimileBleList(Context mContext, List<String> data, RecyclerViewClickListener<String> mClickListener) {
        super(mContext, data, mClickListener);
    }

    @Override
    public AdapterCimileBleList.AdapterCimileBleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing true
        // would make inflate return the parent and add the row a second time.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cimile_ble_list, parent, false);
        return new AdapterCimileBleList.AdapterCimileBleListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterCimileBleList.AdapterCimileBleListViewHolder holder, final int position) {
        // The lookup sits outside the try, so only errors from setting the text are caught and
        // logged through ErrorController.
        String deviceName = data.get(position);

        try{
            holder.textViewDeviceName.setText(deviceName);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    /**
     * Non-static inner class, so the click handler can read the outer adapter's inherited data
     * list and mClickListener.
     */
    public class AdapterCimileBleListViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewDeviceName;

        public AdapterCimileBleListViewHolder(View itemView) {
            super(itemView);
            // The listener goes on the TextView rather than on itemView, so only taps on the text
            // area register.
            textViewDeviceName = (TextView) itemView.findViewById(R.id.textViewDeviceName);

            textViewDeviceName.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // getAdapterPosition is read at click time so the
                                                        // current item is used after recycling; the
                                                        // two-argument constructor sets no listener, so
                                                        // its rows ignore taps.
                                                        if (mClickListener != null) mClickListener.onItemClick(data.get(getAdapterPosition()));
                                                    }
                                                }
            );
        }
    }
}
