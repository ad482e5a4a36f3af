/*
 * Sums the byte length of a file, or of every file under a folder, recursively, and reports it in
 * bytes, KB or MB using 1024-based units.
 */
package com.pribero.shouhulife.util;

import java.io.File;

public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;

    /**
     * 文件或文件夹大小
     *
     * @param sizeType 1:B 2:KB 3:MB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // For example, 1536 bytes gives 1.5 in KB. Any sizeType other than KB or MB
                // returns bytes, and a missing path returns 0.
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
