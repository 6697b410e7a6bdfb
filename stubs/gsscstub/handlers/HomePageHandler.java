package gsscstub.handlers;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Part of the libGSSc stand-in: what the home's main page, the camera lists and the
 * add-camera pages send (the online status, 0x13, is GsscHandler's). Answered here: the LAN
 * search (0x0F, answered with type 16 as LocalData reads it) and the schedule list (0x78,
 * answered with 0x79 as OtherSettingsscheduleingData reads it).
 * The push registration of a home (0x88) and the get of the scene count and scenes (the scene
 * records are SceneHandler's) are first offered to the handlers after this one; when none of
 * them takes one, it is answered here from the state. The main page's get of the node count,
 * devices, rooms and groups is ZwaveDeviceHandler's.
 * <p>
 * Seeds 100000201 "New camera" (video password 123456, admin / admin1234), on the LAN and in no
 * home yet, which can be its own home (function bit 0x08 of byte 1): the camera a user adds.
 */
public class HomePageHandler implements Handler {

    public static final int GSS_MSG_LOCAL_SEARCH_REQ = 0x0F;
    public static final int GSS_MSG_LOCAL_SEARCH_REP = 16;
    public static final int GSS_MSG_GET_SCHEDULE_EVENTS_INFO = 0x78;
    public static final int GSS_MSG_REGISTER_TOKEN_WITH_CAMID = 0x88;
    private static final int TT_PUSH_TOKEN = 0xA5;
    private static final int TT_PUSH_EVENT = 0xA6;
    private static final int TT_DEVICE_ID = 0xD2;
    private static final int TT_SCHEDULE_EVENT = 0xF5;

    private static final int TAG_SCENE_INFO = 0xE3;
    private static final int TAG_SCENE_COUNT = 0xE4;
    private static final Set<Integer> SCENE_LISTS = new HashSet<>(Arrays.asList(TAG_SCENE_COUNT, TAG_SCENE_INFO));

    /** the handlers after this one, GsscHandler's generic one left out */
    private List<Handler> later;

    @Override
    public boolean handle(Request req, GsscEngine engine) throws Exception {
        switch (req.type) {
            case GSS_MSG_LOCAL_SEARCH_REQ:
                req.reply(localSearch());
                return true;
            case GSS_MSG_GET_SCHEDULE_EVENTS_INFO:
                if (!req.denied()) {
                    schedules(req);
                }
                return true;
            case GSS_MSG_REGISTER_TOKEN_WITH_CAMID:
                if (!answeredByLaterHandler(req, engine) && !req.denied()) {
                    req.camera().extra.put("push." + req.string(TT_DEVICE_ID) + "." + req.string(TT_PUSH_TOKEN),
                            req.intValue(TT_PUSH_EVENT, 0));
                    req.reply(Reply.to(req).ok().toBytes());
                }
                return true;
            case 0xFD:
                return !req.isSet() && scenes(req, engine);
            default:
                return false;
        }
    }

    /** Offers req to the handlers after this one; true when one of them took it. */
    private boolean answeredByLaterHandler(Request req, GsscEngine engine) throws Exception {
        if (later == null) {
            List<Handler> all = GsscEngine.loadHandlers();
            later = new ArrayList<>();
            boolean after = false;
            for (Handler handler : all.subList(0, all.size() - 1)) {
                if (after) {
                    later.add(handler);
                }
                after |= handler instanceof HomePageHandler;
            }
        }
        for (Handler handler : later) {
            if (handler.handle(req, engine)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cameras on the LAN: 0xAB 0xCD, the length of the whole message, version 1, type 16,
     * then for each camera element 1 (its ID as text) and element 2 (its IPv4 address).
     */
    private static byte[] localSearch() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(GSS_MSG_LOCAL_SEARCH_REP);
        for (GsscState.Camera camera : GsscState.get().cameras.values()) {
            if (camera.online && camera.inLan) {
                byte[] id = camera.id.getBytes(StandardCharsets.US_ASCII);
                out.write(1);
                out.write(id.length);
                out.write(id, 0, id.length);
                out.write(2);
                out.write(4);
                out.write(camera.lanIp, 0, 4);
            }
        }
        byte[] message = out.toByteArray();
        message[2] = (byte) (message.length >> 8);
        message[3] = (byte) message.length;
        return message;
    }

    /**
     * The camera's schedules, one element 0xF5 each: the text the camera keeps for it,
     * "action-status-method-weekdays-start-end-name".
     */
    private static void schedules(Request req) {
        Reply reply = Reply.to(req).ok();
        for (GsscState.Record schedule : req.camera().schedules.values()) {
            reply.add(TT_SCHEDULE_EVENT, new String(schedule.data, StandardCharsets.UTF_8));
        }
        req.reply(reply.toBytes());
    }

    /**
     * A get of the scene count and scenes (the main page's scene tab): the gateway's scenes, each
     * as the encoder a handler put under "gssc.get.227" (0xE3) in the state's extra gives it (see
     * ZwaveDeviceHandler), else as the bytes the gateway keeps for it.
     */
    @SuppressWarnings("unchecked")
    private boolean scenes(Request req, GsscEngine engine) throws Exception {
        Set<Integer> asked = new HashSet<>();
        for (Request.Tlv prop : req.props()) {
            asked.add(prop.type);
        }
        if (!asked.equals(SCENE_LISTS)) {
            return false;
        }
        if (answeredByLaterHandler(req, engine) || req.denied()) {
            return true;
        }
        GsscState.Camera gateway = req.camera();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Request.Tlv prop : req.props()) {
            Object encoder = GsscState.get().extra.get("gssc.get." + prop.type);
            byte[] elements;
            if (encoder instanceof BiFunction) {
                elements = ((BiFunction<GsscState.Camera, Request.Tlv, byte[]>) encoder).apply(gateway, prop);
            } else if (prop.type == TAG_SCENE_COUNT) {
                elements = Reply.element(prop.type, Request.intBytes(gateway.scenes.size()));
            } else {
                ByteArrayOutputStream records = new ByteArrayOutputStream();
                for (GsscState.Record scene : gateway.scenes.values()) {
                    byte[] element = Reply.element(prop.type, scene.data);
                    records.write(element, 0, element.length);
                }
                elements = records.toByteArray();
            }
            out.write(elements, 0, elements.length);
        }
        req.reply(Reply.to(req).ok().payload(out.toByteArray()).toBytes());
        return true;
    }

    @Override
    public void seed(GsscState state) {
        GsscState.Camera camera = state.addCamera("100000201", "New camera", "123456", "admin", "admin1234");
        camera.modelId = 40;
        camera.firmwareVersion = 100;
        camera.configVersion = 1;
        camera.functionBits[1] = 0x08;
        camera.lanIp = new byte[]{(byte) 192, (byte) 168, 1, 13};
    }
}
