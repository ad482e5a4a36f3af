// Stand-in for czt's Mp3RecorderUtil: nothing to load.
package com.czt.mp3recorder;

import android.content.Context;

public class Mp3RecorderUtil {

    public static void init(Context context, boolean debug) {
    }
}
