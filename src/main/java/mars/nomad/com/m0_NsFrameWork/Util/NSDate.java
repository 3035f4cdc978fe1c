package mars.nomad.com.m0_NsFrameWork.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Shared date formats and date helpers. The formats are plain SimpleDateFormat instances, so they
 * are meant for the UI thread.
 */
public class NSDate {

    /**
     * Clock time of day, e.g. "14:05".
     */
    public static final SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm");

    /**
     * Elapsed minutes and seconds of a timer, e.g. new Date(135 * 1000) gives "02:15"; in UTC so a
     * duration is not shifted by the device's time zone.
     */
    public static final SimpleDateFormat dateFormatAuthTime = createUtcFormat("mm:ss");

    /**
     * Calendar date, e.g. "1994-03-07".
     */
    public static final SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Only this instance gets UTC; the other shared formats keep the device zone.
     */
    private static SimpleDateFormat createUtcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Age in full years on today's date, e.g. "25"; "" for a null or future date, or on error.
     */
    public static String getAge(Date birthDate) {
        try {
            if (birthDate == null) {
                return "";
            }
            // Both calendars use the device zone, so their fields compare on the same calendar.
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthDate);
            Calendar today = Calendar.getInstance();

            // Example: born on the 7th of month 3. On the 6th of month 3, the year difference
            // drops by one; on the 7th it stands.
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // One year less until this year's birthday has come.
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            // A birth date later this year or in a later year gives a negative count. A birth date
            // today gives "0".
            if (age < 0) {
                return "";
            }
            return String.valueOf(age);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return "";
    }
}
