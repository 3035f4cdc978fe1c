/*
 * Stores one push key string and reads it back. savePushKey hands a new model and its class to
 * CommonDbManager.wipeAndSave. getPushKey returns the key of the first stored row, or an empty
 * string when nothing is stored or reading fails.
 */
package mars.nomad.com.m0_database.DbManager;

import java.util.List;

import mars.nomad.com.m0_database.PushKeyDataModel;
import mars.nomad.com.m0_database.Util.DbErrorController;

public class PushKeyManager {

    public static void savePushKey(String pushKey) {
        try {
            PushKeyDataModel dm = new PushKeyDataModel();
            dm.setPushKey(pushKey);
            CommonDbManager.wipeAndSave(dm, dm.getClass());
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    public static String getPushKey() {
        String result = "";
        try {
            List<PushKeyDataModel> resultList = CommonDbManager.getList(PushKeyDataModel.class);
            if (resultList != null && resultList.size() > 0) {
                result = resultList.get(0).getPushKey();
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return result;
    }

}
