/*
 * Stores two SQLite tables in getpasspos.db, each keyed by device id so a device has at most one
 * row. The summary table holds the product rates and amounts. The details table holds the
 * signed-in cashier. Each insert replaces the device's existing row, and each read returns an
 * empty object with null fields when no row exists.
 */
package com.example.getpasspos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.getpasspos.Infrastructure.ListData;
import com.example.getpasspos.Infrastructure.TicketData;

/**
 * Keeps, per device, the ticket summary and the signed-in cashier that the server gave.
 */
public class DataHandler extends SQLiteOpenHelper {
    private static final String SUMMARY = "summary", DETAILS = "details";

    public DataHandler(Context context) {
        // Version 1 is passed here, so onUpgrade runs only when this number is raised.
        super(context, "getpasspos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because deviceId is the primary key, a second row for the same device conflicts, and the
        // inserts below resolve that conflict by replacing the row.
        db.execSQL("CREATE TABLE " + SUMMARY + " (deviceId TEXT PRIMARY KEY, diesel TEXT, petrol TEXT,"
                + " limitAmount TEXT, totalAmount TEXT)");
        db.execSQL("CREATE TABLE " + DETAILS + " (deviceId TEXT PRIMARY KEY, userName TEXT, userId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertSummaryData(String deviceId, ListData data) {
        ContentValues values = new ContentValues();
        values.put("deviceId", deviceId);
        values.put("diesel", data.getDiesel());
        values.put("petrol", data.getPetrol());
        values.put("limitAmount", data.getLimitAmount());
        values.put("totalAmount", data.getTotalAmount());
        // CONFLICT_REPLACE means the latest summary wins. Saving twice for "device-1" leaves one
        // row holding the second values.
        getWritableDatabase().insertWithOnConflict(SUMMARY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Any TicketData works here, including a login UserResponse, since UserResponse extends
     * TicketData.
     */
    public void insertDetailsData(String deviceId, TicketData data) {
        ContentValues values = new ContentValues();
        values.put("deviceId", deviceId);
        values.put("userName", data.getUserName());
        values.put("userId", data.getUserId());
        getWritableDatabase().insertWithOnConflict(DETAILS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored summary of the device; its fields are null when none is stored. */
    public ListData readSummaryData(String deviceId) {
        // The cursor's column order must match the ListData constructor: 0 diesel, 1 petrol, 2
        // limitAmount, 3 totalAmount.
        try (Cursor c = read(SUMMARY, deviceId, "diesel", "petrol", "limitAmount", "totalAmount")) {
            return c.moveToFirst() ? new ListData(c.getString(0), c.getString(1), c.getString(2), c.getString(3))
                    : new ListData();
        }
    }

    /** The cashier stored for the device; its fields are null when none is stored. */
    public TicketData readDetailsData(String deviceId) {
        try (Cursor c = read(DETAILS, deviceId, "userName", "userId")) {
            return c.moveToFirst() ? new TicketData(c.getString(0), c.getString(1)) : new TicketData();
        }
    }

    /**
     * The device id is bound as a selection argument rather than pasted into the SQL. Callers must
     * close the returned cursor, as both read methods do with try-with-resources.
     */
    private Cursor read(String table, String deviceId, String... columns) {
        return getReadableDatabase().query(table, columns, "deviceId = ?", new String[]{deviceId}, null, null, null);
    }
}
