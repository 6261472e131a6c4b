/*
 * Only inflates activity_favourite. The favourites list and its empty text come from that layout,
 * not from code in this class.
 */
package com.ixmelia.hindisong.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixmelia.hindisong.R;

/**
 * Hosts the list of favourite videos.
 */
public class FavouriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
    }
}
