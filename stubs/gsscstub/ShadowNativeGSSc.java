package gsscstub;

import com.cydenex.GSSc.NativeGSSc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stand-in for libGSSc's JNI side (NativeGSSc's native methods), as a Robolectric shadow listed
 * in robolectric.properties. entryPoint() runs the engine stand-in (GsscEngine) until endThread /
 * native_end; the text codec is UTF-8 text ending in a zero byte; the other methods give the
 * network, pan and playback-position state the stand-in keeps. No video is decoded or rendered
 * here, so the rendering and decoder settings have nothing to act on, sizes and decoder
 * statistics stay 0 and no frame can be saved.
 */
@Implements(NativeGSSc.class)
public class ShadowNativeGSSc {

    private static volatile GsscEngine engine;

    private static float xShift;
    private static float yShift;
    private static long audioPtsms;
    private static final int[] localKeyframe = new int[12];

    /**
     * Runs the engine until it is stopped; 0 after a stop, -1 when its ports are taken. Allocates
     * the 12 per-channel jitter and frame-rate slots the engine fills, as libGSSc does.
     */
    @Implementation
    protected static int entryPoint() {
        if (NativeGSSc.gitterChangeValue == null) {
            NativeGSSc.gitterChangeValue = new long[12];
            NativeGSSc.fpsValue = new float[12];
        }
        GsscEngine running = new GsscEngine();
        engine = running;
        int result = running.run();
        if (engine == running) {
            engine = null;
        }
        return result;
    }

    @Implementation
    protected static void native_start() {
        if (engine == null || !engine.isRunning()) {
            Thread thread = new Thread(ShadowNativeGSSc::entryPoint, "gsscstub-engine");
            thread.setDaemon(true);
            thread.start();
        }
    }

    @Implementation
    protected static void stop() {
        native_end();
    }

    @Implementation
    protected static int endThread(int isRestart) {
        native_end();
        return 0;
    }

    @Implementation
    protected static void native_end() {
        GsscEngine running = engine;
        if (running != null) {
            running.close();
        }
    }

    @Implementation
    protected static int native_get_thread_status() {
        GsscEngine running = engine;
        return running != null && running.isRunning() ? 1 : 0;
    }

    @Implementation
    protected static void native_start_callback() {
    }

    @Implementation
    protected static void native_set_close_op_to_GSSc(int status) {
    }

    /** The text as UTF-8 followed by a zero byte. */
    @Implementation
    protected static byte[] native_encode_UTF8_To_ourCodec(String utf8_input, int codecPhase) {
        byte[] text = (utf8_input == null ? "" : utf8_input).getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(text, text.length + 1);
    }

    /** The first codecPhase bytes up to the first zero byte, as UTF-8. */
    @Implementation
    protected static byte[] native_decode_ourCodec_To_UTF8(byte[] ourCodecByte, int codecPhase) {
        if (ourCodecByte == null) {
            return new byte[0];
        }
        int limit = Math.min(Math.max(codecPhase, 0), ourCodecByte.length);
        int end = 0;
        while (end < limit && ourCodecByte[end] != 0) {
            end++;
        }
        return Arrays.copyOf(ourCodecByte, end);
    }

    /** A token the camera can check: SHA-256 of "id:password:firebaseToken". */
    @Implementation
    protected static byte[] native_get_auth_token_by_id_password(String cameraID, String password, String firebaseToken) {
        try {
            return MessageDigest.getInstance("SHA-256")
                    .digest((cameraID + ":" + password + ":" + firebaseToken).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static String native_get_information(int kind, String paramater) {
        return "";
    }

    @Implementation
    protected static void native_set_h264(int value) {
    }

    @Implementation
    protected static void native_set_live_full_screen(int isFull) {
    }

    @Implementation
    protected static void native_gl_reInit() {
        xShift = 0;
        yShift = 0;
    }

    @Implementation
    protected static void native_gl_reInit_for_resume() {
    }

    @Implementation
    protected static void native_gl_set_local_playback(int full) {
    }

    @Implementation
    protected static void native_gl_create() {
        native_gl_reInit();
    }

    @Implementation
    protected static void native_gl_resize(int newWidth, int newHeight) {
    }

    @Implementation
    protected static void native_gl_move(float tmpx, float tmpy) {
        xShift += tmpx;
        yShift += tmpy;
    }

    @Implementation
    protected static void native_gl_scale(float newScale) {
    }

    @Implementation
    protected static float native_get_x_shift() {
        return xShift;
    }

    @Implementation
    protected static float native_get_y_shift() {
        return yShift;
    }

    /** Nothing to render: no video is decoded by the stand-in. */
    @Implementation
    protected static int native_gl_local_playback_render() {
        return 0;
    }

    @Implementation
    protected static int native_get_width() {
        return 0;
    }

    @Implementation
    protected static int native_get_height() {
        return 0;
    }

    @Implementation
    protected static int native_get_sdcardplay_keyframe(int status) {
        return localKeyframe[0];
    }

    @Implementation
    protected static int native_get_sdcardplay_currentInsertPtsms() {
        return (int) audioPtsms;
    }

    @Implementation
    protected static int native_get_sdcardplay_alredayDecodePtsms() {
        return (int) audioPtsms;
    }

    @Implementation
    protected static int native_get_sdcardplay_firstFramePtss() {
        return 0;
    }

    @Implementation
    protected static int native_get_camera_nat_type() {
        GsscState state = GsscState.get();
        synchronized (state) {
            GsscState.Camera camera = state.camera(state.connectedCamId);
            return camera == null ? 0 : camera.natType;
        }
    }

    @Implementation
    protected static int native_get_viewer_nat_type() {
        return GsscState.get().viewerNatType;
    }

    @Implementation
    protected static int native_get_viewer_upnp_status() {
        return GsscState.get().viewerUpnpStatus;
    }

    @Implementation
    protected static int native_get_network_connection() {
        return GsscState.get().networkConnection;
    }

    @Implementation
    protected static void native_to_gssc_playback_command_for_thread(int command, String parameter) {
    }

    @Implementation
    protected static int native_get_jitter_debug_fps() {
        return 0;
    }

    @Implementation
    protected static int native_get_jitter_debug_buffer_status() {
        return 0;
    }

    @Implementation
    protected static int native_get_jitter_decode_status() {
        return 0;
    }

    @Implementation
    protected static int native_get_jitter_debug_fps_WithChannel(int channel) {
        return 0;
    }

    @Implementation
    protected static int native_get_jitter_debug_buffer_status_WithChannel(int channel) {
        return 0;
    }

    @Implementation
    protected static void native_playback_command(int channel, int command, int localNo) {
    }

    @Implementation
    protected static void native_to_gssc_audio_ptsms_time(long ptsms) {
        audioPtsms = ptsms;
    }

    @Implementation
    protected static boolean native_checkCameraIsInLan(String serial) {
        GsscState state = GsscState.get();
        synchronized (state) {
            GsscState.Camera camera = state.camera(serial);
            return camera != null && camera.inLan;
        }
    }

    @Implementation
    protected static void native_set_local_keyframeNo(int channel, int keyframeNo) {
        if (channel >= 0 && channel < localKeyframe.length) {
            localKeyframe[channel] = keyframeNo;
        }
    }

    @Implementation
    protected static String native_getDoorbellPlaybackUrl(String camId) {
        return GsscState.get().doorbellPlaybackUrl;
    }

    @Implementation
    protected static void native_chage_network_for_sdcard(int netType) {
    }

    @Implementation
    protected static int native_collect_packets_result() {
        return GsscState.get().collectPacketsResult;
    }

    @Implementation
    protected static void native_set_local_finish_status(int taskId) {
    }

    /** No frame is ever rendered by the stand-in, so there is nothing to save. */
    @Implementation
    protected static int saveRGB565ToDisk(String utf8_path) {
        return -1;
    }

    @Implementation
    protected static void native_live_temp_path(String live, String temp) {
    }

    @Implementation
    protected static void dropbox_temp_path(String dropbox, String temp) {
    }
}
