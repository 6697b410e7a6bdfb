/*
 * Callback contract for receivers of video resolution, raw video and audio bytes, and file-finish
 * events, tied to a channel.
 */
package com.cydenex.svplayer;

public interface VideoObserver {

    /*
    Notifies Video's resolution
    */
    void onVideoResolution(int width, int height, int sarWidth, int sarHeight);

    /*
    Raw video data
    */
    void onVideoRawData(byte[] data, int size, int mediaDataGroupId);

    void onAudioRawData(byte[] data, int size);


    void onFileFinish(int channel);

    int getChannel();

}
