/*
 * Helper that places a fragment into an activity's container view.
 */
package com.pribero.mylibrary.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * FragmentUtil.kt
 */
public class FragmentUtilKt {

    /**
     * 把fragment放进容器，替换容器里原有的；已在容器里的fragment再次放入时保持不变
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        if (fragmentManager == null || fragment == null) return;
        // replace removes the fragments currently in the container. commitAllowingStateLoss lets
        // this run after state is saved, but the change can then be lost on restore.
        fragmentManager.beginTransaction().replace(frameId, fragment).commitAllowingStateLoss();
    }
}
