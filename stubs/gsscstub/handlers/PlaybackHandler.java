package gsscstub.handlers;

import com.cydenex.GSSc.NativeGSSc;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import httpstub.HttpStub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Part of the libGSSc stand-in (playback and event history): what a camera does with its
 * recorded files and its event log.
 * - 0x50 plays a recorded file ("yyyyMMdd/HHmmss.crf" of record type 0 SD, 1 NAS, 2 time lapse):
 *   the reply 81 goes to port 6038, then the file's frames reach the app through NativeGSSc's
 *   callbacks on channel 0 as the engine delivers them (resolution, five frames per second of the
 *   recording, then the file-finish call).
 * - 0x52 stops the file being played (reply 83), 0xE9 changes its speed (reply 234), 0x9C deletes a
 *   recorded file given by its start time (reply 157); all replies on port 6038.
 * - Transparent property 0x0161 (record type, file name, target path) writes the file's thumbnail
 *   as a JPEG at the target path (an absolute path of the phone; anything else fails); property
 *   106 gives the event log by segments (with the event mask, property 108, as the camera keeps it:
 *   all kinds until one is set).
 * The doorbell cloud list's address (native_getDoorbellPlaybackUrl) is set to the HTTP stand-in.
 * Events are GsscState.Event: category (1 camera, 2 device, 3 room, 4 scene), nodeId the id,
 * value the event, data[0] the action.
 */
public class PlaybackHandler implements Handler {

    public static final int GSS_MSG_PLAYBACK_START_REQ = 0x50;
    public static final int GSS_MSG_PLAYBACK_STOP_REQ = 0x52;
    public static final int GSS_MSG_SDCARD_DELETE_REQ = 0x9C;
    public static final int GSS_MSG_FAST_FORWARD_REQ = 0xE9;
    private static final int TT_PLAY_MODE = 0x06;
    private static final int TT_FILE_PATH = 0x07;
    private static final int TT_LOGIN_BY_VIDEO_PASSWORD = 0xCB;
    private static final int PROP_EVENT_LOG = 106;
    private static final int PROP_EVENT_MASK = 108;
    private static final int PROP_PLAYBACK_ICON = 0x0161;
    private static final int REASON_NO_FILE = 20;
    /** events per segment of the event log */
    private static final int EVENTS_PER_SEGMENT = 50;
    /** all seven kinds of the event mask: system, recording, playback, camera, device, room, scene */
    private static final int ALL_EVENT_KINDS = 0x7F;
    private static final int FRAME_WIDTH = 320;
    private static final int FRAME_HEIGHT = 240;
    private static final int FRAMES_PER_SECOND = 5;

    /** the file being played, by camera ID */
    private static final Map<String, Thread> streams = new HashMap<>();

    @Override
    public boolean handle(Request req, GsscEngine engine) throws IOException {
        switch (req.type) {
            case GSS_MSG_PLAYBACK_START_REQ:
                play(req, engine);
                return true;
            case GSS_MSG_PLAYBACK_STOP_REQ:
                stopStream(req.camId());
                engine.push6038(Reply.to(req).ok().toBytes());
                return true;
            case GSS_MSG_FAST_FORWARD_REQ:
                engine.push6038(req.camera() == null ? Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes()
                        : Reply.to(req).ok().toBytes());
                return true;
            case GSS_MSG_SDCARD_DELETE_REQ:
                delete(req, engine);
                return true;
            case 0xFD:
                if (req.prop(PROP_PLAYBACK_ICON) != null) {
                    if (!req.denied()) {
                        thumbnail(req);
                    }
                    return true;
                }
                if (req.prop(PROP_EVENT_LOG) != null) {
                    if (!req.denied()) {
                        eventLog(req);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** The recording a file name ("yyyyMMdd/HHmmss.crf") of the type names, or null. */
    private static GsscState.Recording recording(GsscState.Camera camera, String fileName, int type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd/HHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            long time = format.parse(fileName.replace(".crf", "")).getTime() / 1000;
            GsscState.Recording recording = camera.recordings.get(time);
            return recording != null && recording.type == type ? recording : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private void play(Request req, GsscEngine engine) {
        GsscState.Camera camera = req.camera();
        Reply reply = Reply.to(req);
        if (camera == null || !camera.online) {
            engine.push6038(reply.fail(Reply.REASON_OFFLINE).toBytes());
            return;
        }
        boolean byVideoPassword = req.intValue(TT_LOGIN_BY_VIDEO_PASSWORD, 1) == 1;
        String password = req.password();
        if (byVideoPassword ? password == null || !password.equals(camera.videoPassword)
                : !camera.accepts(req.account(), password)) {
            engine.push6038(reply.fail(Reply.REASON_PASSWORD).toBytes());
            return;
        }
        GsscState.Recording recording = recording(camera, req.string(TT_FILE_PATH), req.intValue(TT_PLAY_MODE, 0));
        if (recording == null) {
            engine.push6038(reply.fail(REASON_NO_FILE).toBytes());
            return;
        }
        engine.push6038(reply.ok().toBytes());
        stopStream(camera.id);
        int channel = req.channel();
        Thread stream = new Thread(() -> stream(recording, channel), "gsscstub-playback-" + camera.id);
        stream.setDaemon(true);
        synchronized (streams) {
            streams.put(camera.id, stream);
        }
        stream.start();
    }

    private static void stopStream(String camId) {
        Thread stream;
        synchronized (streams) {
            stream = streams.remove(camId);
        }
        if (stream != null) {
            stream.interrupt();
        }
    }

    /**
     * The frames of a recording as the engine hands them to the app (H.264 as the live stand-in
     * makes it, LiveVideoHandler.H264: a key frame each second), faster than real time, then the end of
     * the file.
     */
    private static void stream(GsscState.Recording recording, int channel) {
        try {
            Thread.sleep(100);
            NativeGSSc.callbackVideoMetadataWithChannel(FRAME_WIDTH, FRAME_HEIGHT, 1, 0, channel);
            for (int frame = 0; frame < recording.seconds * FRAMES_PER_SECOND; frame++) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                boolean key = frame % FRAMES_PER_SECOND == 0;
                byte[] video = key ? LiveVideoHandler.H264.keyFrame(FRAME_WIDTH, FRAME_HEIGHT)
                        : LiveVideoHandler.H264.skipFrame(FRAME_WIDTH, FRAME_HEIGHT, frame % FRAMES_PER_SECOND);
                NativeGSSc.callbackVideoDataWithChannel(video, frame * 1000 / FRAMES_PER_SECOND, key ? 1 : 0, channel);
                Thread.sleep(2);
            }
            NativeGSSc.callbackFilefinish(channel);
        } catch (InterruptedException e) {
            // stopped
        } catch (RuntimeException e) {
            System.out.println("GSScStub: playback of " + recording.time + ": " + e);
        }
    }

    private void delete(Request req, GsscEngine engine) {
        GsscState.Camera camera = req.camera();
        if (camera == null || !camera.online) {
            engine.push6038(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
            return;
        }
        if (!camera.accepts(req.account(), req.password())) {
            engine.push6038(Reply.to(req).fail(Reply.REASON_LOGIN).toBytes());
            return;
        }
        long time;
        try {
            time = Long.parseLong(req.string(TT_FILE_PATH));
        } catch (NumberFormatException e) {
            time = -1;
        }
        GsscState.Recording recording = camera.recordings.get(time);
        if (recording == null || recording.type != req.intValue(TT_PLAY_MODE, 0)) {
            engine.push6038(Reply.to(req).fail(REASON_NO_FILE).toBytes());
            return;
        }
        camera.recordings.remove(time);
        engine.push6038(Reply.to(req).ok().toBytes());
    }

    /** Writes the thumbnail of the file named in property 0x0161 (type, name, path) at the path. */
    private void thumbnail(Request req) throws IOException {
        byte[] value = req.prop(PROP_PLAYBACK_ICON).value;
        int type = value.length > 0 ? value[0] : 0;
        int nameEnd = 1;
        while (nameEnd < value.length && value[nameEnd] != 0) {
            nameEnd++;
        }
        int pathEnd = nameEnd + 1;
        while (pathEnd < value.length && value[pathEnd] != 0) {
            pathEnd++;
        }
        String fileName = new String(value, 1, nameEnd - 1, StandardCharsets.UTF_8);
        String path = nameEnd + 1 <= pathEnd ? new String(value, nameEnd + 1, pathEnd - nameEnd - 1, StandardCharsets.UTF_8) : "";
        GsscState.Recording recording = recording(req.camera(), fileName, type);
        File file = new File(path);
        if (recording == null || !file.isAbsolute()) {
            req.reply(Reply.to(req).fail(REASON_NO_FILE).toBytes());
            return;
        }
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((recording.time % 3600) / 3600f, 0.5f, 0.8f)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ImageIO.write(image, "jpg", file);
        req.reply(Reply.to(req).ok().toBytes());
    }

    /**
     * The segments begin..end-1 of the camera's event log (property 106: begin and end as 4-byte
     * numbers), oldest first, each as property 106: segment number, 4 unused bytes, then 8 bytes
     * per event (category, id, event, action, time little-endian); and the event mask (108).
     */
    private void eventLog(Request req) {
        GsscState.Camera camera = req.camera();
        ByteBuffer range = ByteBuffer.wrap(req.prop(PROP_EVENT_LOG).value);
        int begin = range.remaining() >= 4 ? range.getInt() : 0;
        int end = range.remaining() >= 4 ? range.getInt() : begin + 1;
        List<GsscState.Event> events = new ArrayList<>(camera.events);
        events.sort((a, b) -> Long.compare(a.time, b.time));
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int segment = Math.max(0, begin); segment < end && segment * EVENTS_PER_SEGMENT < events.size(); segment++) {
            List<GsscState.Event> part = events.subList(segment * EVENTS_PER_SEGMENT,
                    Math.min(events.size(), (segment + 1) * EVENTS_PER_SEGMENT));
            ByteBuffer records = ByteBuffer.allocate(8 + part.size() * 8);
            records.putInt(segment).putInt(part.size());
            for (GsscState.Event event : part) {
                records.put((byte) event.category).put((byte) event.nodeId).put((byte) event.value)
                        .put(event.data.length > 0 ? event.data[0] : 0);
                records.order(ByteOrder.LITTLE_ENDIAN).putInt((int) event.time).order(ByteOrder.BIG_ENDIAN);
            }
            byte[] element = Reply.element(PROP_EVENT_LOG, records.array());
            payload.write(element, 0, element.length);
        }
        byte[] element = Reply.element(PROP_EVENT_MASK, GsscState.get().setting(camera, PROP_EVENT_MASK, new byte[4]));
        payload.write(element, 0, element.length);
        req.reply(Reply.to(req).ok().payload(payload.toByteArray()).toBytes());
    }

    private static GsscState.Event event(long time, int category, int id, int event, int action) {
        GsscState.Event e = new GsscState.Event(time, category, id, event);
        e.data = new byte[]{(byte) action};
        return e;
    }

    /**
     * The seeded camera 100000002 also records to a NAS and in time lapse (function bits 1 and 5
     * of byte 2, and bit 3: its whole event log in one request), and keeps an event log of three
     * days around its recordings of 1 March 2024.
     */
    @Override
    public void seed(GsscState state) {
        // the doorbell cloud's list is on the HTTP stand-in (httpstub.routes.DropboxDoorbellRoutes) when it runs
        String http = System.getProperty(HttpStub.BASE_PROPERTY);
        if (http != null) {
            state.doorbellPlaybackUrl = http + "/doorbell/playback";
        }
        // a device logs every kind of event until the app sets its event mask
        state.defaults.put(PROP_EVENT_MASK, device -> Request.intBytes(ALL_EVENT_KINDS));
        GsscState.Camera camera = state.camera("100000002");
        if (camera == null) {
            return;
        }
        camera.functionBits[2] |= (1 << 1) | (1 << 3) | (1 << 5);
        camera.nasMounted = true;
        for (int i = 0; i < 3; i++) {
            long nas = 1709294400L + i * 600;
            camera.recordings.put(nas, new GsscState.Recording(nas, 1));
            long lapse = 1709301600L + i * 3600;
            camera.recordings.put(lapse, new GsscState.Recording(lapse, 2));
        }
        camera.events.add(event(1709114400L, 1, 0, 1, 4));
        camera.events.add(event(1709287200L, 1, 0, 5, 4));
        camera.events.add(event(1709287500L, 1, 0, 13, 10));
        camera.events.add(event(1709290800L, 1, 1, 4, 11));
        camera.events.add(event(1709370000L, 1, 0, 12, 10));
        camera.events.add(event(1709456400L, 1, 0, 2, 4));
    }
}
