/*
 * Converts NV21 camera frames to bitmaps by passing them through an in-memory JPEG, and rotates
 * bitmaps about their center.
 */
package com.pribero.shouhulife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class BitmapUtil_s {

    /**
     * 相机NV21帧转Bitmap
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        try {
            // nv21 must hold width*height luma bytes plus half as many again for chroma, for
            // example 460800 bytes for 640x480. Any failure returns null.
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
            byte[] bytes = out.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap adjustPhotoRotation1(Bitmap bm, int orientationDegree) {
        if (bm == null) return null;
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, bm.getWidth() / 2f, bm.getHeight() / 2f);
        // The output is sized to the rotated bounds, so a 90-degree rotation turns 640x480 into
        // 480x640. The input bitmap is not changed.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
