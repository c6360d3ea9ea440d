/*
 * Keeps the app's SQLite store in the file epaper.db at schema version 1. One table holds city
 * editions, keyed by date and cat_id; the other holds PDF pages with their download state. Callers
 * ask checkCityDate whether a date and cat_id pair is already stored, add rows with
 * insertDataCityList and insertDownloadStatusData, and read a date's editions back in id order
 * with getAllNewsCityList. Each call opens the database through SQLiteOpenHelper, which runs
 * onCreate the first time the file is opened.
 */
package com.welvobex.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvobex.classess.NewsPaperDownloadStatus;
import com.welvobex.classess.Newspaperitem;

import java.util.ArrayList;

/** The stored city editions and the download status of their PDF pages. */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_CITY_LIST = "newscitylist";
    private static final String TABLE_DOWNLOAD_STATUS = "newsdownloadstatus";
    /**
     * Shared selection for one date and cat_id. Its two ? placeholders take their values in that
     * order, so every caller passes {date, cat_id}.
     */
    private static final String CITY_OF_DATE = "city_date = ? AND cat_id = ?";

    public DatabaseHandler(Context context) {
        super(context, "epaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but id is TEXT, so ids and status flags are stored and compared as strings.
        // The schema does not enforce city_id in the second table as a foreign key.
        db.execSQL("CREATE TABLE " + TABLE_CITY_LIST + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " cat_id TEXT, city_date TEXT, city_name TEXT, city_img_url TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD_STATUS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " city_id TEXT, cat_id TEXT, url TEXT, img_url TEXT, status TEXT, download_status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean checkCityDate(String date, String cat_id) {
        // Returns true when at least one row matches. queryNumEntries runs a SELECT COUNT(*), so
        // no row data is read.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CITY_LIST, CITY_OF_DATE,
                new String[]{date, cat_id}) > 0;
    }

    public long insertDataCityList(Newspaperitem item) {
        ContentValues values = new ContentValues();
        values.put("cat_id", item.getCat_id());
        values.put("city_date", item.getCity_date());
        values.put("city_name", item.getCity_name());
        values.put("city_img_url", item.getCity_img_url());
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails. The table has no unique
        // key, so storing the same edition again adds a second row.
        return getWritableDatabase().insert(TABLE_CITY_LIST, null, values);
    }

    public void insertDownloadStatusData(NewsPaperDownloadStatus page) {
        ContentValues values = new ContentValues();
        values.put("city_id", page.getCity_id());
        values.put("cat_id", page.getCat_id());
        values.put("url", page.getUrl());
        values.put("img_url", page.getImgUrl());
        values.put("status", page.getStatus());
        values.put("download_status", page.getDownloadStatus());
        // Unlike insertDataCityList, this method does not hand the new row id back.
        getWritableDatabase().insert(TABLE_DOWNLOAD_STATUS, null, values);
    }

    public int getTableCount(String table) {
        // The table name goes into the count as given, such as "newsdownloadstatus" in the home
        // test.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    public ArrayList<Newspaperitem> getAllNewsCityList(String date, String cat_id) {
        ArrayList<Newspaperitem> items = new ArrayList<>();
        // Ordering by id returns editions in the order they were inserted. An empty list means
        // nothing is stored for that date and cat_id.
        Cursor cursor = getReadableDatabase().query(TABLE_CITY_LIST, null, CITY_OF_DATE,
                new String[]{date, cat_id}, null, null, "id");
        while (cursor.moveToNext()) {
            Newspaperitem item = new Newspaperitem();
            item.setCat_id(cursor.getString(cursor.getColumnIndexOrThrow("cat_id")));
            item.setCity_date(cursor.getString(cursor.getColumnIndexOrThrow("city_date")));
            item.setCity_name(cursor.getString(cursor.getColumnIndexOrThrow("city_name")));
            item.setCity_img_url(cursor.getString(cursor.getColumnIndexOrThrow("city_img_url")));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
