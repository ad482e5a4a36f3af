// Stand-in for Baidu AR's FramePixels: one frame read back from the engine.
package com.baidu.ar.arplay.core.engine.pixel;

public class FramePixels {
    private final byte[] pixelData;

    public FramePixels(byte[] pixelData) {
        this.pixelData = pixelData;
    }

    public byte[] getPixelData() {
        return pixelData;
    }
}
