package mars.nomad.com.m8_main.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.View.BaseNsCustomView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m8_main.R;

/**
 * One drawer button for a main tab: the tab's selector icon, its label (the string that the label
 * key names) and an unread count shown only when above 0.
 */
public class ViewTabButtons extends BaseNsCustomView {

    private ImageView imageViewTabIcon;
    private TextView textViewTabLabel;
    private TextView textViewUnreadCount;

    public ViewTabButtons(Context context) {
        super(context);
        initView();
        setEvent();
    }

    @Override
    protected void setTypeArray(TypedArray typedArray) {

    }

    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false, inflate returns the inflated layout itself, so the lookups
            // below search it. addView then attaches it.
            View root = inflater.inflate(R.layout.view_tab_buttons, this, false);

            imageViewTabIcon = (ImageView) root.findViewById(R.id.imageViewTabIcon);
            textViewTabLabel = (TextView) root.findViewById(R.id.textViewTabLabel);
            textViewUnreadCount = (TextView) root.findViewById(R.id.textViewUnreadCount);

            addView(root);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {

    }

    public void initValue(int drawable, int unreadCount, String label) {
        try {
            imageViewTabIcon.setImageResource(drawable);
            // label must name a string resource of this package. Otherwise getIdentifier returns
            // 0, setText throws into showError and the count stays unset.
            textViewTabLabel.setText(getResources().getIdentifier(label, "string", getContext().getPackageName()));
            textViewUnreadCount.setText(String.valueOf(unreadCount));
            // e.g. 3 shows "3". A count of 0 or below hides the field.
            textViewUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
