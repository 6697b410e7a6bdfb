/*
 * Keeps the caller's byte array and timestamp as final fields, alongside a key-frame flag fixed at
 * construction and a speed level and half-data flag that stay writable afterwards.
 */
package com.cydenex.svplayer.CorePlayer;

/*
    Holds a frame's data, presentation timestamp and meta-data
*/

public class CacheFrame {
    public final byte[] data;
    public final long timestampMS;
    public final boolean isKeyFrame;
    /**
     * Not final, so it can be changed after the frame is created; both constructors start it at
     * NORMAL.
     */
    public SPEED_LEVEL speedLevel;
    public boolean outputHalfData;


    public enum SPEED_LEVEL{
        HIGH_SLOW,
        MIN_SLOW,
        LOW_SLOW,
        NORMAL,
        LOW,
        MID,
        HIGH,
        VERY_HIGH
    }

    /**
     * Frames built with this constructor are never key frames.
     */
    public CacheFrame(byte[] data, long timestampMS) {
        this.data = data;
        this.timestampMS = timestampMS;
        this.isKeyFrame =false;
        this.speedLevel=SPEED_LEVEL.NORMAL;
        this.outputHalfData=false;
    }

    public CacheFrame(byte[] data, long timestampMS,boolean isKeyFrame) {
        this.data = data;
        this.timestampMS = timestampMS;
        this.isKeyFrame = isKeyFrame;
        this.speedLevel= SPEED_LEVEL.NORMAL;
        this.outputHalfData=false;
    }
}
