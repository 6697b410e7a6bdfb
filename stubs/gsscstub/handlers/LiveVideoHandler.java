package gsscstub.handlers;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.cydenex.GSSc.NativeGSSc;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the libGSSc stand-in: live video, PTZ presets, talk-back, local recordings
 * and doorbells.
 * - 0x03 live (play mode 9) is answered by the gssc handler; once the channel is open the stream
 *   runs through NativeGSSc's callbacks, as libGSSc calls them: the size, then every 100 ms one
 *   H.264 frame of a plain grey picture of that size (a key frame each second: SPS, PPS and an
 *   IDR slice; between them P slices that skip every macroblock) and 100 ms of silent u-law
 *   audio, until 0x05 closes the channel; a camera that goes offline drops it (0xF2 on 6038
 *   with the channel). The frames fit the 512-byte buffers of the decoder the app gets under
 *   Robolectric.
 * - 0x09 local recording on/off (elements 0xB0 name, 0xE4 folder, 0xE5 channel, 0x08 switch):
 *   the stream of the channel goes to folder/start_Recording.db (tables Recording and ESFrame);
 *   when it stops it is listed in the app's Recording_all_info.db, where local playback finds it.
 * - 0x07 talk-back on/off: the mic state comes back on 6038 (message 0x8F, element 0xB1);
 *   0x90 carries the phone's u-law audio; the doorbell or camera counts the bytes it got.
 * - 0x21 PTZ: element 0x33 goes to a preset, 0x34 stores one (the current position, or the x and
 *   y given); 0x23 the five presets (reply 36, elements 0x2D-0x31: y, x, little-endian). These
 *   carry no camera ID: they act on the camera whose live video is open on the channel.
 * - 0xFD record 123: preset names (a set, with the admin login, stores one; a get answers all
 *   five).
 * - 0xFD property 0x0160: the doorbell stops ringing; ring() rings one.
 * Seeds 100000003 "PTZ Camera" (IC731, model 131) and 100000004 "Doorbell" (model 211).
 */
public class LiveVideoHandler implements Handler {

    public static final String PTZ_CAMERA = "100000003";
    public static final String DOORBELL = "100000004";
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    public static final String PRESETS = "live.presets";
    public static final String POSITION = "live.position";
    public static final String RINGING = "live.ringing";
    public static final String TALK = "live.talk";
    public static final String TALK_BYTES = "live.talkBytes";
    /** the preset names (byte[5][], the name bytes as the app encodes them) */
    public static final String NAMES = "live.presetNames";
    private static final String STREAMS = "live.streams";
    private static final int FPS = 10;
    /** the frames a second of a camera's recordings */
    public static final int RECORDING_FPS = 5;
    private static final int FRAME_MS = 1000 / FPS;
    private static final int TT_PLAY_MODE = 0x06;
    private static final int PLAY_MODE_LIVE = 9;
    private static final int TT_SWITCH = 0x08;
    private static final int TT_CAMERA_NAME = 0xB0;
    private static final int TT_VIDEO_PARAMS = 0xE4;
    private static final int TT_GOP = 0xE5;
    private static final int TT_MIC_STATUS = 0xB1;
    private static final int TT_GOTO_PRESET = 0x33;
    private static final int TT_SET_PRESET = 0x34;
    private static final int TT_PRESET_1 = 0x2D;
    private static final int TT_PATROL_INFO = 123;
    private static final int TAG_DOORBELL_RING_STOP = 0x0160;
    private static final int MSG_TWO_WAY_AUDIO = 0x07;
    private static final int MSG_LOCAL_RECORDING = 0x09;
    private static final int MSG_MIC_STATUS = 0x8F;
    private static final int MSG_DISCONNECT = 0xF2;
    private static final int MSG_TALK_AUDIO = 0x90;
    private static final int MSG_PTZ = 0x21;
    private static final int MSG_GET_PRESETS = 0x23;

    private final GsscHandler gssc = new GsscHandler();

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        switch (req.type) {
            case GsscHandler.GSS_MSG_PLAY_REQ:
                if (req.intValue(TT_PLAY_MODE, PLAY_MODE_LIVE) != PLAY_MODE_LIVE) {
                    return false;
                }
                gssc.handle(req, engine);
                GsscState.Camera camera = req.camera();
                if (camera != null && Integer.valueOf(PLAY_MODE_LIVE).equals(camera.connections.get(req.channel()))) {
                    startStream(engine, camera, req.channel());
                }
                return true;
            case GsscHandler.GSS_MSG_STOP_REQ:
                Stream stopped = streams().remove(req.channel());
                if (stopped != null) {
                    stopped.stopRecording();
                }
                return false;
            case MSG_TWO_WAY_AUDIO:
                talk(req, engine);
                return true;
            case MSG_TALK_AUDIO:
                Stream talking = streams().get(req.channel());
                if (talking != null) {
                    Map<String, Object> extra = talking.camera.extra;
                    extra.put(TALK_BYTES, (Integer) extra.getOrDefault(TALK_BYTES, 0) + req.data.length);
                }
                return true;
            case MSG_LOCAL_RECORDING:
                record(req);
                return true;
            case MSG_PTZ:
                ptz(req);
                return true;
            case MSG_GET_PRESETS:
                presets(req);
                return true;
            case GsscHandler.GSS_MSG_TRANSPARENT_REQ:
                if (req.prop(TT_PATROL_INFO) != null) {
                    // the app asks for the names without a login, and changes them with the admin's
                    GsscState.Camera named = req.camera();
                    if (req.isSet() ? !req.denied() : named != null && named.online) {
                        names(req);
                    } else if (!req.isSet()) {
                        req.reply(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
                    }
                    return true;
                }
                GsscState.Camera bell = req.camera();
                if (req.isSet() && req.prop(TAG_DOORBELL_RING_STOP) != null && bell != null && bell.online
                        && bell.accepts(req.account(), req.password())) {
                    bell.extra.remove(RINGING);
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The doorbell is pressed: it rings until a phone answers (property 0x0160), and the push that
     * announces the call is returned as Firebase hands it to the app (the C2DM RECEIVE broadcast).
     */
    public static Intent ring(String camId) {
        GsscState state = GsscState.get();
        String name;
        synchronized (state) {
            GsscState.Camera bell = state.camera(camId);
            bell.extra.put(RINGING, Boolean.TRUE);
            name = bell.name;
        }
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("camID", camId).putExtra("camName", name).putExtra("msg", "alarm_triggered")
                .putExtra("triggerEvents", "2").putExtra("playback", "")
                .putExtra("timestamp", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()));
    }

    /* ---------------- live stream ---------------- */

    @SuppressWarnings("unchecked")
    private static Map<Integer, Stream> streams() {
        return (Map<Integer, Stream>) GsscState.get().extra.computeIfAbsent(STREAMS, k -> new HashMap<Integer, Stream>());
    }

    private static void startStream(GsscEngine engine, GsscState.Camera camera, int channel) {
        Stream old = streams().put(channel, new Stream(engine, camera, channel));
        if (old != null) {
            old.stopRecording();
        }
        // sar width 1: the camera is on the phone's LAN (less buffering)
        NativeGSSc.callbackVideoMetadataWithChannel(WIDTH, HEIGHT, camera.inLan ? 1 : 0, 0, channel);
        engine.schedule(FRAME_MS, streams().get(channel));
    }

    private static final class Stream implements Runnable {
        final GsscEngine engine;
        final GsscState.Camera camera;
        final int channel;
        final byte[] silence = new byte[8 * FRAME_MS];
        int frame;
        Recording recording;

        Stream(GsscEngine engine, GsscState.Camera camera, int channel) {
            this.engine = engine;
            this.camera = camera;
            this.channel = channel;
            Arrays.fill(silence, (byte) 0xFF);
        }

        @Override
        public void run() {
            if (streams().get(channel) != this || !engine.isRunning()) {
                return;
            }
            if (!camera.online) {
                // the camera is gone: the connection drops and the app is told (channel, end mark)
                streams().remove(channel);
                camera.connections.remove(channel);
                stopRecording();
                engine.push6038(new Reply(MSG_DISCONNECT).channel(channel).camId(camera.id).add(0xFE, new byte[]{0}).toBytes());
                return;
            }
            int pts = frame * FRAME_MS;
            boolean key = frame % FPS == 0;
            byte[] video = key ? H264.keyFrame(WIDTH, HEIGHT) : H264.skipFrame(WIDTH, HEIGHT, frame % FPS);
            NativeGSSc.callbackVideoDataWithChannel(video, pts, key ? 1 : 0, channel);
            NativeGSSc.callbackAudioDataWithChannel(silence, pts, channel);
            if (key) {
                NativeGSSc.callbackFpsCountVaule(FPS, channel);
            }
            if (recording != null) {
                recording.write(1, video, pts, key);
                recording.write(0, silence, pts, false);
            }
            frame++;
            engine.schedule(FRAME_MS, this);
        }

        void stopRecording() {
            if (recording != null) {
                recording.close();
                recording = null;
            }
        }
    }

    /* ---------------- local recording ---------------- */

    private static void record(Request req) {
        Stream stream = streams().get(req.intValue(TT_GOP, 0));
        if (stream == null || !stream.camera.id.equals(req.camId())) {
            return;
        }
        boolean on = req.intValue(TT_SWITCH, 0) == 1;
        if (on && stream.recording == null) {
            stream.recording = new Recording(new File(req.string(TT_VIDEO_PARAMS)), stream.camera.id, req.string(TT_CAMERA_NAME));
        } else if (!on) {
            stream.stopRecording();
        }
    }

    /** A recording as libGSSc writes it: one SQLite file of frames, listed when it is closed. */
    private static final class Recording {
        final File folder;
        final String camId;
        final String name;
        final long start = System.currentTimeMillis() / 1000;
        final SQLiteDatabase db;
        int frames;
        long bytes;
        long lastPts;

        Recording(File folder, String camId, String name) {
            this.folder = folder;
            this.camId = camId;
            this.name = name == null ? "" : name;
            folder.mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(new File(folder, start + "_Recording.db"), null);
            db.execSQL("CREATE TABLE IF NOT EXISTS Recording (ID INTEGER PRIMARY KEY, IsVideo INTEGER, PtsTimeMs INTEGER,"
                    + " Data Blob, isKeyFrame INTEGER, DataLen INTEGER, FrameNo INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS ESFrame (ID INTEGER PRIMARY KEY, Height INTEGER, Width INTEGER)");
            db.execSQL("INSERT OR REPLACE INTO ESFrame (ID, Height, Width) VALUES (1, ?, ?)", new Object[]{HEIGHT, WIDTH});
        }

        void write(int isVideo, byte[] data, long pts, boolean key) {
            ContentValues values = new ContentValues();
            values.put("IsVideo", isVideo);
            values.put("PtsTimeMs", pts);
            values.put("Data", data);
            values.put("isKeyFrame", key ? 1 : 0);
            values.put("DataLen", data.length);
            values.put("FrameNo", ++frames);
            db.insert("Recording", null, values);
            bytes += data.length;
            lastPts = pts;
        }

        void close() {
            db.close();
            // files/<camId> -> the app's databases/Recording_all_info.db
            File list = new File(folder.getParentFile().getParentFile(), "databases/Recording_all_info.db");
            list.getParentFile().mkdirs();
            SQLiteDatabase info = SQLiteDatabase.openOrCreateDatabase(list, null);
            info.execSQL("CREATE TABLE IF NOT EXISTS Recording_info_db (ID INTEGER PRIMARY KEY, CamId TEXT, StartTime INTEGER,"
                    + " EndTime INTEGER, FileLen INTEGER, CameraName TEXT, IsH264 INTEGER)");
            info.execSQL("INSERT INTO Recording_info_db (CamId, StartTime, EndTime, FileLen, CameraName, IsH264)"
                    + " VALUES (?, ?, ?, ?, ?, 1)", new Object[]{camId, start, start + lastPts / 1000, bytes, name});
            info.close();
        }
    }

    /* ---------------- talk-back ---------------- */

    private static void talk(Request req, GsscEngine engine) {
        Stream stream = streams().get(req.channel());
        if (stream == null) {
            return;
        }
        int on = req.intValue(TT_SWITCH, 0);
        stream.camera.extra.put(TALK, on == 1);
        // the state first, and the end mark (FE 01 00) the app's own messages carry: the app
        // stops reading these elements a few bytes before the length field's end
        engine.push6038(new Reply(MSG_MIC_STATUS).add(TT_MIC_STATUS, new byte[]{(byte) on}).channel(req.channel())
                .add(0xFE, new byte[]{0}).toBytes());
    }

    /* ---------------- PTZ ---------------- */

    private static int[][] presetsOf(GsscState.Camera camera) {
        return (int[][]) camera.extra.computeIfAbsent(PRESETS, k -> new int[5][2]);
    }

    private static int[] positionOf(GsscState.Camera camera) {
        return (int[]) camera.extra.computeIfAbsent(POSITION, k -> new int[2]);
    }

    private static void ptz(Request req) {
        Stream stream = streams().get(req.channel());
        if (stream == null) {
            return;
        }
        int[][] presets = presetsOf(stream.camera);
        int[] position = positionOf(stream.camera);
        byte[] go = req.bytes(TT_GOTO_PRESET);
        byte[] set = req.bytes(TT_SET_PRESET);
        if (go != null && go.length > 0 && (go[0] & 0xFF) < presets.length) {
            int[] preset = presets[go[0] & 0xFF];
            position[0] = preset[0];
            position[1] = preset[1];
        } else if (set != null && set.length > 0 && (set[0] & 0xFF) < presets.length) {
            int[] preset = presets[set[0] & 0xFF];
            preset[0] = set.length >= 3 ? set[1] & 0xFF : position[0];
            preset[1] = set.length >= 3 ? set[2] & 0xFF : position[1];
        }
    }

    private static void presets(Request req) {
        Stream stream = streams().get(req.channel());
        if (stream == null) {
            req.reply(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
            return;
        }
        Reply reply = Reply.to(req).ok();
        int[][] presets = presetsOf(stream.camera);
        for (int i = 0; i < presets.length; i++) {
            reply.add(TT_PRESET_1 + i, new byte[]{(byte) presets[i][1], (byte) presets[i][0], 0, 0});
        }
        req.reply(reply.toBytes());
    }

    /** Names of the five presets: records 123 of the preset index (4 bytes), the name and a zero. */
    private static void names(Request req) {
        GsscState.Camera camera = req.camera();
        byte[][] names = (byte[][]) camera.extra.computeIfAbsent(NAMES, k -> new byte[5][0]);
        Reply reply = Reply.to(req).ok();
        byte[] record = req.prop(TT_PATROL_INFO).value;
        if (req.isSet()) {
            if (record.length > 0 && (record[0] & 0xFF) < names.length) {
                int end = record.length;
                while (end > 1 && record[end - 1] == 0) {
                    end--;
                }
                names[record[0] & 0xFF] = Arrays.copyOfRange(record, 1, end);
            }
        } else {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int i = 0; i < names.length; i++) {
                byte[] value = new byte[names[i].length + 5];
                value[3] = (byte) i;
                System.arraycopy(names[i], 0, value, 4, names[i].length);
                byte[] element = Reply.element(TT_PATROL_INFO, value);
                all.write(element, 0, element.length);
            }
            reply.payload(all.toByteArray());
        }
        req.reply(reply.toBytes());
    }

    @Override
    public void seed(GsscState state) {
        GsscState.Camera ptz = state.addCamera(PTZ_CAMERA, "PTZ Camera", "123456", "admin", "admin1234");
        ptz.modelId = 131;
        ptz.firmwareVersion = 100;
        ptz.configVersion = 1;
        // byte 3 bit 4: preset names
        ptz.functionBits[3] = 0x10;
        int[][] presets = presetsOf(ptz);
        for (int i = 0; i < presets.length; i++) {
            presets[i][0] = 20 + 40 * i;
            presets[i][1] = 10 + 20 * i;
        }
        byte[][] names = new byte[5][];
        for (int i = 0; i < names.length; i++) {
            names[i] = ("Preset " + (i + 1)).getBytes(StandardCharsets.UTF_8);
        }
        ptz.extra.put(NAMES, names);
        GsscState.Camera bell = state.addCamera(DOORBELL, "Doorbell", "123456", "admin", "admin1234");
        bell.modelId = 211;
        bell.firmwareVersion = 100;
        bell.configVersion = 1;
    }

    /**
     * A camera's recording of that many seconds as it keeps it in a .crf file (what it uploads to
     * Dropbox): the H.264 stream of its live video, five frames a second, a key frame each second.
     */
    public static byte[] recording(int seconds) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (byte[] video : recordingFrames(seconds)) {
            file.write(video, 0, video.length);
        }
        return file.toByteArray();
    }

    /** The frames of such a recording (Annex B), one access unit each, RECORDING_FPS a second. */
    public static List<byte[]> recordingFrames(int seconds) {
        List<byte[]> frames = new ArrayList<>();
        for (int frame = 0; frame < seconds * RECORDING_FPS; frame++) {
            frames.add(frame % RECORDING_FPS == 0 ? H264.keyFrame(WIDTH, HEIGHT)
                    : H264.skipFrame(WIDTH, HEIGHT, frame % RECORDING_FPS));
        }
        return frames;
    }

    /**
     * The smallest H.264 (Baseline) a decoder takes for a plain grey picture: every macroblock of
     * the key frame is I_16x16 with DC prediction and no residual (one byte, 0x27, each), and the
     * frames between key frames are P slices that skip every macroblock. Sizes are multiples of 16.
     */
    static final class H264 {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int bits;

        static byte[] keyFrame(int width, int height) {
            int mbs = (width / 16) * (height / 16);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            H264 sps = new H264();
            sps.u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                    .ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
            sps.nal(frame, 0x67);
            H264 pps = new H264();
            pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se0().se0().se0().u(1, 0).u(1, 0).u(1, 0);
            pps.nal(frame, 0x68);
            // IDR slice: first mb 0, type I (7), pps 0, frame_num 0, idr_pic_id 0, no output of
            // prior pictures 0, long term 0, qp delta 0; then the macroblocks
            H264 idr = new H264();
            idr.ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se0();
            for (int i = 0; i < mbs; i++) {
                idr.u(8, 0x27);
            }
            idr.nal(frame, 0x65);
            return frame.toByteArray();
        }

        static byte[] skipFrame(int width, int height, int frameNum) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // first mb 0, type P (5), pps 0, frame_num, no ref override, no list change,
            // no adaptive marking, qp delta 0, then one skip run over every macroblock
            H264 p = new H264();
            p.ue(0).ue(5).ue(0).u(4, frameNum).u(1, 0).u(1, 0).u(1, 0).se0().ue((width / 16) * (height / 16));
            p.nal(frame, 0x41);
            return frame.toByteArray();
        }

        H264 u(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++bits == 8) {
                    out.write(current);
                    current = 0;
                    bits = 0;
                }
            }
            return this;
        }

        H264 ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        /** se(v) of 0. */
        H264 se0() {
            return ue(0);
        }

        /** Stop bit, alignment, start code, header byte and the payload with emulation prevention. */
        void nal(ByteArrayOutputStream frame, int header) {
            u(1, 1);
            while (bits != 0) {
                u(1, 0);
            }
            frame.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros == 2 && (b & 0xFF) <= 3) {
                    frame.write(3);
                    zeros = 0;
                }
                frame.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
        }
    }
}
