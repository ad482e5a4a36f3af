// Stand-in for Baidu AR DuMix's DuMixStateListener: told when the engine takes its camera input texture.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {
    void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture);
}
