package mars.nomad.com.m29_cimilrecommon.DataModel;

import org.litepal.crud.DataSupport;

/**
 * The app's single settings row; unit is the volume unit shown, "ML" or "OZ". ActivityLoading
 * creates it with "ML" on first run.
 */
public class CimileSettingDataModel extends DataSupport {

    private String unit;

    public String getUnit() {
        return unit;
    }

    /**
     * Nothing is checked here; callers must pass "ML" or "OZ".
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "CimileSettingDataModel{" +
                "unit='" + unit + '\'' +
                '}';
    }
}
