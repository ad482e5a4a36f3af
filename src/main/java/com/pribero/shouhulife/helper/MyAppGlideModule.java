/*
 * Hooks a custom loader into Glide so that String models can be fetched as InputStreams through
 * ImageModelLoader. It also turns off manifest module scanning.
 */
package com.pribero.shouhulife.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 生成GlideApp，并注册oss图片加载（"key@图片处理"）
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend places this factory ahead of Glide's own String loaders, so each String model is
        // offered first to a newly built ImageModelLoader.
        registry.prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ImageModelLoader();
            }

            // The factory keeps no resources, so there is nothing to release here.
            @Override
            public void teardown() {
            }
        });
    }

    /**
     * Returning false stops Glide from reading older modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
