package com.ixmelia.hindisong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixmelia.hindisong.R;
import com.ixmelia.hindisong.fragment.AllFragment;
import com.ixmelia.hindisong.model.VideoItem;

/**
 * Hosts the chosen channel's video list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    // Opens the detail screen for the video just picked in the list.
    public void addFragment(VideoItem videoItem) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The tests read the item back under this exact key, so the key must not change on one
        // side only.
        intent.putExtra("videoItemob", videoItem);
        startActivity(intent);
    }

    // Makes the list's rows re-read their favourite state.
    public void update() {
        // Assumes activity_main holds an AllFragment under fragment_all. Otherwise the cast or the
        // call that follows fails.
        AllFragment fragment = (AllFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_all);
        fragment.getRecycleview().getAdapter().notifyDataSetChanged();
    }
}
