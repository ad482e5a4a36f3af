// Stand-in for Baidu AR DuMix's DuMixOutput: the texture and size the beauty engine draws to.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

/**
 * Only stores the texture and settable size; no engine draws into it here.
 */
public class DuMixOutput {
    private final SurfaceTexture outputSurfaceTexture;
    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture outputSurfaceTexture, int outputWidth, int outputHeight) {
        this.outputSurfaceTexture = outputSurfaceTexture;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }
}
