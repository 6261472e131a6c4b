/*
 * Holds process-wide objects for the app. On creation it stores itself in a static field, opens
 * the video database and the private preferences file named "com.ixmelia". On request it builds a
 * Retrofit client for VideoListCall.
 */
package com.ixmelia.hindisong;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixmelia.hindisong.database.Videodatabase;
import com.ixmelia.hindisong.interfaces.VideoListCall;

import retrofit2.Retrofit;

public class Applicationwa extends Application {

    private static Applicationwa appbalvir;
    private Videodatabase db;
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any activity starts, so getInstance returns null only when called before
        // onCreate has run.
        appbalvir = this;
        db = new Videodatabase(this);
        sharedPreferences = getSharedPreferences("com.ixmelia", MODE_PRIVATE);
    }

    public static synchronized Applicationwa getInstance(){
        return appbalvir;
    }

    public VideoListCall getAdapter(){

        // Each call builds a new Retrofit instance, with the app_url string resource as its base
        // URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getResources().getString(R.string.app_url)).build();
        return retrofit.create(VideoListCall.class);
    }

    public SharedPreferences getSharedPreferences(){
        return sharedPreferences;

    }

    public Videodatabase getDb(){
        return db;
    }
}
