/*
 * Adds only the two constructors to AppCompatImageView, so it inflates from layouts and draws
 * exactly like its parent class.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyShaderImageView extends AppCompatImageView {

    public MyShaderImageView(Context context) {
        super(context);
    }

    public MyShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
