/*
 * Formats the current system time as strings: getTime uses NSDate's shared time formatter, and
 * getDate uses a year.month.day pattern.
 */
package mars.nomad.com.m29_cimilrecommon.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import mars.nomad.com.m0_NsFrameWork.Util.NSDate;

public class DateUtil {

    public static String getTime() {
        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        return NSDate.dateFormatTime.format(mReDate);
    }

    public static String getDate(){
        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy.MM.dd").format(mReDate);
    }
}
