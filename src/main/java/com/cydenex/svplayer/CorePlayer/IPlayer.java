/*
 * Contract for a player that is set up with a video decoder and PCM audio output, fed timestamped
 * audio and video frames, and driven through render, pause, resume, stop and reset calls. It can
 * also be queried for buffer sizes and for the presentation timestamps reached by the decoder and
 * by the audio and video output.
 */
package com.cydenex.svplayer.CorePlayer;

import android.media.MediaFormat;
import android.view.TextureView;

import com.cydenex.svplayer.PlaybackMode;

import java.io.IOException;

public interface IPlayer {
    /**
     * Declared to throw IOException, so every caller must handle a failed decoder setup.
     */
    void setupVideoDecoder(String codecName, MediaFormat format) throws IOException;

    void setupPCM(int frequency, int channelIndex, int format, int channelCount, int encoding, int offloadedBuffersnumber);
    void setPlaybackMode(PlaybackMode playbackMode);

    void renderView();
    void notRenderView();
    void reset();
    void stop();
    void pause();
    void resume();
    void finishAddAVFrame();


    /**
     * The boolean result reports per frame whether it was taken; its exact meaning is up to each
     * implementation.
     */
    boolean addVideoFrame(byte[] data, long timestampMS, boolean isKeyFrame);
    boolean addAudioFrame(byte[] data, long timestampMS);


    TextureView getTextureView();
    float setFrameAvg(float abs);

    void bufferFullException(int priority);

    void setIsPlayLive();


    void setIsPlayRemotePlayback();

    void resetFinishAddAVFrame();

    void speedUp(int speedRate);



        void setAudioVolume(float audioVolume);

    public long  getVideoBuffSize();
    public long  getAudioBuffSize();
    public long  getPlayerBuffSize();
    public long  getDecoderBufferPts();
    public long  getAudioReleasePts();
    public long  getVideoReleasePts();

    public void resetForLocalPlayback();
}
