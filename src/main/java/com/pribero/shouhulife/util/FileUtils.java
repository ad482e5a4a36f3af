/*
 * Small file helpers: existence and folder checks, timestamped file names, and reading a whole
 * file into a Base64 string.
 */
package com.pribero.shouhulife.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createDirFile(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 时间加随机数的文件名（不含后缀）
     */
    public static String generateFileName() {
        // The name is 17 timestamp digits followed by a random number from 1000 to 9999, so it is
        // 21 characters long. Names made in the same millisecond differ only in the random part.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date())
                + (new Random().nextInt(9000) + 1000);
    }

    public static String generatePicFileName() {
        return generateFileName() + ".jpg";
    }

    /**
     * 文件内容转Base64
     */
    public static String codeAbsFileBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the file length up front, so the whole file is held in
            // memory.
            byte[] data = new byte[(int) new File(path).length()];
            int off = 0;
            int len;
            // The loop is needed because read may fill only part of the buffer, and it stops early
            // at end of stream. Any error returns an empty string.
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return Base64.encode(data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
