/*
 * Shows the detail screen for one video, with a banner ad, a cover image, a heart icon that adds
 * or removes the video from the app database, and buttons that open the player and the favourites
 * list. The cover link and the video code come from the application's shared preferences under
 * IMAGE_LINK and YOUTUBE_VIDEO_CODE. The VideoItem that gets stored comes from the "videoItemob"
 * intent extra. So the launching screen must supply both. The activity handles clicks for both
 * favourite views and tells them apart by view id.
 */
package com.ixmelia.hindisong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.ixmelia.hindisong.Applicationwa;
import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.component.RegularTextview;
import com.ixmelia.hindisong.model.VideoItem;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ImageView iv_favorite;
    ImageView activity_detail_img_cover;
    RegularTextview tv_description;
    FloatingActionButton favorite, playvideo;
    /**
     * Stays empty until initializeViews reads it from preferences; it is the argument to the
     * database's isfavorite and deletevideo calls.
     */
    private String videoId = "";
    /**
     * Null when the intent has no "videoItemob" extra, in which case onClick cannot add the video.
     */
    private VideoItem videoItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        initializeViews();
    }

    private void initializeViews() {

        iv_favorite = findViewById(R.id.iv_favorite);
        iv_favorite.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        activity_detail_img_cover = findViewById(R.id.activity_detail_img_cover);
        playvideo = findViewById(R.id.playvideo);
        favorite = findViewById(R.id.iv_favorite_screen);
        favorite.setOnClickListener(this);
        playvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so nothing about this video is handed to the
                // player from here.
                Intent intent = new Intent(DetailActivity.this, PlayerActivity.class);
                startActivity(intent);
            }
        });

        Picasso.with(this).load(Applicationwa.getInstance().getSharedPreferences().getString("IMAGE_LINK", "")).into(activity_detail_img_cover);
        videoId = Applicationwa.getInstance().getSharedPreferences().getString("YOUTUBE_VIDEO_CODE", "");
        videoItem = getIntent().getParcelableExtra("videoItemob");
        // Sets the starting icon from the stored state so the toggle in onClick starts in step
        // with the database.
        if (Applicationwa.getInstance().getDb().isfavorite(videoId)) {
            iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
        } else
            iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfavorite));


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_favorite:
                // A stored video is deleted by id; otherwise the parcelled item is added. The icon
                // changes only after the database call, and stays unfavorite if videoItem is null.
                if (Applicationwa.getInstance().getDb().isfavorite(videoId)) {
                    Applicationwa.getInstance().getDb().deletevideo(videoId);
                    iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfavorite));
                } else {
                    if (videoItem != null) {
                        Applicationwa.getInstance().getDb().addvideo(videoItem);
                        iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
                    }
                }
                break;
            case R.id.iv_favorite_screen:

                Intent intent = new Intent(this, FavouriteActivity.class);
                startActivity(intent);
                break;

        }
    }
}
