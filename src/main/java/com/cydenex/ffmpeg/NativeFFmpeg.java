/*
 * Declares Java bindings to native libavcodec functions, loading the library once when the class
 * is initialised.
 */
package com.cydenex.ffmpeg;

import android.util.Log;

/**
 * JNI interface with libavcodec
 */
public class NativeFFmpeg {
    /**
     * Public long fields that are not written in this class.
     */
    public long avctx;
    public long codec;
    
    static {
        // A load failure is only logged, so the class still initialises and the first native call
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("avcodec");
            Log.i("avcodec", "Load libavcodec.so successfully");
        } catch (UnsatisfiedLinkError e) {
            Log.e("avcodec", "Failed to load libavcodec.so");
        }
    }

    public native void avcodecRegisterAll();

    public native long avcodecFindDecoder(int name);

    public native long avcodecAllocContext();

    public native int avcodecOpen(long context, long codec);

    public native void avcodecInit();

    public native long avcodecAllocFrame();

    public native int avcodecDecodeVideo(long avFrame, long avPacket, long arr, long num, int width);

    public native int avcodecDecodeVideo2(long context, long av_frame, long got_pic, long av_packet);
}
