package gsscstub;

import com.cydenex.GSSc.NativeGSSc;

import gsscstub.handlers.LiveVideoHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for libGSSc's JNI side (NativeGSSc's native methods), as a Robolectric shadow listed
 * in robolectric.properties. entryPoint() runs the engine stand-in (GsscEngine) until endThread
 * (or stop); native_end ends the session the app used (a call, a Dropbox file played) and leaves
 * the engine running. The text codec is UTF-8 text ending in a zero byte; the other methods give
 * the network, pan and playback-position state the stand-in keeps. A Dropbox recording (a
 * camera's .crf file: its H.264 stream, Annex B) is played as the engine plays the SD card's
 * files: its frames go to channel 0 through NativeGSSc's callbacks. No video is decoded or
 * rendered here, so the rendering and decoder settings have nothing to act on, sizes and decoder
 * statistics stay 0 and no frame can be saved.
 */
@Implements(NativeGSSc.class)
public class ShadowNativeGSSc {

    private static volatile GsscEngine engine;

    private static float xShift;
    private static float yShift;
    private static long audioPtsms;
    private static final int[] localKeyframe = new int[12];
    /** the Dropbox file that native_playback_command starts, and the thread playing it */
    private static volatile String dropboxFile;
    private static Thread dropboxStream;
    /** how long a file that is still downloading may stay as it is before it is played as it is */
    private static final long DOWNLOAD_WAIT_MS = 10_000;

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
        endThread(0);
    }

    /** Shuts the engine down: entryPoint returns. */
    @Implementation
    protected static int endThread(int isRestart) {
        native_end();
        GsscEngine running = engine;
        if (running != null) {
            running.close();
        }
        return 0;
    }

    /** Ends the app's session (the Dropbox file being played); the engine keeps serving. */
    @Implementation
    protected static void native_end() {
        playDropbox(null, 0);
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

    /** Kind 2, a Dropbox file: command 1 plays the file of dropbox_temp_path (length: its full size), 2 stops it. */
    @Implementation
    protected static void native_playback_command(int kind, int command, int length) {
        if (kind == 2 && (command == 1 || command == 2)) {
            playDropbox(command == 1 ? dropboxFile : null, length);
        }
    }

    /** Stops the Dropbox file being played, then plays path (none: null) on channel 0. */
    private static synchronized void playDropbox(String path, int length) {
        if (dropboxStream != null) {
            dropboxStream.interrupt();
            dropboxStream = null;
        }
        if (path != null) {
            dropboxStream = new Thread(() -> streamRecording(path, length), "gsscstub-dropbox");
            dropboxStream.setDaemon(true);
            dropboxStream.start();
        }
    }

    /**
     * Reads the recording (it may still be downloading) up to its full length, then hands its
     * frames to the app as the engine plays the SD card's files: the resolution of its sequence
     * parameter set, its access units five a second, then the end of the file.
     */
    private static void streamRecording(String path, int length) {
        try {
            byte[] data = readWhileDownloading(new File(path), length);
            List<byte[]> units = nalUnits(data);
            int[] size = null;
            List<byte[]> frame = new ArrayList<>();
            int frames = 0;
            for (int i = 0; i <= units.size(); i++) {
                int type = i < units.size() ? units.get(i)[0] & 0x1F : 0;
                boolean vclInFrame = frame.stream().anyMatch(unit -> (unit[0] & 0x1F) == 1 || (unit[0] & 0x1F) == 5);
                if (i == units.size() || vclInFrame && (type == 1 || type == 5 || type >= 6 && type <= 9)) {
                    if (vclInFrame && size != null) {
                        sendFrame(frame, frames++);
                    }
                    frame.clear();
                }
                if (i < units.size()) {
                    if (type == 7 && size == null) {
                        size = pictureSize(units.get(i));
                        NativeGSSc.callbackVideoMetadataWithChannel(size[0], size[1], 1, 0, 0);
                    }
                    frame.add(units.get(i));
                }
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            }
            NativeGSSc.callbackFilefinish(0);
        } catch (InterruptedException e) {
            // stopped
        } catch (IOException | RuntimeException e) {
            System.out.println("GSScStub: Dropbox file " + path + ": " + e);
        }
    }

    private static void sendFrame(List<byte[]> units, int number) throws InterruptedException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        boolean key = false;
        for (byte[] unit : units) {
            frame.write(new byte[]{0, 0, 0, 1}, 0, 4);
            frame.write(unit, 0, unit.length);
            key |= (unit[0] & 0x1F) == 5;
        }
        NativeGSSc.callbackVideoDataWithChannel(frame.toByteArray(), number * 1000 / LiveVideoHandler.RECORDING_FPS, key ? 1 : 0, 0);
        Thread.sleep(2);
    }

    /** The file's bytes once it has its full length (or has stopped growing). */
    private static byte[] readWhileDownloading(File file, int length) throws IOException, InterruptedException {
        long last = -1;
        long since = System.currentTimeMillis();
        while (file.length() < length && System.currentTimeMillis() - since < DOWNLOAD_WAIT_MS) {
            if (file.length() != last) {
                last = file.length();
                since = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The NAL units of an Annex B stream, without their start codes. */
    private static List<byte[]> nalUnits(byte[] data) {
        List<byte[]> units = new ArrayList<>();
        int start = -1;
        for (int i = 0; i + 2 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) {
                if (start >= 0) {
                    int end = i > start && data[i - 1] == 0 ? i - 1 : i;
                    units.add(Arrays.copyOfRange(data, start, end));
                }
                start = i + 3;
                i += 2;
            }
        }
        if (start >= 0 && start < data.length) {
            units.add(Arrays.copyOfRange(data, start, data.length));
        }
        units.removeIf(unit -> unit.length == 0);
        return units;
    }

    /** Width and height (pixels) of a sequence parameter set. */
    private static int[] pictureSize(byte[] sps) {
        ByteArrayOutputStream rbsp = new ByteArrayOutputStream();
        for (int i = 1; i < sps.length; i++) {
            if (!(i >= 3 && sps[i] == 3 && sps[i - 1] == 0 && sps[i - 2] == 0)) {
                rbsp.write(sps[i]);
            }
        }
        Bits in = new Bits(rbsp.toByteArray());
        int profile = in.u(8);
        in.u(16);
        in.ue();
        if (Arrays.asList(100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135).contains(profile)) {
            if (in.ue() == 3) {
                in.u(1);
            }
            in.ue();
            in.ue();
            in.u(1);
            if (in.u(1) == 1) {
                throw new IllegalArgumentException("scaling matrices are not read");
            }
        }
        in.ue();
        int pocType = in.ue();
        if (pocType == 0) {
            in.ue();
        } else if (pocType == 1) {
            in.u(1);
            in.ue();
            in.ue();
            for (int cycle = in.ue(); cycle > 0; cycle--) {
                in.ue();
            }
        }
        in.ue();
        in.u(1);
        int width = (in.ue() + 1) * 16;
        int heightUnits = in.ue() + 1;
        return new int[]{width, (2 - in.u(1)) * heightUnits * 16};
    }

    /** Reads bits, and exp-Golomb codes (a signed one read as unsigned: only skipped), from a byte array. */
    private static final class Bits {
        private final byte[] data;
        private int bit;

        Bits(byte[] data) {
            this.data = data;
        }

        int u(int count) {
            int value = 0;
            for (int i = 0; i < count; i++, bit++) {
                value = (value << 1) | (data[bit / 8] >> (7 - bit % 8) & 1);
            }
            return value;
        }

        int ue() {
            int zeros = 0;
            while (u(1) == 0) {
                zeros++;
            }
            return (1 << zeros) - 1 + u(zeros);
        }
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

    /** The Dropbox file that the next start plays (the engine keeps no copy at temp). */
    @Implementation
    protected static void dropbox_temp_path(String dropbox, String temp) {
        dropboxFile = dropbox;
    }
}
