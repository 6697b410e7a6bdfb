package com.cydenex.utility.MediaSeries;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecord {
    private static final int RECORDER_SAMPLERATE = 8000;
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord recorder = null;
    private Thread recordingThread = null;
    public boolean isRecording = false;


    private int bufferSize = 0;

    public MediaRecord(){
        int minBufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE,RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);

        // Round up to a multiple of 800 and double it; fall back to 1600 for small sizes
        if( minBufferSize > 800 ){
            int nBufferFilter =  minBufferSize % 800;
            if( nBufferFilter > 0 )
                minBufferSize = (minBufferSize - nBufferFilter + 800) * 2;
        }
        else{
            minBufferSize = 1600;
        }

        bufferSize = minBufferSize;

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                RECORDER_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING, bufferSize);
    }

    /**
     * 1600 bytes per read, which is 800 16-bit samples, or 0.1 s at 8 kHz mono.
     */
    int BufferElements2Rec = 40*40;
    int BytesPerElement = 2;

    private void writeAudioDataToFile() {
        byte data[] = new byte[BufferElements2Rec];
        FileOutputStream os = null;
        try {
            os = new FileOutputStream("/sdcard/1.amr");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (os == null) {
            return;
        }

        while (isRecording) {
            // read may return fewer bytes or another negative error code; only
            // ERROR_INVALID_OPERATION is skipped.
            int read = recorder.read(data, 0, BufferElements2Rec);
            System.out.println("Short wirting to file" + data.toString());

            if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                try {
                    // All 1600 bytes are written each pass, whatever read returned.
                    os.write(data, 0, 40 * 40);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recording starts before the flag is set and the thread starts, so the first read finds the
     * recorder active.
     */
    public void startRecord(){
        recorder.startRecording();
        isRecording = true;
        recordingThread = new Thread(new Runnable() {
            public void run() {
                writeAudioDataToFile();
            }
        }, "AudioRecorder Thread");
        recordingThread.start();
    }

    /**
     * The recorder is released and set to null, so startRecord cannot be used again on this
     * instance; the null check makes a second stop do nothing.
     */
    public void stopRecord(){
        if(recorder != null){
            // The flag is cleared first so the writer loop stops reading, but the recorder is
            // released without waiting for that thread.
            isRecording = false;
            recorder.stop();
            recorder.release();
            recorder = null;
            recordingThread = null;
        }
    }
}
