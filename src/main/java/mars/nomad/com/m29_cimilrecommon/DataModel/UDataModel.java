/*
 * LitePal row with start and end time strings and an amount kept in two units, OZ and ML. No
 * conversion happens here, so callers must supply matching values for both amounts.
 */
package mars.nomad.com.m29_cimilrecommon.DataModel;

import org.litepal.crud.DataSupport;

/**
 * 유축한 모유량 정보를 담는다.
 */

public class UDataModel extends DataSupport {
    private String startTime;
    private String endTime;
    private String dataOZ;  // 유축한 모유량 (OZ)
    private String dataML;  // 유축한 모유량 (ML)

    /**
     * Only endTime is set. DialogSaveU starts from this form and fills both amounts on save,
     * leaving startTime null.
     */
    public UDataModel(String endTime){
        this.endTime = endTime;
    }

    public UDataModel(String startTime, String endTime, String dataOZ, String dataML){
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataOZ = dataOZ;
        this.dataML = dataML;
    }

    /**
     * startTime stays null with this form.
     */
    public UDataModel(String endTime, String dataOZ, String dataML){
        this.endTime = endTime;
        this.dataOZ = dataOZ;
        this.dataML = dataML;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDataOZ() {
        return dataOZ;
    }

    public void setDataOZ(String dataOZ) {
        this.dataOZ = dataOZ;
    }

    public String getDataML() {
        return dataML;
    }

    public void setDataML(String dataML) {
        this.dataML = dataML;
    }
}
