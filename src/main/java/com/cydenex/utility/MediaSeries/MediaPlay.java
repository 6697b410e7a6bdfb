package com.cydenex.utility.MediaSeries;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaPlay {
    private String TAG = "MediaPlay";
    private AudioTrack audioPlayer;
    private int minBufferSize;
    private Callback mCallback;

    private boolean isPlaying = false;

    public MediaPlay(){
        initAudioPlayer();
    }

    public interface Callback{
        void onStart();
    }

    private void initAudioPlayer(){
        Log.d(TAG, "initAudioPlayer: ");
        int music_rate = 8000;
        minBufferSize =  AudioTrack.getMinBufferSize(music_rate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Plays 8 kHz mono 16-bit PCM in stream mode; the track buffer is four times the minimum
        // size (minBufferSize << 2).
        audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, music_rate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize<<2 ,AudioTrack.MODE_STREAM);
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public void notifyCallback(){
        if( mCallback == null ) return;
        mCallback.onStart();
    }

    public void startPlay() throws IOException {
        Log.d(TAG, "startPlay: ");
        isPlaying = true;
        File file=new File("/sdcard/1.amr");
        // The whole file is held in memory at once, so the buffer size equals the file length.
        int buff_size = (int) file.length();
        byte[]buf=new byte[buff_size];

        Log.d(TAG, "startPlay: buffsize = "+buff_size);
        FileInputStream fis=new FileInputStream(file);
        BufferedInputStream bis=new BufferedInputStream(fis, 8000);
        DataInputStream dis=new DataInputStream(bis);

        audioPlayer.play();
        Log.d(TAG, "startPlay: playing");
        // isPlaying is only read between writes, so stopPlay takes effect after the current write
        // returns.
        while(isPlaying && dis.available()>0) {
            int i=0;
            // The inner loop drains the whole stream, so the outer loop runs at most once per
            // call.
            while(dis.available()>0) {
                buf[i]=dis.readByte();
                i++;
            }

            notifyCallback();
            // This writes buff_size bytes, the full file, even when fewer bytes were read into
            // buf.
            audioPlayer.write(buf, 0, buff_size);
        }

        audioPlayer.stop();
        dis.close();
        Log.d(TAG, "startPlay: end");
    }

    public void stopPlay() throws IOException {
        // The flag is cleared before stop so the loop in startPlay does not start another pass.
        isPlaying = false;
        audioPlayer.stop();
    }
}
