package mars.nomad.com.m14_etc.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mars.nomad.com.m0_NsFrameWork.View.NsBaseRecyclerViewAdapter;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m14_etc.DataModel.OpenSourceDataModel;
import mars.nomad.com.m14_etc.R;

public class AdapterOpenSource extends NsBaseRecyclerViewAdapter<AdapterOpenSource.AdapterOpenSourceViewHolder, OpenSourceDataModel> {

    public AdapterOpenSource(Context context, List<OpenSourceDataModel> data) {
        super(context, data);
    }

    @Override
    public AdapterOpenSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params but leaves
        // attaching it to the RecyclerView, which does that itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_open_source_item, parent, false);
        return new AdapterOpenSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterOpenSourceViewHolder holder, int position) {
        // position indexes the list passed to the constructor, so rows appear in that list's
        // order.
        final OpenSourceDataModel dataModel = data.get(position);

        try {
            holder.textViewTitle.setText(dataModel.getName());
            holder.textViewUrl.setText(dataModel.getUrl());
            holder.textViewCopyRight.setText(dataModel.getCopyRight());
            holder.textViewLicenseType.setText(dataModel.getLicense());
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class AdapterOpenSourceViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewLicenseType;
        private TextView textViewCopyRight;
        private TextView textViewUrl;
        private TextView textViewTitle;

        public AdapterOpenSourceViewHolder(View itemView) {

            super(itemView);

            textViewLicenseType = (TextView) itemView.findViewById(R.id.textViewLicenseType);
            textViewCopyRight = (TextView) itemView.findViewById(R.id.textViewCopyRight);
            textViewUrl = (TextView) itemView.findViewById(R.id.textViewUrl);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
        }
    }
}
