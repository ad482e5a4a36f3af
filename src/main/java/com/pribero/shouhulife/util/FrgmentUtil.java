/*
 * Null arguments make this do nothing.
 */
package com.pribero.shouhulife.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FrgmentUtil {

    /**
     * 把fragment放进容器，替换容器里原有的fragment
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        if (fragmentManager == null || fragment == null) return;
        // This commit is allowed after state is saved, but the change may then be lost on restore,
        // and it runs later rather than immediately.
        fragmentManager.beginTransaction().replace(frameId, fragment).commitAllowingStateLoss();
    }
}
