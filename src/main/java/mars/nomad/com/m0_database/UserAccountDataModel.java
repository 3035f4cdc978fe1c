package mars.nomad.com.m0_database;

import org.litepal.crud.DataSupport;

/**
 * Stored login (id, password and join type); UserAccountManager keeps it as the table's only row.
 */
public class UserAccountDataModel extends DataSupport {

    /**
     * LitePal names columns after these fields; renaming one changes the table instead of carrying
     * the stored value over.
     */
    private String loginId;
    /**
     * Left out of toString, which CommonDbManager.Print logs row by row.
     */
    private String userPw;
    private String joinType;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserPw() {
        return userPw;
    }

    public void setUserPw(String userPw) {
        this.userPw = userPw;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    /**
     * The password is left out so it never reaches the log.
     */
    @Override
    public String toString() {
        return "UserAccountDataModel{" +
                "loginId='" + loginId + '\'' +
                ", joinType='" + joinType + '\'' +
                '}';
    }
}
