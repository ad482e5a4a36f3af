/*
 * Receives the local path of a finished voice file download.
 */
package com.pribero.shouhulife.util.videoCach;

public interface VoiceCalback {
    /**
     * @param path 本地文件路径
     */
    void onDownSuccese(String path);
}
