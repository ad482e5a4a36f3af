// Stand-in for OpenInstall (install attribution): does nothing.
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {

    public static void init(Context context) {
    }
}
