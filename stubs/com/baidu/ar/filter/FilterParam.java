// Stand-in for Baidu AR's FilterParam: the beauty, face and LUT filter settings.
package com.baidu.ar.filter;

public interface FilterParam {

    enum SkinFilter implements FilterParam {
        whiten, smooth
    }

    enum FaceFilter implements FilterParam {
        thinFace, eye
    }

    enum LutFilter implements FilterParam {
        lutFile, lutIntensity
    }
}
