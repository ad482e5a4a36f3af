/*
 * Writes a bitmap as a JPEG at quality 90 into a folder, creating the folder if needed. It returns
 * the absolute path, or an empty string for a null bitmap or a failed write.
 */
package com.pribero.shouhulife.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtilsVideo {

    /**
     * 保存图片
     *
     * @return 文件路径，失败返回空
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) return "";
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, name);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
