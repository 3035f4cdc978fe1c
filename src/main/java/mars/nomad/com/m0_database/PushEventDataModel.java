/*
 * Stores one push event record as a LitePal entity with four String payload fields and a viewed
 * flag. Both constructors set the flag to 0, so a newly built or copied event starts unviewed
 * until setIsViewed changes it. toString prints only the four payload fields.
 */
package mars.nomad.com.m0_database;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class PushEventDataModel extends DataSupport implements Serializable
{
    private String abnormalData;
    private String defaultInfo;
    private String plan;
    private String key;

    /**
     * Set to 0 here and again in each constructor; setIsViewed accepts any int.
     */
    private int isViewed = 0;


    public PushEventDataModel(String abnormalData, String defaultInfo, String plan, String key)
    {
        this.abnormalData = abnormalData;
        this.defaultInfo = defaultInfo;
        this.plan = plan;
        this.key = key;

        isViewed = 0;
    }

    public PushEventDataModel(PushEventDataModel model)
    {
        abnormalData = model.abnormalData;
        defaultInfo = model.defaultInfo;
        plan = model.plan;
        key = model.key;

        // The source's isViewed is not copied, so copying a viewed event yields an unviewed one.
        isViewed = 0;
    }


    public String getAbnormalData() {return abnormalData;}

    public void setAbnormalData(String abnormalData) {this.abnormalData = abnormalData;}

    public String getDefaultInfo() {return defaultInfo;}

    public void setDefaultInfo(String defaultInfo) {this.defaultInfo = defaultInfo;}

    public String getPlan() {return plan;}

    public void setPlan(String plan) {this.plan = plan;}

    public String getKey() {return key;}

    public void setKey(String key) {this.key = key;}

    public int getIsViewed() {return isViewed;}

    public void setIsViewed(int isViewed) {this.isViewed = isViewed;}


    @Override
    public String toString()
    {
        return "PushEventDataModel{" +
                "abnormalData='" + abnormalData + '\'' +
                ", defaultInfo='" + defaultInfo + '\'' +
                ", plan='" + plan + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
