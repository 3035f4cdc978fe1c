package mars.nomad.com.m0_database;

import org.litepal.crud.DataSupport;

/**
 * Stored push key; PushKeyManager keeps it as the table's only row.
 */
public class PushKeyDataModel extends DataSupport {

    /**
     * LitePal names the column after this field, so renaming it changes the stored table.
     */
    private String pushKey;

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    @Override
    public String toString() {
        return "PushKeyDataModel{" +
                "pushKey='" + pushKey + '\'' +
                '}';
    }
}
