package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for LitePal's entry point (not served by any registry): initialize(Context) keeps the
 * Context, and getDatabase() opens the SQLite file "litepal_stub.db" from it, where DataSupport
 * keeps its tables. A later initialize drops the database opened for the earlier Context.
 */
public class LitePal {

    /**
     * This is a fixed name and version, unlike LitePal, which takes both from litepal.xml.
     */
    private static final String DB_NAME = "litepal_stub.db";

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            try {
                helper.close();
            } catch (Exception e) {
                // The old database may already be gone with its Context; it is dropped either way.
            }
            helper = null;
        }
        LitePal.context = context;
    }

    /**
     * The database of the latest initialize, opened on first use; tables are made by DataSupport.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
