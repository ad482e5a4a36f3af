/*
 * A RelativeLayout subclass with only the two constructors, so inflating it behaves exactly like a
 * RelativeLayout holding the same children.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Title bar container of a screen; its back button and title are the children set in the layout.
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
