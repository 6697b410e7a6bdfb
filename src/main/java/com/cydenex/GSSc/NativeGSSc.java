/*
 * Declares the JNI bridge to the native GSSc library. It also has static callback methods that
 * forward video, audio, jitter and file-finish events to the VideoCenter singleton. The static
 * block loads the library and allocates two twelve-slot per-channel tables before any member is
 * used. GSScNativeManager drives the lifecycle: it runs entryPoint on a worker thread, polls
 * native_get_thread_status, and ends the loop with endThread and native_end.
 */
package com.cydenex.GSSc;

import android.util.Log;

import com.cydenex.svplayer.VideoCenter;

public class NativeGSSc {

    static {
        // Runs once, when the class is first initialized; if the library cannot be found this
        // throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("GSSc");
        // Twelve slots each, so the channel callbacks that store values accept channel numbers 0
        // to 11 only; a higher number throws ArrayIndexOutOfBoundsException.
        gitterChangeValue = new long[12];
        fpsValue = new float[12];
    }

    //gssc 開始程序
    public native static int entryPoint();
    public native static void native_set_live_full_screen(int isFull);
    public native static void native_gl_reInit();
    public native static void native_gl_reInit_for_resume();
    public native static void native_gl_set_local_playback(int full);
    public native static void native_gl_create();
    public native static void native_gl_resize(int width, int height);
    public native static void native_gl_move(float tmpx, float tmpy);
    public native static void native_gl_scale(float scale);
    public native static float native_get_x_shift();
    public native static float native_get_y_shift();

    public native static void native_start();
    public native static void stop();

    public native static void native_start_callback();
    public native static void native_set_close_op_to_GSSc(int status);
    /**
     * GSScNativeManager passes 1 here and then calls native_end when stopping.
     */
    public native static int endThread(int isRestart);
    public native static void native_end();

    public native static int native_gl_local_playback_render();

    public native static byte[] native_encode_UTF8_To_ourCodec(String utf8_input, int codecPhase);
    public native static byte[] native_decode_ourCodec_To_UTF8(byte[] ourCodecByte, int codecPhase);
    public native static byte[] native_get_auth_token_by_id_password(String cameraID, String password, String firebaseToken);
    public native static String native_get_information(int kind, String paramater);

    public native static void native_set_h264(int h264);

    /**
     * GSScNativeManager treats a value above zero as the native thread still alive, both to allow
     * a stop and to delay a restart.
     */
    public native static int native_get_thread_status();
    public native static int native_get_sdcardplay_keyframe(int status);
    public native static int native_get_sdcardplay_currentInsertPtsms();
    public native static int native_get_sdcardplay_alredayDecodePtsms();
    public native static int native_get_sdcardplay_firstFramePtss();

    public native static int native_get_width();
    public native static int native_get_height();
    public native static int native_get_camera_nat_type();
    public native static int native_get_viewer_nat_type();
    public native static int native_get_viewer_upnp_status();
    public native static int native_get_network_connection();
    public native static void native_to_gssc_playback_command_for_thread(int playbackCommand, String playbackParamater);
    public native static int native_get_jitter_debug_fps();
    public native static int native_get_jitter_debug_buffer_status();
    public native static int native_get_jitter_decode_status();
    public native static int native_get_jitter_debug_fps_WithChannel(int channel);
    public native static int native_get_jitter_debug_buffer_status_WithChannel(int channel);
    public native static void native_playback_command(int channel, int command, int localNo);
    public native static void native_to_gssc_audio_ptsms_time(long ptsms);

    public native static boolean native_checkCameraIsInLan(String serial);
    public native static void native_set_local_keyframeNo(int channel, int keyframeNo);

    public native static String native_getDoorbellPlaybackUrl(String camId);

    public native static void native_chage_network_for_sdcard(int netType);

    public native static int native_collect_packets_result();
    public native static void native_set_local_finish_status(int taskId);
    public native static int saveRGB565ToDisk(String utf8_path);

    public native static void native_live_temp_path(String livePath, String tempPath);
    public native static void dropbox_temp_path(String dropboxPath, String tempPath);

    /**
     * Hold the latest per-channel jitter and frame-rate values written by the channel callbacks
     * below; a reader sees whatever was stored last.
     */
    public static long[] gitterChangeValue;
    public static float[] fpsValue;
    /**
     * The channel-less callbacks forward straight to VideoCenter without touching the per-channel
     * tables.
     */
    public static void callbackGitterValue(int value) {
        VideoCenter.getInstance().notifyJitterValue(value);
    }

    public static void callbackVideoMetadata(int width, int height, int h264, int jpeg) {
        Log.i("NativeGSSc", "callbackVideoMetadata: width x height = " + width + "x" + height + ", isLan = " + h264 + ", isH264 = " + jpeg);
        VideoCenter.getInstance().notifyVideoResolution(width, height, h264, jpeg);
    }

    public static void callbackVideoData(byte[] data, int ptsms, int localNo) {
        // Logs every frame at debug level before forwarding; data must be non-null because its
        // length is logged.
        Log.d("NativeGSSc", "callbackVideoDataWithChannel: data = " + data.length + ", ptsms = " + ptsms + ", isKeyFrame = " + localNo);
        VideoCenter.getInstance().notifyVideoData(data, ptsms, localNo);
    }

    public static void callbackAudioData(byte[] data, int ptsms) {
        VideoCenter.getInstance().notifyAudioData(data, ptsms);
    }

    public static void callbackGitterValueWithChannel(int value, int channelNo) {
        //监听jitter变化值
        gitterChangeValue[channelNo] = value;
        // Stored first, so the table already holds the new value when VideoCenter is notified.
        VideoCenter.getInstance().notifyJitterValueWithCannel(value, channelNo);
    }

    public static void callbackVideoMetadataWithChannel(int width, int height, int h264, int jpeg, int channelNo) {
        VideoCenter.getInstance().notifyVideoResolutionWithCannel(width, height, h264, jpeg, channelNo);
    }

    public static void callbackVideoDataWithChannel(byte[] data, int ptsms, int localno, int channelNo) {
        // Forwards the frame unchanged; channelNo is not checked against the twelve-slot tables
        // here.
        VideoCenter.getInstance().notifyVideoDataWithCannel(data, ptsms, localno, channelNo);
    }

    public static void callbackAudioDataWithChannel(byte[] data, int ptsms, int channelNo) {
        VideoCenter.getInstance().notifyAudioDataWithCannel(data, ptsms, channelNo);
    }

    public static void callbackFilefinish(int taskId){
        VideoCenter.getInstance().notifyFileFinish(taskId);
    }

    public static void callbackFpsCountVaule(float value, int channelNo){
        // Only recorded in the table; unlike the other callbacks nothing is forwarded to
        // VideoCenter.
        fpsValue[channelNo] = value;
    }

}
