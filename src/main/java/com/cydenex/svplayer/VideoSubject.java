/*
 * Publisher side of the observer pair: it registers and removes observers and passes resolution,
 * video data, audio data and file-finish events to them. The WithCannel variants add a channel
 * argument.
 */
package com.cydenex.svplayer;

public interface VideoSubject {
    /*
    Interface for Notifying video observers
    */
    boolean register(VideoObserver observer);
    void unregister(VideoObserver observer);

    // Passes video and audio info onward to Video Observers
    void notifyVideoResolution(int width, int height, int sarWidth, int sarHeight);
    void notifyVideoResolutionWithCannel(int width, int height, int sarWidth, int sarHeight, int channel);
    void notifyVideoData(byte[] data, int size, int mediaDataGroupId);
    void notifyVideoDataWithCannel(byte[] data, int size, int mediaDataGroupId, int channel);
    void notifyAudioData(byte[] data, int size);
    void notifyAudioDataWithCannel(byte[] data, int size, int channel);

    void notifyFileFinish(int channel);
    void notifyFileFinishWithCannel(int buffLen, int channel);



}
