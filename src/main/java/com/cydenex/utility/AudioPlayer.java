/*
 * Plays raw audio on its own thread, taking byte buffers from a shared queue and writing each
 * whole buffer to an AudioTrack until close is called. Another thread fills the queue; end is
 * volatile, so a close from any thread is seen by the loop.
 */
package com.cydenex.utility;

import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayer extends Thread {
    private final String _TAG = "AudioPlayer";
    private LinkedBlockingQueue<byte[]> audioQueue;
    private final int mDataLength;
    private final AudioTrack mAudioTrack;
    private volatile boolean end = false;


    // constructor
    public AudioPlayer(AudioTrack aT, LinkedBlockingQueue<byte[]> audioQueue, int dataLength) {
        mAudioTrack = aT;
        this.audioQueue = audioQueue;
        mDataLength = dataLength;
        Log.i(_TAG, "AudioPlayer: init");
    }

    public void close() {
        this.end = true;
        Log.i(_TAG, "AudioPlayer: close");
    }
    public void run() {
        Log.i(_TAG, "START!");
        while (!end) {
            // An empty queue makes the loop check again at once instead of blocking, so the stop
            // flag is noticed without waiting for data.
            if (audioQueue.size() == 0) {continue;}
            byte[] _data = audioQueue.poll();
            mAudioTrack.write(_data, 0, _data.length);
        }
        super.run();
    }
}
