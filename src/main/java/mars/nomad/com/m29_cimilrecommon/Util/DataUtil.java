package mars.nomad.com.m29_cimilrecommon.Util;

import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_logger.ErrorController;

public class DataUtil {


    /**
     * Divides by 29.57 ml per ounce, at most two decimals through StringProcesser.formatDouble,
     * e.g. "59.14" gives "2" and "100" gives "3.38". Returns "" when the input does not parse.
     */
    public static String getMlToOz(String ml) {

        String result = "";

        try {
            result = StringProcesser.formatDouble(Double.parseDouble(ml) / 29.57);
        } catch (Exception e) {
            ErrorController.showError(e);
        }

        return result;
    }

    /**
     * Multiplies by 29.57 ml per ounce, e.g. "4" gives "118". On parse failure returns "", not
     * "0", so callers must handle an empty result.
     */
    public static String getOzToMl(String oz) {

        String result = "";

        try {
            result = String.valueOf(Double.parseDouble(oz) * 29.57);
            // Cuts the text at the first '.', dropping the fraction without rounding.
            // String.valueOf(double) always contains a '.', including in exponent form such as
            // "1.0E7", which is cut to "1".
            result = result.substring(0, result.indexOf("."));
        } catch (Exception e) {
            ErrorController.showError(e);
        }

        return result;
    }

    /**
     * Whole numbers only: "12.5" fails to parse and yields 0, the same as empty or null input.
     */
    public static int getMl(String ml) {
        int result = 0;

        try {
            result = Integer.parseInt(ml);
        } catch (Exception e) {
            ErrorController.showError(e);
        }

        return result;
    }

    /**
     * Returns 0 on any parse failure, so 0 cannot be told apart from bad input.
     */
    public static double getOz(String oz){
        double result = 0;

        try {
            result = Double.parseDouble(oz);
        } catch (Exception e) {
            ErrorController.showError(e);
        }

        return result;
    }


}
