/*
 * Wraps the platform's echo canceller, gain control and noise suppressor for an audio session.
 * Built from a session id, it only turns on echo cancelling at once. Built from a context and an
 * AudioRecord, it does nothing until startAEC creates all three effects on the recorder's session,
 * enabling each only when the platform reports it available and the device has a microphone.
 * stopAEC disables and releases whichever effects exist, whichever constructor was used.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

public class EchoCanceler {
    private static final String TAG = "EchoCanceler-AEC";
    //audioRecord使用的采样频率，常用的有8k,16k
    private static final int SAMPLING_RATE = 8000;
    Context mContext;
    /**
     * AcousticEchoCanceler （AEC：回声消除）
     */
    AcousticEchoCanceler aec;
    /**
     * 自动增益控制(AGC : Auto Gain Control)
     * AGC 是数字信号系统中常用的改善声音品质的方法之一。AGC 的作用是为了补偿声音信号的衰减，
     * 通过电路控制使放大器的增益与输入信号的大小成反比，以使输出的声音保持稳定大小
     */
    AutomaticGainControl agc;

    /**
     * NC:噪声抑制 (noise suppression)
     */
    NoiseSuppressor ns;

    /**
     * Supplies the session id the effects attach to; set only by the second constructor.
     */
    AudioRecord audioRecord;

    /**
     * This constructor enables AEC at once and keeps no Context, so hasMicrophone and startAEC
     * must not be used on an instance built this way. create may return null on devices without
     * AEC, in which case AEC is left off.
     */
    public EchoCanceler(Context context , int audioSessionId) {
        super();
        Log.d(TAG, " svplayer id ========== " + audioSessionId);
        aec = AcousticEchoCanceler.create(audioSessionId);
        Log.d(TAG, "是否支持回声消除(EchoCanceler) ========== " + AcousticEchoCanceler.isAvailable());
        if (aec != null) {
            aec.setEnabled(true);
        }
    }

    /**
     * Stores the context for the microphone check and the recorder whose session the effects
     * attach to; no effect is created until startAEC.
     */
    public EchoCanceler(Context context, AudioRecord audioRecord) {
        this.mContext = context;
        this.audioRecord = audioRecord;
    }


    /**
     * 开启回声消除
     */
    public void startAEC() {
        // Needs an instance from the second constructor, because all three setters read the
        // recorder and the context.
        setAec();
        setAGC();
        setNC();
    }

    /**
     * 停止关闭声消除
     */
    public void stopAEC() {
        // Each effect is checked for null because create can return null, and an effect is absent
        // if its setter never ran; release frees the effect after it is disabled.
        if(aec != null) {
            aec.setEnabled(false);
            aec.release();
            Log.d(TAG, "EchoCanceler is Disable");
        }
        if(agc != null) {
            agc.setEnabled(false);
            agc.release();
            Log.d(TAG, "AGC is Disable");
        }
        if(ns != null) {
            ns.setEnabled(false);
            ns.release();
            Log.d(TAG, "AGC is Disable");
        }
    }

    private void setAec() {
        // create can return null when the effect can't be made. Enabling is tried only if AEC is
        // reported available and a microphone exists, and a wrong-state error is logged instead of
        // thrown.
        aec = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        boolean isAvailable = AcousticEchoCanceler.isAvailable();
        Log.d(TAG, "是否支持回声消除(EchoCanceler) ========== " + isAvailable);
        Log.d(TAG, "是否支持麦克风 ========== " + hasMicrophone());
        if (isAvailable && hasMicrophone()) {
            try {
                aec.setEnabled(true);
                Log.d(TAG, "AEC is Enable");
            } catch (IllegalStateException e) {
                Log.e(TAG, "setEnabled() in wrong state");
            }
        }
    }


    private void setAGC() {
        // Same pattern as setAec: created on the recorder's session, then enabled only when
        // available and a microphone exists.
        agc = AutomaticGainControl.create(audioRecord.getAudioSessionId());
        boolean isAvailable = AutomaticGainControl.isAvailable();
        Log.d(TAG, "是否支持自动增益控制(AGC) ========== " + isAvailable);
        if (isAvailable && hasMicrophone()) {
            try {
                agc.setEnabled(true);
                Log.d(TAG, "AGC is Enable");
            } catch (IllegalStateException e) {
                Log.e(TAG, "setEnabled() in wrong state");
            }
        }
    }

    private void setNC() {
        boolean isAvailable = NoiseSuppressor.isAvailable();
        Log.d(TAG, "是否支持噪声抑制器(NC) ========== " + isAvailable);
        // The effect is created even when it is reported unavailable; only enabling depends on
        // that check.
        ns = NoiseSuppressor.create(audioRecord.getAudioSessionId());
        if (isAvailable && hasMicrophone()) {
            try {
                ns.setEnabled(true);
                Log.d(TAG, "NC is Enable");
            } catch (IllegalStateException e) {
                Log.d(TAG, "setEnabled() in wrong state");
            }
        }
    }

    /**
     * 是否有麦克风
     */
    private boolean hasMicrophone() {
        // Reads the stored context, so it fails on an instance from the session-id constructor,
        // which stores none.
        PackageManager pmg = mContext.getPackageManager();
        return pmg.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
