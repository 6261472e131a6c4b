package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' AdView, whose SDK is not served here: loadAd fetches nothing and
 * shows a plain grey "Ad" banner.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows fixed text at once; the real AdView fetches an ad over the network.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
