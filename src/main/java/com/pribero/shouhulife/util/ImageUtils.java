/*
 * Loads images into ImageViews through Glide after turning the source into a model. Plain object
 * keys get an "@" and a resize instruction, while URLs, local paths and non-string models pass
 * through unchanged. Head images use a 200x200 fill crop, other images an 800-pixel-wide resize,
 * and the blur variant crops first and then blurs.
 */
package com.pribero.shouhulife.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载（Glide）。oss对象key带上图片处理参数，由helper.ImageModelLoader从oss读取
 */
public class ImageUtils {
    private static final String HEAD_PROCESS = "image/resize,m_fill,w_200,h_200";
    private static final String IMAGE_PROCESS = "image/resize,w_800";

    public static void loadHead(Object url, ImageView imageView) {
        load(url, imageView, HEAD_PROCESS, new RequestOptions().centerCrop());
    }

    public static void loadImage(Object url, ImageView imageView) {
        load(url, imageView, IMAGE_PROCESS, new RequestOptions().centerCrop());
    }

    /**
     * 高斯模糊（私密照片未解锁）
     */
    public static void loadImageBlur(Object url, ImageView imageView) {
        load(url, imageView, IMAGE_PROCESS, RequestOptions.bitmapTransform(
                new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 3))));
    }

    public static void clear(ImageView imageView) {
        try {
            Glide.with(imageView).clear(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void load(Object url, ImageView imageView, String process, RequestOptions options) {
        if (imageView == null) return;
        try {
            Object model = toModel(url, process);
            // A null model clears any pending load and any image already in the view instead of
            // leaving the previous image showing.
            if (model == null) {
                Glide.with(imageView).clear(imageView);
                return;
            }
            RequestBuilder<?> builder = Glide.with(imageView).load(model);
            builder.apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object toModel(Object url, String process) {
        if (url == null) return null;
        if (!(url instanceof String)) return url;
        String s = ((String) url).trim();
        // Blank strings and the literal text "null" both count as no image.
        if (TextUtils.isEmpty(s) || "null".equals(s)) return null;
        if (s.startsWith("/")) return new File(s);
        // Strings that already contain "://" or an "@" pass through untouched, which also keeps a
        // processed key from getting a second suffix.
        if (s.contains("://") || s.contains("@")) return s;
        // For example, loadHead turns "head/1.jpg" into
        // "head/1.jpg@image/resize,m_fill,w_200,h_200".
        return s + "@" + process;
    }
}
