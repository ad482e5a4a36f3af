// Stand-in for Agora RTC's AgoraBufferedCamera2 (a camera video source); the app only declares a field of this type.
package io.agora.rtc.mediaio;

/**
 * Empty here, unlike the SDK's camera video source.
 */
public class AgoraBufferedCamera2 {
}
