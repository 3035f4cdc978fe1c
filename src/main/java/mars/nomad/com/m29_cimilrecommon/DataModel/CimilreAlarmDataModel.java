package mars.nomad.com.m29_cimilrecommon.DataModel;

import org.litepal.crud.DataSupport;

/**
 * One stored alarm. type is "NORMAL_ALARM" for a plain alarm at hour:minute, anything else for a
 * repeating one that starts at hour:minute and rings every interval minutes. isOnline is 1 when
 * the alarm is on, 0 when off. requestCode identifies its system alarm (see AlarmPresenter).
 */
public class CimilreAlarmDataModel extends DataSupport {

    private String type;
    /**
     * hour and minute are not range-checked here.
     */
    private int hour;
    private int minute;
    /**
     * Minutes; AlarmReveiver multiplies by 60 * 1000, so 90 gives 5,400,000 ms.
     */
    private long interval;
    /**
     * An int, not a boolean: compare against 1 for on.
     */
    public int isOnline;
    /**
     * No getter here; only toString reads it.
     */
    private int requestCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        return "CimilreAlarmDataModel{" +
                "type='" + type + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", interval=" + interval +
                ", isOnline=" + isOnline +
                ", requestCode=" + requestCode +
                '}';
    }
}
