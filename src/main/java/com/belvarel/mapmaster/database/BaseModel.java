/*
 * Wraps a SQLite database shipped in the app's assets with per-table find, insert, update, delete
 * and count helpers. The static setup(Context) must run before any model is used: it saves the
 * context that the constructor passes to the helper, then opens one shared readable handle, one
 * shared writable handle and one query builder used by every instance. Each subclass picks its
 * table by overriding modelName, and the base version returns null.
 */
package com.belvarel.mapmaster.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class BaseModel extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "db";
    private static final int DATABASE_VERSION = 4;
    private static BaseModel helper;
    private static SQLiteDatabase readDb;
    private static SQLiteDatabase writeDb;
    private static SQLiteQueryBuilder qb;
    private static Context appContext;

    public BaseModel() {
        super(
                appContext,
                DATABASE_NAME,
                null,
                DATABASE_VERSION);
        // On a higher DATABASE_VERSION the device copy is replaced by the asset database instead
        // of being migrated.
        setForcedUpgrade();
    }

    public static void setup(Context context) {
        appContext = context;
        helper = new BaseModel();
        readDb = helper.getReadableDatabase();
        writeDb = helper.getWritableDatabase();
        qb = new SQLiteQueryBuilder();
    }

    public String modelName() {
        return null;
    }

    public Cursor find(String select, String[] selectionArgs, String sort, String limit) {
        // The shared builder is retargeted on every call, so the table set here applies only to
        // this query.
        qb.setTables(modelName());
        Cursor c = qb.query(
                readDb,    // The database
                null,      // The columns to return from the query
                select,    // The WHERE clause
                selectionArgs,// The values for the WHERE clause
                null,      // don't group the rows
                null,      // don't filter by row groups
                sort,      // The sort order
                limit);
        // On an empty result this returns false and leaves the cursor on no row.
        c.moveToFirst();
        return c;

    }

    public int update(ContentValues contentValues, String where) {
        return writeDb.update(modelName(), contentValues, where, null);
    }

    public long insert(ContentValues contentValues) {
        return writeDb.insert(modelName(), null, contentValues);
    }

    public int deleteAll() {
        return delete("1=1", null);
    }

    public int delete(String where, String[] whereArgs) {
        return writeDb.delete(modelName(), where, whereArgs);
    }

    public int getCount(String select) {
        return (int) DatabaseUtils.queryNumEntries(readDb, modelName(), select, null);
    }
}
