// Stand-in for the ads SDK banner view com.google.android.gms.ads.AdView: an empty FrameLayout;
// loadAd fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Reads none of the ad size or ad unit attributes the SDK view takes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
