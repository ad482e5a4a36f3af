// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a text line shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsFooter setAccentColor(int accentColor) {
        setTextColor(accentColor);
        return this;
    }

    /**
     * Ignored here; the library resizes its arrow and progress icons.
     */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
