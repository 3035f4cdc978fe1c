/*
 * Keeps the stored popup list in step with an incoming list and reports which stored popups are
 * still unread. updatePopupDB matches incoming items to stored rows by pn_seq and updates matches
 * while keeping their isRead flag. It then drops rows whose pn_seq is absent from the incoming
 * list by wiping the table and saving fresh copies of the rest. neverShowAgain sets isRead on a
 * row, and getShowablePopup returns rows without it. Exceptions are caught and reported rather
 * than thrown to callers.
 */
package mars.nomad.com.m0_database.DbManager;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_database.Util.DbErrorController;
import mars.nomad.com.m0_logger.ErrorController;

import org.litepal.crud.DataSupport;

public class PopupDbHelper {

    private static PopupDbHelper instance;

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static PopupDbHelper getInstance() {
        if (instance == null) {
            instance = new PopupDbHelper();
        }
        return instance;
    }

    private PopupDbHelper() {

    }

    public void updatePopupDB(final List<PopupDataModel> item) {
        try {
            List<PopupDataModel> lp = getAll();
            // With nothing stored yet, every incoming item is saved as it is, including whatever
            // isRead value it carries.
            if (lp == null || lp.size() == 0) {
                for (PopupDataModel p : item) {
                    p.save();
                }
            } else {

                // 서버에서 내려온 팝업 중 기존 db에 없는 것들을 추가, 기존 디비에 들은 있는 것들은 수정
                for (PopupDataModel p : item) {
                    PopupDataModel result = null;
                    for (PopupDataModel o : lp) {
                        // Matching is by pn_seq only, and the first stored row with that value
                        // wins.
                        if (o.getPn_seq() == p.getPn_seq()) {
                            result = o;
                            break;
                        }
                    }
                    if (result != null) {
                        // isRead is not copied, so a popup the user already dismissed stays
                        // dismissed after the refresh.
                        result.updateWithoutIsRead(p);
                        result.save();
                    } else {
                        p.save();
                    }
                }
            }

            //기존 디비에는 있는데 서버에서 내려온 데이터에는 없는 것을 삭제해주기 위한 코드
            lp = getAll();
            // Positions are gathered in ascending order of the re-read list, for rows whose pn_seq
            // no incoming item has.
            List<Integer> deletePopupIdx = new ArrayList<>();
            for (PopupDataModel p : lp) {
                boolean isPopupExist = false;
                for (PopupDataModel popup : item) {
                    if (popup.getPn_seq() == p.getPn_seq()) {
                        isPopupExist = true;
                        break;
                    }
                }
                if (!isPopupExist) {
                    deletePopupIdx.add(lp.indexOf(p));
                }
            }

            // Removing from the highest position down keeps the remaining positions valid: for [1,
            // 3], removing 3 and then 1 is correct, while removing 1 first would shift the old 3
            // to 2.
            Collections.reverse(deletePopupIdx);
            for (int i = 0; i < deletePopupIdx.size(); i++) {
                // intValue() makes this call remove(int) by position rather than remove(Object)
                // with an Integer, which would look for an equal element.
                lp.remove(deletePopupIdx.get(i).intValue());
            }
            // -- 서버에 없는 팝업을 삭제하는 부분 끝 --// -

            // 필터링 된 내부 디비를 다시 추가
            List<PopupDataModel> updatePopups = new ArrayList<>();
            for (PopupDataModel p : lp) {
                // The copy constructor copies only PopupDataModel's own fields, so each copy is a
                // new object with no tie to the rows wiped below.
                updatePopups.add(new PopupDataModel(p));
            }

            CommonDbManager.wipe(PopupDataModel.class);

            for (PopupDataModel p : updatePopups) {
                p.save();
            }

        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Returns the first element the predicate accepts, or null when none does, when the list is
     * null (treated as empty), or when the predicate throws.
     */
    public static <T> T isItemExistReturnObj(List<T> list, Predicate<T> predicate) {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }

            for (T obj : list) {
                if (predicate.apply(obj)) {
                    return obj;
                }
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }

        return null;
    }

    public List<PopupDataModel> getAll() {
        return DataSupport.findAll(PopupDataModel.class);
    }

    /**
     * 앱을 다시 열어도 팝업을 보지 않음을 설정
     */
    public void neverShowAgain(int seq) {
        try {
            // Only the first row with this pn_seq is marked, and nothing happens when no row
            // matches.
            List<PopupDataModel> resultList = DataSupport.where("pn_seq = ?", "" + seq).find(PopupDataModel.class);
            if (resultList != null && resultList.size() > 0) {
                resultList.get(0).setRead(true);
                resultList.get(0).save();
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    /**
     * Always returns a new list, empty when nothing is unread or when reading fails.
     */
    public List<PopupDataModel> getShowablePopup() {
        List<PopupDataModel> result = new ArrayList<>();
        try {
            for(PopupDataModel p : getAll()){
                if(!p.isRead())
                    result.add(p);
            }

        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return result;
    }
}
