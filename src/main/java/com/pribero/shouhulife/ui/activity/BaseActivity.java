/*
 * Gives subclasses a ready content view: their layout is set and bound with ButterKnife inside
 * super.onCreate.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * BaseBindViewActivity for ButterKnife screens: the content view comes from getContentView() and
 * the views are bound before the subclass's onCreate body runs.
 */
public abstract class BaseActivity extends BaseBindViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding must come after setContentView because it looks up views in that layout.
        ButterKnife.bind(this);
    }

    protected abstract int getContentView();
}
