/*
 * Nothing is drawn from a drawable or from text: onDraw paints the track and thumb straight from
 * isChecked(). setChecked invalidates, so the drawing follows every state change, whether it comes
 * from a tap or from code. The default background is removed so that only this drawing shows.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it; the checked-change
 * listener runs only when the state really changes, also for setChecked.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 50×28 dp when the parent leaves the size open; an exact or tighter spec
        // overrides it.
        int w = resolveSize(Utils.dp2px(getContext(), 50), widthMeasureSpec);
        int h = resolveSize(Utils.dp2px(getContext(), 28), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Half the height serves as the track's corner radius and as the thumb's centre offset, so
        // the thumb sits flush at either end: at w - r when checked and at r when not, inset by 2
        // dp.
        float r = h / 2f;
        paint.setColor(isChecked() ? Color.parseColor("#F53666") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float pad = Utils.dp2px(getContext(), 2);
        float cx = isChecked() ? w - r : r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, r, r - pad, paint);
    }
}
