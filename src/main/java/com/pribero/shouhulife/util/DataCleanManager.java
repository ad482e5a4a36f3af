/*
 * Empties the internal and external cache folders and the image, thumbnail, voice and file
 * folders, but keeps the top-level folders themselves.
 */
package com.pribero.shouhulife.util;

import android.content.Context;

import com.pribero.shouhulife.helper.BaseApplicasion;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除内外部缓存和下载的图片、语音、文件
     */
    public static void cleanApplicationData(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
        deleteFilesByDirectory(context.getExternalCacheDir());
        for (String path : new String[]{BaseApplicasion.IMAG_PATH, BaseApplicasion.THUMBNAIL_PATH,
                BaseApplicasion.VOICE_PATH, BaseApplicasion.FILE_PATH}) {
            // A null path is skipped, and deleteFilesByDirectory also skips a null external cache
            // dir.
            if (path != null) deleteFilesByDirectory(new File(path));
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) return;
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty folder. A
                // file that cannot be deleted is left in place without any error.
                deleteFilesByDirectory(file);
            }
            file.delete();
        }
    }
}
