package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the given tables to the current schema and keeps their rows: each existing table is
 * copied to a temporary table, dropped and created anew, and the columns both versions share are
 * copied back. A new NOT NULL number column gets 0; other new columns stay NULL.
 */
public final class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(sqliteDatabase);
        List<Class<? extends AbstractDao<?, ?>>> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            if (tableExists(database, config.tablename)) {
                database.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                database.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                kept.add(daoClass);
            }
        }
        callStatic(daoClasses, "dropTable", database, true);
        callStatic(daoClasses, "createTable", database, false);
        for (Class<? extends AbstractDao<?, ?>> daoClass : kept) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String temp = "\"" + config.tablename + "_TEMP\"";
            List<String> oldColumns = columnsOf(database, temp);
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Property property : config.properties) {
                String value;
                if (oldColumns.contains(property.columnName)) {
                    value = "\"" + property.columnName + "\"";
                } else if (property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (columns.length() > 0) {
                    columns.append(',');
                    values.append(',');
                }
                columns.append('"').append(property.columnName).append('"');
                values.append(value);
            }
            if (columns.length() > 0) {
                database.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + values + " FROM " + temp);
            }
            database.execSQL("DROP TABLE " + temp);
        }
    }

    public static boolean tableExists(Database database, String tableName) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public static List<String> columnsOf(Database database, String table) {
        Cursor cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs each DAO's own static createTable/dropTable(Database, boolean).
     */
    public static void callStatic(Class<? extends AbstractDao<?, ?>>[] daoClasses, String methodName, Database database, boolean flag) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, database, flag);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
