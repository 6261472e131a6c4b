/*
 * Keeps the user's favourite videos in a SQLite table. Each row holds the videoId plus the title,
 * description, publish date and medium thumbnail URL. addvideo saves a video, replacing any row
 * with the same videoId, and deletevideo removes it. isfavorite reports whether a row for an id
 * exists. getallvideo rebuilds VideoItem objects from every row, oldest first, each flagged as a
 * favourite. All methods open the database through the helper's getReadableDatabase or
 * getWritableDatabase, so the table is created on first use.
 */
package com.ixmelia.hindisong.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmelia.hindisong.model.VideoItem;

import java.util.ArrayList;

/**
 * Local favourites: the fields the favourites list shows and hands on, in the order they were added.
 */
public class Videodatabase extends SQLiteOpenHelper {

    private static final String TABLE = "favourite";

    public Videodatabase(Context context) {
        super(context, "videodatabase.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on videoId is what lets addvideo's CONFLICT_REPLACE find and
        // replace an existing favourite instead of storing a second row for it.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT UNIQUE, "
                + "title TEXT, description TEXT, publishedAt TEXT, medium_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isfavorite(String videoId) {
        // Only _id is fetched because the caller needs to know only whether a row exists; the id
        // is passed as a bound argument, not spliced into the SQL text.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, "videoId = ?", new String[]{videoId}, null, null, null);
        // moveToFirst is false when the cursor has no rows, so an unknown id gives false.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void addvideo(VideoItem videoItem) {
        ContentValues values = new ContentValues();
        values.put("videoId", videoItem.getVideoId());
        values.put("title", videoItem.getTitle());
        values.put("description", videoItem.getDescription());
        values.put("publishedAt", videoItem.getPublishedAt());
        values.put("medium_url", videoItem.getMedium_url());
        // With CONFLICT_REPLACE, re-adding a saved videoId deletes the old row and inserts a new
        // one, which gets a higher AUTOINCREMENT _id. For example, after favouriting A, B and then
        // A again, getallvideo returns B before A.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deletevideo(String videoId) {
        // Deleting an id that is not stored affects zero rows and raises no error.
        getWritableDatabase().delete(TABLE, "videoId = ?", new String[]{videoId});
    }

    public ArrayList<VideoItem> getallvideo() {
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        // Ordering by _id gives insertion order, because AUTOINCREMENT ids only grow.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow("videoId")));
            videoItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            videoItem.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            videoItem.setPublishedAt(cursor.getString(cursor.getColumnIndexOrThrow("publishedAt")));
            videoItem.setMedium_url(cursor.getString(cursor.getColumnIndexOrThrow("medium_url")));
            // Every stored row is a favourite by definition. Fields that are not stored, such as
            // the other thumbnail sizes and position, keep their defaults of null or 0.
            videoItem.setIsfavorite(true);
            videoItems.add(videoItem);
        }
        cursor.close();
        return videoItems;
    }
}
