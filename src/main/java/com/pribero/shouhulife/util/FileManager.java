/*
 * Maps a remote key or URL to a file in a local cache folder, but returns a key that is an
 * existing absolute path as it is. The returned file is not checked for existence.
 */
package com.pribero.shouhulife.util;

import android.text.TextUtils;

import com.pribero.shouhulife.helper.BaseApplicasion;

import java.io.File;

/**
 * 下载文件的本地缓存：key为oss路径或网址，本地已有的文件路径直接返回
 */
public class FileManager {
    private static FileManager instance;

    public static synchronized FileManager getInstance() {
        if (instance == null) instance = new FileManager();
        return instance;
    }

    public File getFile(String key) {
        if (key == null) key = "";
        if (key.startsWith("/")) {
            File local = new File(key);
            if (local.exists()) return local;
        }
        String dir = BaseApplicasion.VOICE_PATH;
        if (TextUtils.isEmpty(dir)) {
            dir = BaseApplicasion.getInstance().getCacheDir().getAbsolutePath();
        }
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        String name = key;
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        String suffix = "";
        int dot = name.lastIndexOf('.');
        // The suffix comes only from the last path segment, after the query is removed. For
        // example, "a/b.mp3?t=1" gives ".mp3", while "v1.2/file" gives no suffix. The base name is
        // built from the whole key, query included.
        if (dot >= 0 && dot > name.lastIndexOf('/')) suffix = name.substring(dot);
        return new File(folder, Tools.getCheckMsg(key) + suffix);
    }
}
