/*
 * Reports a fixed channel name. The context arguments are never read, and because CHANNEL is
 * non-empty, every method returns CHANNEL.
 */
package com.pribero.shouhulife.util;

import android.content.Context;

/**
 * 渠道
 */
public class ChannelUtil {
    public static final String CHANNEL = "woqu";

    public static String getChannel(Context context) {
        return getChannel(context, CHANNEL);
    }

    public static String getChannel(Context context, String defaultChannel) {
        return CHANNEL.isEmpty() ? defaultChannel : CHANNEL;
    }

    /**
     * 本包渠道
     */
    public static String getSource(Context context) {
        return getChannel(context);
    }
}
