package com.cydenex.mCamView2;

/**
 * States of a live video channel (ChannelData keeps one per camera).
 */
public final class VideoChannelManager {

    public enum ChannelStatus {
        NONE,
        CONNECTING,
        PLAYING,
        FAIL
    }

    private VideoChannelManager() {
    }
}
