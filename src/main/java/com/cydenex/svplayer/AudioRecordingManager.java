/*
 * Captures microphone audio as 16-bit PCM at 8000 Hz and sends it as UDP datagrams to port 6037 on
 * the local host while two-way audio is active. Registering players keeps one background thread
 * alive; it creates the AudioRecord, loops while keepAlive holds, and releases the recorder when
 * it exits. startRecording and stopRecording, keyed by a player's channel, toggle isRecording,
 * which the thread polls to open a socket and run the read-encode-send loop. setVolume picks the
 * gain handed to the encoder.
 */
package com.cydenex.svplayer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.cydenex.mCamView2.UlawEncoderInputStream;
import com.cydenex.utility.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

public class AudioRecordingManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AudioRecordingManager manager;

    private String _TAG = AudioRecordingManager.class.getSimpleName();

    /**
     * Only the size matters: non-empty keeps the thread running. A player added twice needs two
     * unregisters before the list empties.
     */
    private ArrayList<SVLivePlayer> players = new ArrayList<>();

    private final int RECORDER_SAMPLERATE = 8000;
    private final int RECORDER_CHANNELS = 2;
    private final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;

    private int bufferSize;

    /**
     * Gain passed to the encoder for every block; 101000 matches the setVolume level for inputs 50
     * to 59.
     */
    private int volume = 101000;

    /**
     * Channel of the player that started recording, or -1 when none; it becomes byte 8 of each
     * packet.
     */
    private int recordingChannel = -1;

    /**
     * Volatile because callers write it and the recording thread polls it.
     */
    private volatile boolean isRecording = false;

    private volatile boolean keepAlive = true;

    /**
     * Set once the read loop runs, so release stops the recorder only if it was read from.
     */
    private boolean hasRecorded = false;

    boolean mute = false;

    /**
     * The live thread; an older thread whose identity no longer matches leaves its loops.
     */
    private volatile Thread recordingThread;

    private TwoWayStatusListener twoWayStatusListener;

    public interface TwoWayStatusListener {
        void onTwoWayPlay();

        void onTwoWayStop();
    }

    public static AudioRecordingManager getInstance() {
        if (manager == null) {
            manager = new AudioRecordingManager();
        }
        return manager;
    }

    /**
     * The buffer is rounded up to a multiple of 800 and then doubled, with a floor of 1600. A
     * minimum of 1280 gives 1280 % 800 = 480, then (1280 - 480 + 800) * 2 = 3200. An exact
     * multiple such as 1600 is kept as is.
     */
    private void initAudioRecord() {
        this.bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        if (this.bufferSize > 800) {
            if (this.bufferSize % 800 > 0) {
                this.bufferSize = (this.bufferSize - this.bufferSize % 800 + 800) * 2;
            }
        } else {
            this.bufferSize = 1600;
        }
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, this.bufferSize);
    }

    /**
     * Clears hasRecorded so that the next recorder starts fresh.
     */
    private void releaseAudioRecord() {
        if (this.audioRecord != null) {
            if (hasRecorded) {
                this.audioRecord.stop();
            }
            this.audioRecord.release();
        }
        this.audioRecord = null;
        hasRecorded = false;
    }

    public void registerPlayer(SVLivePlayer player) {
        players.add(player);
        checkPlayerSize();
    }

    public void unRegisterPlayer(SVLivePlayer player) {
        players.remove(player);
        checkPlayerSize();
    }

    /**
     * Any non-empty list starts a thread if none exists or the last one was told to stop; an empty
     * list clears keepAlive, and the old thread releases the recorder after its loop ends.
     */
    private void checkPlayerSize() {
        if (players.size() > 0) {
            // A new thread is made only when none exists or the last one was told to stop. A
            // running thread is reused.
            if (recordingThread == null || !keepAlive) {
                final Thread previousThread = recordingThread;
                keepAlive = true;
                recordingThread = new Thread(() -> {
                    if (previousThread != null) {
                        try {
                            // Waits until the old thread has released its AudioRecord before a new
                            // one is created. If interrupted, the thread ends without creating a
                            // recorder.
                            previousThread.join();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    initAudioRecord();
                    while (keepAlive && recordingThread == Thread.currentThread()) {
                        DatagramSocket socket = null;
                        try {
                            if (isRecording) {
                                // A new socket is opened for each recording session and closed in
                                // finally once writeAudioData returns.
                                socket = new DatagramSocket();
                                writeAudioData(socket);
                            }
                        } catch (SocketException e) {
                            e.printStackTrace();
                        } finally {
                            if (socket != null) {
                                socket.close();
                            }
                        }
                    }
                    releaseAudioRecord();
                }, "recordingThread");
                recordingThread.start();
            }
        } else {
            keepAlive = false;
        }
    }

    private void writeAudioData(DatagramSocket socket) {
        // Each read is 1600 bytes, or 800 16-bit samples, encoded into the 800-byte buffer.
        byte data[] = new byte[1600];
        byte[] encodeBuf = new byte[800];

        // packet header, channel at index 8, encoded audio from index 11, trailer at the end
        byte[] audioPacket = new byte[814];
        audioPacket[0] = (byte) 0xAB;
        audioPacket[1] = (byte) 0xCD;
        audioPacket[2] = (byte) 3;
        audioPacket[3] = (byte) 42;
        audioPacket[4] = (byte) 1;
        audioPacket[5] = (byte) 0x90;
        audioPacket[6] = (byte) 1;
        audioPacket[7] = (byte) 1;
        // The channel is read once per call, so later changes to recordingChannel show up only in
        // the next session.
        audioPacket[8] = (byte) this.recordingChannel;
        audioPacket[9] = (byte) 0xB2;
        audioPacket[10] = (byte) 32;
        audioPacket[811] = (byte) 254;
        audioPacket[812] = (byte) 0;
        audioPacket[813] = (byte) 0;

        while (isRecording && keepAlive && recordingThread == Thread.currentThread()) {
            hasRecorded = true;
            int numRead = this.audioRecord.read(data, 0, 1600);
            // -3 is AudioRecord.ERROR_INVALID_OPERATION. While muted, blocks are still read but
            // nothing is sent.
            if (-3 != numRead && !mute) {
                UlawEncoderInputStream.encode(data, 0, encodeBuf, 0, 1600, this.volume);
                System.arraycopy(encodeBuf, 0, audioPacket, 11, encodeBuf.length);

                try {
                    // Send failures are logged and the loop goes on with the next block.
                    socket.send(new DatagramPacket(audioPacket, audioPacket.length, InetAddress.getLocalHost(), 6037));
                } catch (NullPointerException n) {
                    LogUtils.e(_TAG, "NullPointerException, n = " + n.toString());
                } catch (IOException ie) {
                    LogUtils.e(_TAG, "IOException, ie = " + ie.toString());
                }
            }
        }
    }

    public void setTwoWayStatusListener(TwoWayStatusListener twoWayStatusListener) {
        this.twoWayStatusListener = twoWayStatusListener;
    }

    public void cleanTwoWayStatusListener() {
        this.twoWayStatusListener = null;
    }

    /**
     * Acts only once the thread has created the recorder. Before that, only the channel is stored.
     */
    public void startRecording(SVLivePlayer player) {
        recordingChannel = player.getPlayChannel();
        if (this.audioRecord != null) {
            this.audioRecord.startRecording();
            isRecording = true;
            if (twoWayStatusListener != null) {
                twoWayStatusListener.onTwoWayPlay();
            }
        }
    }

    public void stopRecording(SVLivePlayer player) {
        // Only the player whose channel started recording can stop it; other calls do nothing.
        if (recordingChannel == player.getPlayChannel()) {
            recordingChannel = -1;
            if (this.audioRecord != null) {
                this.audioRecord.stop();
                isRecording = false;
                if (twoWayStatusListener != null) {
                    twoWayStatusListener.onTwoWayStop();
                }
            }
        }
    }

    /**
     * The input is divided by ten and truncated to pick a level. For example, 25 gives 2.5, then
     * level 2, then 131000. Inputs below 10 fall in case 0, which mutes. Inputs of 160 or more
     * match no case and keep the previous volume.
     */
    public void setVolume(int vol) {
        double values = vol / 10.0;
        int volValue = (int) values;
        mute = false;
        LogUtils.d(_TAG, "setVolume  = " + volValue);
        switch (volValue) {
            case 0:
                mute = true;
                if (0 == values) {
                    mute = true;
                } else {
                    volume = (int) (values * 300000) + 400000;
                }
                break;
            case 1:
                volume = 400000;
                break;
            case 2:
                volume = 131000;
                break;
            case 3:
                volume = 121000;
                break;
            case 4:
                volume = 111000;
                break;
            case 5:
                volume = 101000;
                break;
            case 6:
                volume = 91000;
                break;
            case 7:
                volume = 81000;
                break;
            case 8:
                volume = 71000;
                break;
            case 9:
                volume = 61000;
                break;
            case 10:
                volume = 51000;
                break;
            case 11:
                volume = 41000;
                break;
            case 12:
                volume = 31000;
                break;
            case 13:
                volume = 21000;
                break;
            case 14:
                volume = 11000;
                break;
            case 15:
                volume = 5000;
                break;
        }
    }
}
