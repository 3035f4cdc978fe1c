/*
 * Top bar for the log screen that lets the user switch the volume unit between ML and OZ by
 * tapping one area. Each constructor inflates the layout, wires the click handler and then sets
 * the toggle image from the stored setting, in that order, since the handler and the sync both use
 * the views that inflation finds. A tap flips the image, writes the matching unit into the first
 * setting row, saves it and posts a unit-change event. doTopbarAction re-reads the stored unit so
 * the image can be brought back in line from outside.
 */
package mars.nomad.com.m31_cimilrelog.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.View.ITopbarView;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.Event.CimilreConvertUnitEvent;
import mars.nomad.com.m31_cimilrelog.R;

/**
 * <pre>
 *     Class 명 : mars.nomad.com.m31_cimilrelog.View.TopBarCimlireLog
 *
 *     Class 설명 : 로그 화면 상단 탑바 (ML / OZ 단위 전환)
 *
 *
 * </pre>
 */
public class TopBarCimlireLog extends ITopbarView {
    /**
     * Its selected flag is the only record of the current unit inside this view; the saved setting
     * row is what other screens read.
     */
    private ImageView imageViewMLOZ;
    private RelativeLayout relativeLayoutMlOz;

    public TopBarCimlireLog(Context context) {
        super(context);
        mContext = context;
        initView();
        setEvent();
        setInitialSelection();
    }

    public TopBarCimlireLog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setEvent();
        setInitialSelection();
    }

    @Override
    protected void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added by addView, so the inflated root
            // becomes a single child of this bar.
            View view = inflater.inflate(R.layout.topbar_cimilre_log, this,false);
            imageViewMLOZ = view.findViewById(R.id.imageViewMLOZ);
            relativeLayoutMlOz = view.findViewById(R.id.relativeLayoutMlOz);
            addView(view);
        } catch (Exception e) {ErrorController.showError(e);}
    }

    @Override
    protected void setEvent() {
        try {
            relativeLayoutMlOz.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selected = OZ, not selected = ML
                    imageViewMLOZ.setSelected(!imageViewMLOZ.isSelected());
                    // The flag is flipped first and the stored unit then follows the new state; if
                    // no setting row exists yet, the save below makes it.
                    CimileSettingDataModel model = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
                    if (model == null) model = new CimileSettingDataModel();
                    if (imageViewMLOZ.isSelected()) {
                        model.setUnit("OZ");
                    }else {
                        model.setUnit("ML");
                    }
                    model.save();
                    // Posted only after save, so a listener that reads the setting sees the new
                    // unit.
                    EventPoster.post(new CimilreConvertUnitEvent(0));
                }
            });
        } catch (Exception e) {ErrorController.showError(e);}
    }

    @Override
    public void doTopbarAction(Object... data) {
        try {
            setInitialSelection();
        } catch (Exception e) {ErrorController.showError(e);}
    }

    /**
     * The image changes only when a setting row exists: a unit of ML, in any letter case, clears
     * the selection and any other value selects it. With no row the flag stays as it was, which on
     * a fresh view is unselected and so shows ML. A null unit throws inside the try and also
     * leaves the flag unchanged.
     */
    private void setInitialSelection() {
        try {
            CimileSettingDataModel model = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
            if (model != null) {
                if (model.getUnit().equalsIgnoreCase("ML")) {
                    imageViewMLOZ.setSelected(false);
                }else {
                    imageViewMLOZ.setSelected(true);
                }
            }
        } catch (Exception e) {ErrorController.showError(e);}
    }

}
