// Stand-in for Baidu AR's PixelReadListener: receives frames read back from the engine.
package com.baidu.ar.arplay.core.engine.pixel;

public interface PixelReadListener {
    boolean onPixelRead(FramePixels framePixels);
}
