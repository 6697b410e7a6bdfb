package com.cydenex.svplayer;

/**
 * How CorePlayer paces and buffers what it is given: NORMAL until a mode is chosen, LIVE for a
 * camera stream, LOCAL_PLAYBACK for a recording read from a file, FAST_FORWARD for remote
 * playback sent faster than real time.
 */
public enum PlaybackMode {
    NORMAL,
    LIVE,
    LOCAL_PLAYBACK,
    FAST_FORWARD
}
