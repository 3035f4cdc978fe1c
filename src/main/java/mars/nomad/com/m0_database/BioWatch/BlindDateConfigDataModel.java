/*
 * Carries three long interval settings as a LitePal-backed, serializable record; no unit is fixed
 * here, and the setters accept any value, including 0 or negative.
 */
package mars.nomad.com.m0_database.BioWatch;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BlindDateConfigDataModel extends DataSupport implements Serializable {
    private long serverUploadInterval;
    private long dataRefreshInterval;
    private long logInterval;

    public BlindDateConfigDataModel() {
    }

    /**
     * Copies the three intervals from model field by field; a null model throws
     * NullPointerException, and this constructor copies nothing inherited from DataSupport.
     */
    public BlindDateConfigDataModel(BlindDateConfigDataModel model) {
        this.serverUploadInterval = model.serverUploadInterval;
        this.dataRefreshInterval = model.dataRefreshInterval;
        this.logInterval = model.logInterval;
    }

    public long getServerUploadInterval() {
        return serverUploadInterval;
    }

    public void setServerUploadInterval(long serverUploadInterval) {
        this.serverUploadInterval = serverUploadInterval;
    }

    public long getDataRefreshInterval() {
        return dataRefreshInterval;
    }

    public void setDataRefreshInterval(long dataRefreshInterval) {
        this.dataRefreshInterval = dataRefreshInterval;
    }

    public long getLogInterval() {
        return logInterval;
    }

    public void setLogInterval(long logInterval) {
        this.logInterval = logInterval;
    }

    /**
     * Prints the three intervals as raw numbers in declaration order.
     */
    @Override
    public String toString() {
        return "BlindDateConfigDataModel{" +
                "serverUploadInterval=" + serverUploadInterval +
                ", dataRefreshInterval=" + dataRefreshInterval +
                ", logInterval=" + logInterval +
                '}';
    }
}
