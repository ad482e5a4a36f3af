/*
 * A plain AppCompatTextView with no added behaviour; both constructors pass straight to the
 * superclass.
 */
package com.pribero.shouhulife.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HandyTextView extends AppCompatTextView {

    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
