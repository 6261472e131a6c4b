/*
 * Loads YouTube's embed page for the video code kept in the app's shared preferences into a
 * WebView, and shows the description kept beside it. Both values are read once, in onCreate.
 */
package com.ixmelia.hindisong.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.component.RegularTextview;

/**
 * Plays the last picked video (its code stored under "YOUTUBE_VIDEO_CODE") in YouTube's embed page
 * and shows its stored description.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        WebView webView = findViewById(R.id.webView);
        // JavaScript is turned on because YouTube's embed player runs as script inside the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + Applicationwa.getInstance().getSharedPreferences().getString("YOUTUBE_VIDEO_CODE", ""));
        RegularTextview tv_description = findViewById(R.id.tv_description);
        tv_description.setText(Applicationwa.getInstance().getSharedPreferences().getString("DESCRIPTION", ""));
    }
}
