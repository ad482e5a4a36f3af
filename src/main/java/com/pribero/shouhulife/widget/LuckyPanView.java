/*
 * onDraw paints the wheel from startAngle alone, so spinning is simply a Runnable that adds a step
 * to startAngle every 16 ms and then invalidates. luckyStart sets a constant step and posts the
 * runnable. luckyEnd switches the runnable into a braking mode that spends a fixed remaining
 * angle; after that, start goes false and the loop stops reposting itself. setData supplies the
 * slot labels: names[i] is bent along its slot's arc and images[i] is scaled into a square halfway
 * out from the centre, while missing or null entries leave that slot blank.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The lucky-draw wheel: eight 45° slots, slot i drawn clockwise from the start angle. luckyStart
 * spins it; luckyEnd(angle) slows it down until the start angle rests at angle (mod 360), which
 * puts the chosen slot under the pointer at the top.
 */
public class LuckyPanView extends View {
    private static final int COUNT = 8;
    /**
     * Delay between spin steps in ms, about one frame at 60 Hz.
     */
    private static final long FRAME = 16;
    private static final float SWEEP = 360f / COUNT;
    private static final int[] COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFD66B")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF range = new RectF();
    private String[] names = new String[0];
    private Bitmap[] images = new Bitmap[0];
    /**
     * Canvas angle, in degrees clockwise from 3 o'clock, of slot 0's leading edge; the spin
     * runnable keeps it within [0, 360).
     */
    private float startAngle = 0;
    private float speed = 0;
    private boolean start;
    private boolean shouldEnd;
    /**
     * Degrees still left to turn once braking has begun; the last step brings it down to exactly
     * 0.
     */
    private float remaining;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (!start) {
                return;
            }
            float step = speed;
            if (shouldEnd) {
                // Braking step: 6% of what is left, never more than the cruising speed and never
                // less than 0.5° so the last stretch doesn't crawl. Example at speed 10: with 400°
                // left the step is min(10, 24) = 10, with 100° left it is 6, and with 5° left it
                // is 0.5.
                step = Math.min(speed, Math.max(0.5f, remaining * 0.06f));
                // The final step is clipped to exactly what remains, so the wheel stops right on
                // the target instead of overshooting it.
                if (remaining <= step) {
                    step = remaining;
                    start = false;
                }
                remaining -= step;
            }
            startAngle = (startAngle + step) % 360;
            invalidate();
            // start may just have been cleared, either by the final braking step or by
            // onDetachedFromWindow; either way the loop ends here.
            if (start) {
                postDelayed(this, FRAME);
            }
        }
    };

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#E84C3D"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(String[] names, Bitmap[] images) {
        this.names = names == null ? new String[0] : names;
        this.images = images == null ? new Bitmap[0] : images;
        invalidate();
    }

    public boolean isStart() {
        return start;
    }

    public boolean isShouldEnd() {
        return shouldEnd;
    }

    /**
     * Starts spinning; a larger speed turns faster (about 10° a frame for 1).
     */
    public void luckyStart(int speed) {
        // Any value below 1, including 0 and negatives, spins at the same 10° per frame as 1.
        this.speed = 10f * Math.max(1, speed);
        shouldEnd = false;
        start = true;
        // Drops a step that is already queued, so restarting while spinning doesn't run two loops
        // at once and double the turn rate.
        removeCallbacks(spin);
        post(spin);
    }

    public void luckyEnd(float angle) {
        // Ignored while stopped, because braking needs the running loop to use up remaining.
        if (!start) {
            return;
        }
        // Normalises any angle, negatives included, into [0, 360): for example, -30 becomes 330.
        float target = ((angle % 360) + 360) % 360;
        // At least one more full turn before it rests.
        remaining = ((target - startAngle) % 360 + 360) % 360 + 360;
        // Example: with startAngle 300 and angle 30, ((30 - 300) % 360 + 360) % 360 = 90, plus 360
        // makes 450° more, so the wheel rests at 750, which is 30 mod 360.
        shouldEnd = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the smaller measured side; onDraw relies on this, since it uses the
        // width as both the diameter and the height.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so a detached view doesn't keep reposting itself; a later luckyEnd call
        // is then ignored because start is false.
        removeCallbacks(spin);
        start = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        float center = radius;
        range.set(0, 0, getWidth(), getWidth());
        for (int i = 0; i < COUNT; i++) {
            float angle = startAngle + i * SWEEP;
            // With an even slot count, alternating the two colours keeps every pair of neighbours
            // different all the way round.
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(range, angle, SWEEP, true, paint);
            if (i < names.length && names[i] != null) {
                Path path = new Path();
                // Names follow an arc inset from the rim by a fifth of the radius.
                RectF textRange = new RectF(radius * 0.2f, radius * 0.2f, getWidth() - radius * 0.2f, getWidth() - radius * 0.2f);
                path.addArc(textRange, angle, SWEEP);
                float textWidth = textPaint.measureText(names[i]);
                // Half of one slot's arc length on that inset circle, minus half the text width,
                // centres the name along its slot. Example: a 200 px wide text circle gives
                // π·200·45/360/2 ≈ 39.3 px of half-arc.
                float hOffset = (float) (Math.PI * textRange.width() * SWEEP / 360 / 2 - textWidth / 2);
                // A vertical offset of one text size pushes the baseline inward from the arc, so
                // the glyphs sit inside the slot.
                canvas.drawTextOnPath(names[i], path, hOffset, textPaint.getTextSize(), textPaint);
            }
            if (i < images.length && images[i] != null) {
                // Each image is drawn into a square a quarter of the radius wide, centred on the
                // slot's middle angle at half the radius from the centre.
                float imgSize = radius / 4;
                double mid = Math.toRadians(angle + SWEEP / 2);
                float x = (float) (center + radius / 2 * Math.cos(mid));
                float y = (float) (center + radius / 2 * Math.sin(mid));
                // A null source rect draws the whole bitmap scaled into the destination square.
                canvas.drawBitmap(images[i], null, new RectF(x - imgSize / 2, y - imgSize / 2, x + imgSize / 2, y + imgSize / 2), null);
            }
        }
    }
}
