/*
 * A video player view that also exposes JzvdStd's poster image as thumbImageView. Both
 * constructors set this alias after super, so it refers to the same ImageView.
 */
package com.pribero.shouhulife.widget.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd whose cover image is also reachable as thumbImageView.
 */
public class MyJzvdStd extends JzvdStd {
    public ImageView thumbImageView;

    public MyJzvdStd(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }
}
