package com.cydenex.svplayer;

/**
 * Hands the audio/video that GSSc delivers (NativeGSSc's callbacks) to the players. Each player
 * registers for its channel (VideoObserver.getChannel); a channel takes one observer at a time.
 * The calls without a channel address channel 0.
 */
public class VideoCenter implements VideoSubject {

    /** GSSc delivers at most 12 channels (NativeGSSc keeps 12 jitter and fps slots). */
    private static final int MAX_CHANNEL = 12;

    private static VideoCenter instance;

    private final VideoObserver[] observers = new VideoObserver[MAX_CHANNEL];
    private final JitterValueListener[] jitterListeners = new JitterValueListener[MAX_CHANNEL];

    /** Told of the jitter-buffer value GSSc measures for a channel. */
    public interface JitterValueListener {
        void onJitterValueChange(int jitterValue);

        int getChannel();
    }

    public static synchronized VideoCenter getInstance() {
        if (instance == null) {
            instance = new VideoCenter();
        }
        return instance;
    }

    /** Returns false when another observer already holds the observer's channel. */
    @Override
    public synchronized boolean register(VideoObserver observer) {
        int channel = observer.getChannel();
        if (channel < 0 || channel >= MAX_CHANNEL) {
            return false;
        }
        if (observers[channel] != null && observers[channel] != observer) {
            return false;
        }
        observers[channel] = observer;
        return true;
    }

    @Override
    public synchronized void unregister(VideoObserver observer) {
        for (int i = 0; i < MAX_CHANNEL; i++) {
            if (observers[i] == observer) {
                observers[i] = null;
            }
        }
    }

    /** A newer listener for the same channel takes the place of the old one. */
    public synchronized boolean register(JitterValueListener listener) {
        int channel = listener.getChannel();
        if (channel < 0 || channel >= MAX_CHANNEL) {
            return false;
        }
        jitterListeners[channel] = listener;
        return true;
    }

    private synchronized VideoObserver observer(int channel) {
        return channel >= 0 && channel < MAX_CHANNEL ? observers[channel] : null;
    }

    private synchronized JitterValueListener jitterListener(int channel) {
        return channel >= 0 && channel < MAX_CHANNEL ? jitterListeners[channel] : null;
    }

    public void notifyJitterValue(int value) {
        notifyJitterValueWithCannel(value, 0);
    }

    public void notifyJitterValueWithCannel(int value, int channel) {
        JitterValueListener listener = jitterListener(channel);
        if (listener != null) {
            listener.onJitterValueChange(value);
        }
    }

    @Override
    public void notifyVideoResolution(int width, int height, int sarWidth, int sarHeight) {
        notifyVideoResolutionWithCannel(width, height, sarWidth, sarHeight, 0);
    }

    @Override
    public void notifyVideoResolutionWithCannel(int width, int height, int sarWidth, int sarHeight, int channel) {
        VideoObserver observer = observer(channel);
        if (observer != null) {
            observer.onVideoResolution(width, height, sarWidth, sarHeight);
        }
    }

    @Override
    public void notifyVideoData(byte[] data, int size, int mediaDataGroupId) {
        notifyVideoDataWithCannel(data, size, mediaDataGroupId, 0);
    }

    @Override
    public void notifyVideoDataWithCannel(byte[] data, int size, int mediaDataGroupId, int channel) {
        VideoObserver observer = observer(channel);
        if (observer != null) {
            observer.onVideoRawData(data, size, mediaDataGroupId);
        }
    }

    @Override
    public void notifyAudioData(byte[] data, int size) {
        notifyAudioDataWithCannel(data, size, 0);
    }

    @Override
    public void notifyAudioDataWithCannel(byte[] data, int size, int channel) {
        VideoObserver observer = observer(channel);
        if (observer != null) {
            observer.onAudioRawData(data, size);
        }
    }

    /** The task id GSSc reports is the channel whose file has finished. */
    @Override
    public void notifyFileFinish(int channel) {
        VideoObserver observer = observer(channel);
        if (observer != null) {
            observer.onFileFinish(channel);
        }
    }

    @Override
    public void notifyFileFinishWithCannel(int buffLen, int channel) {
        notifyFileFinish(channel);
    }
}
