/*
 * Takes the frame at time zero of a video file as a thumbnail, returning null when the source
 * cannot be read. The retriever is released in every case.
 */
package com.pribero.shouhulife.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtil {

    /**
     * 视频第一帧作为缩略图
     */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
