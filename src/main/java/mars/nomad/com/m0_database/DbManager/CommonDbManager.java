package mars.nomad.com.m0_database.DbManager;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_database.Util.DbErrorController;
import mars.nomad.com.m0_database.Util.DbPredicate;

import org.litepal.crud.DataSupport;

/**
 * Generic reads, wipes and single-row saves over any LitePal model table. Rows come back in
 * insertion order; errors are logged through DbErrorController, never thrown.
 */
public class CommonDbManager {

    /**
     * Returns the first stored row, or null when the table is empty or the read fails.
     */
    public static <T extends DataSupport> T getFirstItem(Class<T> clazz) {
        try {
            // findAll loads the whole table into memory before the first row is taken.
            List<T> list = DataSupport.findAll(clazz);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return null;
    }

    /**
     * Returns the first stored row the predicate accepts, or null when none does.
     */
    public static <T extends DataSupport> T getFirstItem(Class<T> clazz, DbPredicate<T> predicate) {
        try {
            // Filtering runs in memory over every loaded row; a predicate that throws ends the
            // search and null is returned.
            for (T item : DataSupport.findAll(clazz)) {
                if (predicate.apply(item)) {
                    return item;
                }
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return null;
    }

    /**
     * Returns every stored row; empty, not null, when there are none or the read fails.
     */
    public static <T extends DataSupport> List<T> getList(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        try {
            // A failed findAll leaves result empty rather than partly filled.
            result.addAll(DataSupport.findAll(clazz));
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return result;
    }

    /**
     * Returns the stored rows the predicate accepts, in insertion order; never null.
     */
    public static <T extends DataSupport> List<T> getList(Class<T> clazz, DbPredicate<T> predicate) {
        List<T> result = new ArrayList<>();
        try {
            // A predicate that throws partway leaves the rows accepted so far in the returned
            // list.
            for (T item : DataSupport.findAll(clazz)) {
                if (predicate.apply(item)) {
                    result.add(item);
                }
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
        return result;
    }

    /**
     * Deletes every row of the table.
     */
    public static void wipe(Class<?> clazz) {
        try {
            DataSupport.deleteAll(clazz);
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    /**
     * Deletes every row of the table, then saves obj, so it is left as the only row.
     */
    public static void wipeAndSave(DataSupport obj, Class<?> clazz) {
        try {
            // Delete runs before save in one try: a failed save leaves the table empty, and a
            // failed delete skips the save.
            DataSupport.deleteAll(clazz);
            obj.save();
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }

    /**
     * Logs every stored row of the table, one message per row, for debugging.
     */
    public static void Print(Class<?> clazz) {
        try {
            List<?> list = DataSupport.findAll(clazz);
            // The row count is logged first, then each row through its own toString.
            DbErrorController.showMessage("[" + clazz.getSimpleName() + "] " + list.size() + " rows");
            for (Object item : list) {
                DbErrorController.showMessage(String.valueOf(item));
            }
        } catch (Exception e) {
            DbErrorController.showError(e);
        }
    }
}
