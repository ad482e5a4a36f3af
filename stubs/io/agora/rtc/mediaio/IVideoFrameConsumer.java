// Stand-in for Agora RTC's IVideoFrameConsumer: what a custom video source pushes its frames into.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    /**
     * The SDK consumer also takes byte-buffer and texture frames.
     */
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);
}
