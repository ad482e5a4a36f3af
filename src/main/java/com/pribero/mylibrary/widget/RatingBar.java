/*
 * Draws five equal filled stars side by side inside the padding, all in one color.
 */
package com.pribero.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 16dp per star: at density 2 that is 32px, so 160px plus padding wide and 32px
        // plus padding high, unless the parent's spec decides otherwise.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a fifth of the inner width, and r fits the star in both that cell and the
        // height. For example, 200px by 32px gives w 40 and r 16.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(Color.parseColor("#FFC107"));
            float cx = getPaddingLeft() + w * i + w / 2f;
            float cy = getPaddingTop() + h / 2f;
            // The one Path is reused, so it is reset before each star.
            path.reset();
            // Ten points, 36 degrees apart and starting at the top (-90 degrees), alternate
            // between the outer radius and 0.45 of it, which gives a five-pointed star.
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float radius = k % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + radius * Math.cos(angle));
                float y = (float) (cy + radius * Math.sin(angle));
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
