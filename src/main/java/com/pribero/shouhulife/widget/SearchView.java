/*
 * A LinearLayout subclass that adds nothing but constructors, so its look and behaviour come
 * entirely from its layout attributes and children.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Search bar container; its input and button are the children set in the layout.
 */
public class SearchView extends LinearLayout {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
