package mars.nomad.com.m0_NsFrameWork.Util;

import mars.nomad.com.m0_database.LoginUserDataModel;
import mars.nomad.com.m0_database.MyInfoDb;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * Reads the signed-in user's push settings: LoginUserDataModel.pushset holds one bit per alarm
 * kind, bit 0 for index 0 and so on (the push service asks for indexes 0 to 7).
 */
public class AlarmResolverUtil {

    /**
     * True when the bit of this alarm index is set; false with no stored user or on error.
     */
    public static boolean isEnabled(int index) {
        try {
            LoginUserDataModel me = MyInfoDb.getMe();
            // With no stored user, every alarm counts as off.
            if (me == null) {
                return false;
            }
            // Example: pushset 5 (binary 101) enables indexes 0 and 2 and disables index 1.
            return ((me.getPushset() >> index) & 1) == 1;
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return false;
    }
}
