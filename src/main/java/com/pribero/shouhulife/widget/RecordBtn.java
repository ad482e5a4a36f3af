/*
 * Touch timing decides between photo and video. ACTION_DOWN schedules the longPress runnable after
 * the system long-press timeout. Whichever of UP or CANCEL arrives first then either cancels that
 * runnable, making the press a tap, or ends the recording it started. recording is the one flag
 * shared by the touch code, the runnable and onDraw, which shows it by switching the inner disc
 * colour. The ring never advances by itself; the caller pushes the elapsed seconds in through
 * setSecond.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shutter button: a tap takes a picture, a long press records until released. The ring shows the
 * recorded seconds set through setSecond, full at MAX_SECOND.
 */
public class RecordBtn extends View {
    /**
     * Seconds that fill the whole ring; larger values are clamped, so the ring simply stays full.
     */
    private static final int MAX_SECOND = 15;

    public interface OnRecordListener {
        void takePic();

        void startRecord();

        void stopRecord();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * May be null; every callback checks it first, so the button still redraws correctly without
     * one.
     */
    private OnRecordListener listener;
    private boolean recording;
    /**
     * Elapsed seconds supplied by the caller; a value of 0 or less hides the ring.
     */
    private int second;

    /**
     * Runs only if the finger is still down when the timeout expires, because UP and CANCEL remove
     * it first.
     */
    private final Runnable longPress = () -> {
        recording = true;
        invalidate();
        if (listener != null) {
            listener.startRecord();
        }
    };

    public RecordBtn(Context context) {
        super(context);
    }

    public RecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public void setSecond(int second) {
        this.second = second;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, so the later UP and CANCEL events are
                // delivered here.
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                // Cancelling first means a release just before the timeout can't start a recording
                // after takePic has already run.
                removeCallbacks(longPress);
                // recording is true only if longPress has already run, meaning the press lasted
                // longer than the timeout.
                if (recording) {
                    recording = false;
                    invalidate();
                    if (listener != null) {
                        listener.stopRecord();
                    }
                } else if (listener != null) {
                    listener.takePic();
                }
                return true;
            // A cancelled gesture never takes a picture; it only ends a recording that is already
            // running.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (recording) {
                    recording = false;
                    invalidate();
                    if (listener != null) {
                        listener.stopRecord();
                    }
                }
                return true;
        }
        // Other actions, such as ACTION_MOVE, go to View's default handling and leave the
        // scheduled longPress in place.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        // The outer disc uses the full radius, and the inner disc is inset by two stroke widths,
        // which leaves the band the ring is drawn in.
        float stroke = r / 8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(recording ? Color.parseColor("#F53666") : Color.WHITE);
        canvas.drawCircle(cx, cy, r - stroke * 2, paint);
        if (second > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#F53666"));
            // Inset by half a stroke so the stroke's outer edge meets the view's bounds instead of
            // being clipped.
            rect.set(cx - r + stroke / 2, cy - r + stroke / 2, cx + r - stroke / 2, cy + r - stroke / 2);
            // Starts at -90°, which is 12 o'clock, and sweeps clockwise. Example: second 5 gives
            // 360·5/15 = 120°, while 20 is clamped to 15 and draws a full circle.
            canvas.drawArc(rect, -90, 360f * Math.min(second, MAX_SECOND) / MAX_SECOND, false, paint);
        }
    }
}
