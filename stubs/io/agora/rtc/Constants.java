// Stand-in for Agora RTC's Constants: the channel profile numbers the app passes.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
