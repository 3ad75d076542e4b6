/*
 * Stand-in for the ads SDK (not served here): the banner is an empty view that the layout
 * inflates, and loading it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "ads stand-in: banner loaded, nothing shown");
    }
}
