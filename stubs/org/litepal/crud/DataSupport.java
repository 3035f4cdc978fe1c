package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal's DataSupport (not served by any registry): the base of stored models, over
 * Android's SQLite. Each model class is a table named after the class, made on first use, with a
 * row id column "id" and one column per non-static, non-transient field of type String, int, long,
 * double, float or boolean, its superclasses' fields below DataSupport included (fields of other
 * types are not stored). Where clauses name the fields: conditions[0] is the clause with ?, the
 * rest are its arguments. A saved or loaded object keeps its row id, so save() updates that row.
 */
public class DataSupport {

    private static final String TAG = "LitePal";

    /**
     * Row id of this object in its table; 0 until it is saved or when it was not loaded. Transient,
     * so Gson leaves it out of the JSON of a model.
     */
    private transient long baseObjId;

    /**
     * Updates this object's row, or inserts a new row (taking its id) when the object has none or
     * the row is gone. Returns false, and logs, when storing fails.
     */
    public boolean save() {
        try {
            synchronized (DataSupport.class) {
                List<Field> fields = columns(getClass());
                SQLiteDatabase db = open(getClass(), fields);
                ContentValues values = values(this, fields);
                if (baseObjId > 0 && db.update(table(getClass()), values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                baseObjId = db.insertOrThrow(table(getClass()), "id", values);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /**
     * Writes this object's fields to every row matching the where clause and takes the last one's
     * id; saves it as save() does when no row matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            synchronized (DataSupport.class) {
                if (conditions == null || conditions.length == 0) {
                    return save();
                }
                List<Field> fields = columns(getClass());
                SQLiteDatabase db = open(getClass(), fields);
                long lastId = 0;
                Cursor cursor = db.rawQuery("SELECT id FROM " + table(getClass()) + " WHERE "
                        + conditions[0] + " ORDER BY id", args(conditions));
                try {
                    while (cursor.moveToNext()) {
                        lastId = cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
                if (lastId == 0) {
                    return save();
                }
                db.update(table(getClass()), values(this, fields), conditions[0], args(conditions));
                baseObjId = lastId;
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "saveOrUpdate failed", e);
            return false;
        }
    }

    /**
     * Every stored row of the model class, in insertion order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Deletes the rows matching the where clause, or all rows when there is none; returns how many.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass, columns(modelClass));
        if (conditions == null || conditions.length == 0) {
            return db.delete(table(modelClass), "1", null);
        }
        return db.delete(table(modelClass), conditions[0], args(conditions));
    }

    /**
     * A where clause waiting for the model class to query.
     */
    public static class ClusterQuery {

        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        /**
         * The matching rows of the model class, in insertion order.
         */
        public <T> List<T> find(Class<T> modelClass) {
            return DataSupport.find(modelClass, conditions);
        }
    }

    private static synchronized <T> List<T> find(Class<T> modelClass, String[] conditions) {
        List<Field> fields = columns(modelClass);
        SQLiteDatabase db = open(modelClass, fields);
        StringBuilder sql = new StringBuilder("SELECT id");
        for (Field field : fields) {
            sql.append(", ").append(quote(field.getName()));
        }
        sql.append(" FROM ").append(table(modelClass));
        if (conditions != null && conditions.length > 0) {
            sql.append(" WHERE ").append(conditions[0]);
        }
        sql.append(" ORDER BY id");

        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args(conditions));
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                ((DataSupport) item).baseObjId = cursor.getLong(0);
                for (int i = 0; i < fields.size(); i++) {
                    read(cursor, i + 1, fields.get(i), item);
                }
                list.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The stored fields of a model class: its own first, then each superclass's below DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || sqlType(field.getType()) == null
                        || !names.add(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * This stub stores fewer types than LitePal, which also keeps Date, short, char, byte[] and
     * boxed fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        return null;
    }

    /**
     * The database with the model's table, made when missing.
     */
    private static SQLiteDatabase open(Class<?> modelClass, List<Field> fields) {
        SQLiteDatabase db = LitePal.getDatabase();
        // An existing table keeps its columns, so a field added later has no column and save()
        // fails, whereas LitePal alters the table when the litepal.xml version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(quote(field.getName())).append(' ')
                    .append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * The where clause's arguments, null when there is no clause.
     */
    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static ContentValues values(Object item, List<Field> fields) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String key = quote(field.getName());
            Object value = field.get(item);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static void read(Cursor cursor, int index, Field field, Object item) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(item, cursor.getString(index));
        } else if (type == int.class) {
            field.setInt(item, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(item, cursor.getLong(index));
        } else if (type == double.class) {
            field.setDouble(item, cursor.getDouble(index));
        } else if (type == float.class) {
            field.setFloat(item, cursor.getFloat(index));
        } else {
            field.setBoolean(item, cursor.getInt(index) != 0);
        }
    }

    /**
     * A blank instance to fill from a row: the constructor with the fewest parameters that runs
     * with default arguments (null, 0, false), as models without a no-argument constructor exist.
     */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        Arrays.sort(constructors, (a, b) -> a.getParameterTypes().length - b.getParameterTypes().length);
        Exception failure = null;
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] arguments = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == boolean.class) {
                    arguments[i] = false;
                } else if (types[i] == char.class) {
                    arguments[i] = '\0';
                } else if (types[i].isPrimitive()) {
                    arguments[i] = (byte) 0;
                }
            }
            try {
                constructor.setAccessible(true);
                return modelClass.cast(constructor.newInstance(arguments));
            } catch (Exception e) {
                failure = e;
            }
        }
        throw new IllegalStateException("cannot build " + modelClass.getName(), failure);
    }
}
