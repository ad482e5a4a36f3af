/*
 * Image-file helpers: shrink a file into JPEG bytes for upload, read and apply EXIF rotation, and
 * set compound drawables on a TextView. readPictureDegree and rotaingImageView work as a pair:
 * read the angle, then rewrite the file upright. The drawable setters treat a resource id of 0 as
 * no drawable for that side.
 */
package com.pribero.shouhulife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class PictureUtil {

    /**
     * 读取图片并压缩为jpeg，长边不超过1280
     *
     * @return 读取失败返回null
     */
    public static byte[] getImageData(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the bounds read fails the sizes are -1, the sample stays 1 and the second decode
        // returns null.
        int max = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample until the long side fits: 4000 px gives 2 (2000) then 4 (1000), so
        // the file is decoded at a quarter scale.
        while (max / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 JPEG; the bitmap is recycled right after, so only the bytes survive.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored and other orientations fall through to 0, as does any exception while
            // reading the file.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 旋转图片并写回原文件
     */
    public static void rotaingImageView(int degree, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A file that can't be decoded is left untouched.
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Overwrites the source file in place with the rotated image as JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(path)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDrawable(TextView textView, int left, int right) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(textView, left), null, getDrawable(textView, right), null);
    }

    public static void setDrawableLeft(TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(textView, res), null, null, null);
    }

    public static void setDrawableRight(TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(textView, res), null);
    }

    public static void setDrawableTop(TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(textView, res), null, null);
    }

    public static void setNullDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private static Drawable getDrawable(TextView textView, int res) {
        // Resource 0 maps to null, which clears that side.
        return res == 0 ? null : textView.getContext().getResources().getDrawable(res);
    }
}
