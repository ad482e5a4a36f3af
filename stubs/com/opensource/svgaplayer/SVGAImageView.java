// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that plays its animation's length (nothing drawn) and reports repeats and the finish.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private int playedLoops;
    private final Runnable loopEnd = this::onLoopEnd;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many times an animation plays; 0 or less plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        handler.removeCallbacks(loopEnd);
        animating = true;
        playedLoops = 0;
        handler.postDelayed(loopEnd, ((SVGADrawable) drawable).videoItem.duration());
    }

    public void stopAnimation() {
        handler.removeCallbacks(loopEnd);
        animating = false;
    }

    /**
     * Runs once per loop, so onStep is never called here, unlike SVGAPlayer, which reports every
     * frame.
     */
    private void onLoopEnd() {
        Drawable drawable = getDrawable();
        if (!animating || !(drawable instanceof SVGADrawable)) {
            animating = false;
            return;
        }
        playedLoops++;
        if (loops > 0 && playedLoops >= loops) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (callback != null) {
            callback.onRepeat();
        }
        if (animating) {
            handler.postDelayed(loopEnd, ((SVGADrawable) drawable).videoItem.duration());
        }
    }
}
