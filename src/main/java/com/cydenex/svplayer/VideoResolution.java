package com.cydenex.svplayer;

/**
 * Size of the video a player is showing, as GSSc announces it (VideoObserver.onVideoResolution)
 * or as a recording stores it.
 */
public class VideoResolution {
    public final int width;
    public final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
