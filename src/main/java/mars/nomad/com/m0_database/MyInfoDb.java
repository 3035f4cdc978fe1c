/*
 * Looks up the stored current user by taking the first LoginUserDataModel row from
 * CommonDbManager, and reports any failure to DbErrorController instead of throwing.
 */
package mars.nomad.com.m0_database;

import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_database.Util.DbErrorController;

public class MyInfoDb {

    public static String getUserId()
    {
        LoginUserDataModel me;

        String uid = "";
        try
        {
            me = CommonDbManager.getFirstItem(LoginUserDataModel.class);
            uid = me.getUser_id();
        }
        catch (Exception e)
        {
            DbErrorController.showError(e);
        }

        // If the lookup throws or returns null, the exception is caught and uid stays the empty
        // string.
        return uid;
    }

    public static LoginUserDataModel getMe()
    {
        LoginUserDataModel me = null;

        try
        {
            me = CommonDbManager.getFirstItem(LoginUserDataModel.class);
        }
        catch (Exception e)
        {
            DbErrorController.showError(e);
        }

        return me;
    }
}
