/*
 * Stores and reads ZzimCongTagDataModel rows through LitePal, grouped by their tag_type column.
 * save replaces every stored row of one tag_type with the given list, and getList returns the rows
 * of one tag_type. Both methods log exceptions through DbErrorController instead of throwing them.
 */
package mars.nomad.com.m0_database.ZzimCong;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_database.Util.DbErrorController;

import org.litepal.crud.DataSupport;

// 찜콩 태그 : ZzimCongTagDataModel DB 도구

public class ZzimCongTagDbManager {

    public static void save(String tag_type, List<ZzimCongTagDataModel> list) {

        try {
            // 같은 태그 타입은 삭제 후에 저장한다.
            DataSupport.deleteAll(ZzimCongTagDataModel.class, "tag_type = ?", tag_type);

            for (ZzimCongTagDataModel itemModel : list) {
                itemModel.save();
            }

        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    public static List<ZzimCongTagDataModel> getList(String tag_type) {

        // Stays empty if the query throws.
        List<ZzimCongTagDataModel> ret = new ArrayList<>();

        try {
            ret = DataSupport
                    .where("tag_type = ?", tag_type)
                    .find(ZzimCongTagDataModel.class);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }

        return ret;
    }

}
