/*
 * Drains byte buffers from a blocking queue into an AudioTrack on its own thread until close sets
 * the volatile stop flag. Unlike a whole-buffer write, each write here uses the fixed length given
 * to the constructor.
 */
package com.cydenex.utility;

import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.BlockingQueue;

public class AudioWriteThread extends Thread{
    private BlockingQueue<byte[]> mBlockingQueue;
    private final AudioTrack mAudioTrack;
    private byte[] audioBuf;
    private int mLength;
    private volatile boolean end = false;

    public AudioWriteThread(BlockingQueue<byte[]> BlockingQueue, AudioTrack audioTrack, int length) {
        mBlockingQueue = BlockingQueue;
        mAudioTrack = audioTrack;
        mLength = length;
    }

    public void run() {
        Log.i("ClementDebug", "AudioWriteThread run.");
        while(!end) {
            if (mBlockingQueue.size() == 0) {continue;} // 비어있으면
            audioBuf = mBlockingQueue.poll();
            // Writes mLength bytes whatever the buffer's size, so each queued buffer must hold at
            // least mLength bytes; with 640, bytes 0 to 639 are played.
            mAudioTrack.write(audioBuf, 0, mLength);
        }
        super.run();
    }

    public void close(){
        this.end = true;
        Log.i("ClementDebug", "AudioWriteThread is closed");
    }
}
