package mars.nomad.com.m0_database.ZzimCong;

import org.litepal.crud.DataSupport;

/**
 * Stored tag row; ZzimCongTagDbManager replaces and reads the rows of one tag_type at a time, so
 * the field name is also the where-clause column.
 */
public class ZzimCongTagDataModel extends DataSupport {

    /**
     * The where clause names this column, so renaming the field breaks those queries.
     */
    private String tag_type;

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    @Override
    public String toString() {
        return "ZzimCongTagDataModel{" +
                "tag_type='" + tag_type + '\'' +
                '}';
    }
}
