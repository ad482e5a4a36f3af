// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation, of which only the frame rate and frame count are kept.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int fps;
    final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 0);
    }

    /** One loop's length in milliseconds. */
    long duration() {
        return Math.max(frames, 1) * 1000L / fps;
    }
}
