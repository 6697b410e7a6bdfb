/*
 * Paces frame release against the wall clock. Each preRender call sleeps until the gap between
 * this and the previous presentation timestamp has passed since the previous call, and it records
 * the PlayMode that gap implied. The first call after construction or reset only stores the
 * reference time and timestamp. reset and destroyManager set flags that the 10 ms sleep loop
 * checks, so another thread can cut a wait short.
 */
package com.cydenex.svplayer.CorePlayer;

import android.util.Log;

public class SpeedManager {
    private static final String TAG = "SpeedManager";
    private final boolean printLog = false;
    private static final long ONE_SECOND = 1000L;

    public enum PlayMode {
        NORMAL,
        SPEED_UP,
        FAST_FORWARD
    }

    private long mFixedFrameDurationMs;
    /**
     * -1 marks that no frame has been seen yet, so the next preRender call only records a starting
     * point.
     */
    private long mPrevMonoMsForSpeedUp = -1L;
    private long mPrevPresentMsForSpeedUp;
    private boolean running = true;
    private boolean breakSleeping = false;
    private PlayMode playMode = PlayMode.NORMAL;

    /**
     * Integer division, so rate 30 gives 33 ms; a rate of 0 throws ArithmeticException.
     */
    public void setFixedPlaybackRate(int rate) {
        mFixedFrameDurationMs = ONE_SECOND / rate;
    }

    public void setFixedPlaybackRate(int rate, float fastForwardRatio) {
        // Division happens before scaling: rate 30 and ratio 0.5 give 1000/30 = 33, times 0.5 =
        // 16.5, truncated to 16.
        mFixedFrameDurationMs = (long)((ONE_SECOND/rate) * fastForwardRatio);
        Log.e(TAG,"setFixedPlaybackRate mFixedFrameDurationUsec:"+mFixedFrameDurationMs);
    }

    public void preRender(long presentationTimeUs, int countMS, float realSpeed) {
        if(!running) return;
        {
            if (mPrevMonoMsForSpeedUp == -1) {
                mPrevMonoMsForSpeedUp = System.currentTimeMillis();
                mPrevPresentMsForSpeedUp = presentationTimeUs;
                // Clears a break request left by reset, so later waits are not skipped.
                breakSleeping = false;
            } else {
                // Example: timestamps 1000 then 1040 with realSpeed 0.5 give a 20 ms target gap;
                // if 5 ms passed since the last call, sleepTime is 15.
                final long frameDelta = (long) ((presentationTimeUs - mPrevPresentMsForSpeedUp) * realSpeed);
                final long currentMs = System.currentTimeMillis();
                final long timeSpentMs = currentMs - mPrevMonoMsForSpeedUp;
                long sleepTime = frameDelta - timeSpentMs;
                // A factor below 1 shortens the gap and is reported as SPEED_UP; any factor of 1
                // or more reports NORMAL.
                if(realSpeed < 1){
                    playMode = PlayMode.SPEED_UP;
                }else{
                    playMode = PlayMode.NORMAL;
                }
                if (sleepTime > 0) {
                    // Sleep in short steps so reset() or destroyManager() can cut the wait short
                    long endMs = currentMs + sleepTime;
                    // The loop stops 10 ms before the deadline, so a sleepTime of 10 or less does
                    // not sleep at all.
                    while (running && System.currentTimeMillis() < endMs - 10 && !breakSleeping) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed, and the loop keeps waiting.
                            e.printStackTrace();
                        }
                    }
                }
                // Taken after the sleep, so the next gap is measured from when this frame was
                // released.
                mPrevMonoMsForSpeedUp = System.currentTimeMillis();
                mPrevPresentMsForSpeedUp = presentationTimeUs;
            }
        }
    }

    public void preRenderForFastForward(long presentationTimeUs, boolean mSawInputEOS) {
        if(!running) return;
        {
            if (mPrevMonoMsForSpeedUp == -1) {
                mPrevMonoMsForSpeedUp = System.currentTimeMillis();
                mPrevPresentMsForSpeedUp = presentationTimeUs;
                breakSleeping = false;
            } else {
                final long frameDelta = (presentationTimeUs - mPrevPresentMsForSpeedUp);
                final long currentMs = System.currentTimeMillis();
                final long timeSpentMs = currentMs - mPrevMonoMsForSpeedUp;
                long sleepTime = frameDelta - timeSpentMs;
                // A gap of 1300 ms or more is treated as a jump: the fixed 200 ms wait replaces
                // the full gap, about 190 ms after the loop's margin.
                if(frameDelta >= 1300){
                    playMode = PlayMode.FAST_FORWARD;
                    sleepTime = 200;
                }else{
                    playMode = PlayMode.NORMAL;
                }
                if (sleepTime > 0) {
                    long endMs = currentMs + sleepTime;
                    while (running && System.currentTimeMillis() < endMs - 10 && !breakSleeping) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mPrevMonoMsForSpeedUp = System.currentTimeMillis();
                mPrevPresentMsForSpeedUp = presentationTimeUs;
            }
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void destroyManager() {
        running = false;
    }

    /**
     * Also sets running back to true, so it undoes destroyManager.
     */
    public void reset() {
        breakSleeping = true;
        mFixedFrameDurationMs = 0;
        mPrevMonoMsForSpeedUp = -1;
        mPrevPresentMsForSpeedUp = 0;
        running = true;
    }
}
