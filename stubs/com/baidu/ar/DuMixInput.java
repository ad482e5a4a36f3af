// Stand-in for Baidu AR DuMix's DuMixInput: the camera texture and size fed to the beauty engine.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {
    final SurfaceTexture inputSurfaceTexture;
    private final int inputWidth;
    private final int inputHeight;
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture inputSurfaceTexture, int inputWidth, int inputHeight) {
        this.inputSurfaceTexture = inputSurfaceTexture;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }
}
