/*
 * Saves a login id, password and login type as one account row, reads back the first stored row,
 * and deletes all account rows. Saving goes through CommonDbManager.wipeAndSave. Failures are
 * reported through DbErrorController and swallowed, so callers get no exception.
 */
package mars.nomad.com.m0_database.DbManager;

import java.util.List;

import mars.nomad.com.m0_database.UserAccountDataModel;
import mars.nomad.com.m0_database.Util.DbErrorController;

import org.litepal.crud.DataSupport;

public class UserAccountManager {

    public static void saveUserLoginInfo(String loginId, String userPw, String loginType) {
        try {
            UserAccountDataModel dm = new UserAccountDataModel();
            dm.setLoginId(loginId);
            dm.setUserPw(userPw);
            // The login type argument is stored in the joinType field.
            dm.setJoinType(loginType);
            CommonDbManager.wipeAndSave(dm, dm.getClass());
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    /**
     * Returns the whole first stored model, not just the password, and returns null both when
     * nothing is stored and when reading fails.
     */
    public static UserAccountDataModel getUserPassword() {
        UserAccountDataModel result = null;
        try {
            List<UserAccountDataModel> resultList = CommonDbManager.getList(UserAccountDataModel.class);
            if (resultList != null && resultList.size() > 0) {
                result = resultList.get(0);
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return result;
    }

    public static void wipe() {
        try {
            DataSupport.deleteAll(UserAccountDataModel.class);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

}
