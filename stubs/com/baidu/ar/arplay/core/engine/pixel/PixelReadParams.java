// Stand-in for Baidu AR's PixelReadParams: layout and size of the frames a pixel reader gets.
package com.baidu.ar.arplay.core.engine.pixel;

public class PixelReadParams {
    private final PixelType pixelType;
    private int outputWidth;
    private int outputHeight;

    public PixelReadParams(PixelType pixelType) {
        this.pixelType = pixelType;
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
