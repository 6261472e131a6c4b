/*
 * A TextView subclass whose three constructors only pass their arguments on to TextView's matching
 * constructors and add no behaviour of their own, so layouts can inflate it by its class name.
 */
package com.ixmelia.hindisong.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's plain text view, usable from layouts.
 */
public class RegularTextview extends TextView {

    public RegularTextview(Context context) {
        super(context);
    }

    public RegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
