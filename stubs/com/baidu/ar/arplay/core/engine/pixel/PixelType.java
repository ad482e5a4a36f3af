// Stand-in for Baidu AR's PixelType: the pixel layout of frames read back from the engine.
package com.baidu.ar.arplay.core.engine.pixel;

public enum PixelType {
    NV21
}
