/*
 * Declares two hooks that share no state: one receives a DefaultParams to fill and the other a
 * DuMixController. This class calls neither of them itself.
 */
package com.pribero.shouhulife.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.ar.DefaultParams;
import com.baidu.ar.DuMixController;

/**
 * Base for the Baidu AR screens: a subclass sets the controller's default params before it is
 * created and its abilities right after.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    public abstract void initDefaultParams(DefaultParams params);

    public abstract void initAbility(DuMixController controller);
}
