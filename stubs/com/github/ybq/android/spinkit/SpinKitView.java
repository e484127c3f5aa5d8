// Stand-in for the spinner view com.github.ybq.android.spinkit.SpinKitView: a plain indeterminate
// ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    /**
     * Ignores the SpinKit style attributes the library reads to choose its sprite.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
