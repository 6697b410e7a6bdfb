package gsscstub.handlers;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the libGSSc stand-in: what a camera or gateway does with the settings, push,
 * user, backup and firmware commands of the settings screens.
 * - Version-one settings: video (get 0x0B / set 0x0D), mobile stream (get 0x11 / set 0x15), alarm
 *   push (get 138 / set 140), date and time (get 0x80 / set 0x82), SD card schedule (get 0x74 /
 *   set 0x76). A set stores its elements, a get answers the stored ones (reply = command + 1);
 *   each group holds the device's defaults until a set, on any camera, whenever it was added.
 * - Reboot (0x84): the device goes offline for a moment and comes back (port 6039).
 * - Transparent (0xFD) user accounts of a gateway (properties 250 add, 251 remove, 252 change,
 *   253 one, 254 all, 255 count; each account is the 100-byte record UserAccountInfo reads, kept
 *   in User.data), backup and restore (0x101 - 0x107), firmware upgrade (0x120 - 0x123, 0x12A,
 *   0x125) and the set of the recording status (0x33 SD card, 0x5A NAS; its get is the generic
 *   store's, with the device's default), the numbers BackupRestoreRequestDataFactory and
 *   FWUpgradeRequestDataFactory send.
 *   0x105 - 0x107 (261 - 263) and 0x120 / 0x121 (288 / 289) are also Z-Wave and thermostat
 *   properties of other handlers: this handler takes them only in the requests of its own
 *   factories (see transparent). Other transparent properties go to the gssc handler's generic
 *   store.
 */
public class DeviceSettingsHandler implements Handler {

    public static final int GET_VIDEO = 0x0B;
    public static final int SET_VIDEO = 0x0D;
    public static final int SET_MOBILE = 0x15;
    public static final int GET_MOBILE = 0x11;
    public static final int GET_SD_SCHEDULE = 0x74;
    public static final int SET_SD_SCHEDULE = 0x76;
    public static final int GET_DATE_TIME = 0x80;
    public static final int SET_DATE_TIME = 0x82;
    public static final int REBOOT = 0x84;
    public static final int GET_PUSH_ALARM = 138;
    public static final int SET_PUSH_ALARM = 140;

    /** date and time elements: time zone, daylight saving on, its rule, up time, current time */
    public static final int TIME_ZONE = 112;
    public static final int DAYLIGHT = 113;
    public static final int DST_RULE = 114;
    public static final int UP_TIME = 115;
    public static final int CURRENT_TIME = 116;

    /** elements of a version-one request that address it rather than carry a setting */
    private static final int[] HEADER_ELEMENTS = {1, 2, 3, 14, 15};

    public static final int PROP_USER_AUTHORITY = 249;
    public static final int PROP_USER_ADD = 250;
    public static final int PROP_USER_REMOVE = 251;
    public static final int PROP_USER_CHANGE = 252;
    public static final int PROP_USER_ONE = 253;
    public static final int PROP_USER_ALL = 254;
    public static final int PROP_USER_COUNT = 255;
    public static final int USER_RECORD_LENGTH = 100;

    public static final int PROP_AUTO_BACKUP = 0x101;
    public static final int PROP_BACKUP_NOW = 0x102;
    public static final int PROP_RESTORE = 0x103;
    public static final int PROP_PROGRESS = 0x104;
    public static final int PROP_RESTORE_FROM = 0x105;
    public static final int PROP_RESTORE_ACCOUNT = 0x106;
    public static final int PROP_RESTORE_PASSWORD = 0x107;

    public static final int PROP_FW_URL = 0x120;
    public static final int PROP_SFTP_SERVER = 0x121;
    public static final int PROP_SFTP_FILE_NAME = 0x12A;
    public static final int PROP_ZWAVE_FW_UPGRADE = 0x125;
    /** the upgrade progress message (port 6038): status and percentage */
    public static final int UPGRADE_PROGRESS = 0x1a;
    public static final int TT_UPGRADE_STATUS = 0x1e;
    public static final int TT_UPGRADE_PERCENT = 0x1f;
    /** upgrade statuses: passed, downloading, erasing and writing the flash, finished; errors of the file, model, download */
    public static final int UPGRADE_PASSED = 0, UPGRADE_DOWNLOADING = 1, UPGRADE_ERASING = 2, UPGRADE_WRITING = 3,
            UPGRADE_FINISHED = 4, UPGRADE_FILE_ERROR = 6, UPGRADE_MODEL_ERROR = 7, UPGRADE_DOWNLOAD_ERROR = 9;
    /** the recording status of the SD card and the NAS (1 records, 0 stopped; a set of -1 leaves it) */
    public static final int PROP_SD_RECORDING = 0x33;
    public static final int PROP_NAS_RECORDING = 0x5A;
    /** the firmware version among the video settings */
    public static final int VIDEO_FIRMWARE = 0x2F;

    /** failed reasons: a wrong login of the gateway restored from; no backup of it; no such user */
    public static final int REASON_REMOTE_PASSWORD = 20;
    public static final int REASON_NO_BACKUP = 2;
    public static final int REASON_NO_USER = 3;

    /** state keys of this handler (Camera.extra, GsscState.extra) */
    public static final String VIDEO = "settings.video";
    public static final String MOBILE = "settings.mobile";
    public static final String PUSH_ALARM = "settings.pushAlarm";
    public static final String DATE_TIME = "settings.dateTime";
    public static final String SD_SCHEDULE = "settings.sdSchedule";
    public static final String PROGRESS = "settings.progress";
    public static final String UPGRADES = "settings.upgrades";
    /** GsscState.extra: the backups kept for each gateway, by its ID */
    public static final String BACKUPS = "settings.backups";

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        switch (req.type) {
            case GET_VIDEO:
                // the video settings are read without a login
                GsscState.Camera camera = req.camera();
                if (camera == null || !camera.online) {
                    req.reply(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
                } else {
                    get(req, elements(camera, VIDEO), null);
                }
                return true;
            case SET_VIDEO:
                return set(req, VIDEO);
            case GET_MOBILE:
                GsscState.Camera mobile = req.camera();
                if (mobile == null || !mobile.online) {
                    req.reply(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
                } else {
                    get(req, elements(mobile, MOBILE), null);
                }
                return true;
            case SET_MOBILE:
                return set(req, MOBILE);
            case GET_PUSH_ALARM:
                if (!req.denied()) {
                    get(req, elements(req.camera(), PUSH_ALARM), null);
                }
                return true;
            case SET_PUSH_ALARM:
                return set(req, PUSH_ALARM);
            case GET_DATE_TIME:
                if (!req.denied()) {
                    get(req, elements(req.camera(), DATE_TIME), null);
                }
                return true;
            case SET_DATE_TIME:
                return set(req, DATE_TIME);
            case GET_SD_SCHEDULE:
                if (!req.denied()) {
                    get(req, elements(req.camera(), SD_SCHEDULE), askedTypes(req));
                }
                return true;
            case SET_SD_SCHEDULE:
                return set(req, SD_SCHEDULE);
            case REBOOT:
                if (!req.denied()) {
                    reboot(req, engine);
                }
                return true;
            case GsscHandler.GSS_MSG_TRANSPARENT_REQ:
                return transparent(req, engine);
            default:
                return false;
        }
    }

    /** A camera's elements of one settings group (type -> value): the device's defaults until a set. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, byte[]> elements(GsscState.Camera camera, String group) {
        return (Map<Integer, byte[]>) camera.extra.computeIfAbsent(group, key -> defaults(camera, group));
    }

    /** Answers the stored elements (only the asked ones when asked is not null). */
    private static void get(Request req, Map<Integer, byte[]> stored, Integer[] asked) {
        Reply reply = legacyReply(req);
        if (asked == null) {
            stored.forEach(reply::add);
        } else {
            for (Integer type : asked) {
                if (stored.containsKey(type)) {
                    reply.add(type, stored.get(type));
                }
            }
        }
        req.reply(reply.camId(req.camId()).toBytes());
    }

    /**
     * The start of a version-one reply: channel and response code first, the camera ID to be added
     * last (the hand-written parsers stop reading 4 bytes before the end of a message).
     */
    private static Reply legacyReply(Request req) {
        return new Reply(req.type + 1).channel(req.channel()).ok();
    }

    private static Integer[] askedTypes(Request req) {
        return req.tlvs.stream().map(tlv -> tlv.type).filter(type -> !isHeader(type)).distinct().toArray(Integer[]::new);
    }

    private static boolean isHeader(int type) {
        return Arrays.stream(HEADER_ELEMENTS).anyMatch(header -> header == type);
    }

    /** Stores the elements of a set request in the group and answers it. */
    private static boolean set(Request req, String group) {
        if (req.denied()) {
            return true;
        }
        Map<Integer, byte[]> stored = elements(req.camera(), group);
        for (Request.Tlv tlv : req.tlvs) {
            if (group.equals(DATE_TIME) && tlv.type == DST_RULE) {
                // the rule is set as six numbers and reported as their text, "m-w-d-m-w-d"
                StringBuilder rule = new StringBuilder();
                for (byte b : tlv.value) {
                    rule.append(rule.length() == 0 ? "" : "-").append(b & 0xFF);
                }
                stored.put(DST_RULE, (rule + "\0").getBytes(StandardCharsets.US_ASCII));
            } else if (!isHeader(tlv.type)) {
                stored.put(tlv.type, tlv.value);
            }
        }
        req.reply(legacyReply(req).camId(req.camId()).toBytes());
        return true;
    }

    /** The device restarts: offline now, online again a little later. */
    private static void reboot(Request req, GsscEngine engine) {
        GsscState.Camera camera = req.camera();
        req.reply(legacyReply(req).camId(camera.id).toBytes());
        GsscState.get().setOnline(camera.id, false);
        engine.schedule(2000, () -> GsscState.get().setOnline(camera.id, true));
    }

    /** The transparent requests of this handler; false leaves the others to the next handler. */
    private boolean transparent(Request req, GsscEngine engine) {
        List<Request.Tlv> props = props(req);
        Request.Tlv first = props.isEmpty() ? null : props.get(0);
        if (first == null) {
            return false;
        }
        int prop = first.type;
        boolean users = prop >= PROP_USER_AUTHORITY && prop <= PROP_USER_COUNT && props.size() == 1;
        // Numbers shared with other handlers, told apart by the payload: 0x105 - 0x107 come only after
        // 0x103 (alone, 261 is a Z-Wave device's wake-up information, 262 / 263 a room's
        // thermostat schedule); the firmware URL (0x120) comes in a set, while 288 only asks for a
        // node's same-security list; the SFTP server (0x121) comes with the file name (0x12A),
        // while 289 reads or sets a node's association groups.
        boolean backup = prop >= PROP_AUTO_BACKUP && prop <= PROP_PROGRESS;
        boolean firmware = prop == PROP_FW_URL && req.isSet() || prop == PROP_ZWAVE_FW_UPGRADE
                || prop == PROP_SFTP_SERVER && req.prop(PROP_SFTP_FILE_NAME) != null;
        boolean recording = (prop == PROP_SD_RECORDING || prop == PROP_NAS_RECORDING) && req.isSet();
        if (!users && !backup && !firmware && !recording) {
            return false;
        }
        if (req.denied()) {
            return true;
        }
        GsscState.Camera camera = req.camera();
        if (users) {
            users(req, camera, first);
        } else if (backup) {
            backup(req, camera, prop);
        } else if (recording) {
            for (Request.Tlv status : props) {
                if (status.asInt() != -1) {
                    camera.settings.put(status.type, status.value);
                }
            }
            req.reply(Reply.to(req).ok().toBytes());
        } else {
            upgrade(req, camera, engine);
        }
        return true;
    }

    /**
     * The properties in element 249, each a 2-byte type and length (Request.props() ends at a
     * property of type 0xFE, the user list's).
     */
    private static List<Request.Tlv> props(Request req) {
        List<Request.Tlv> props = new ArrayList<>();
        byte[] value = req.bytes(249);
        for (int pos = 0; value != null && pos + 4 <= value.length; ) {
            int length = ((value[pos + 2] & 0xFF) << 8) | (value[pos + 3] & 0xFF);
            int end = Math.min(pos + 4 + length, value.length);
            props.add(new Request.Tlv(((value[pos] & 0xFF) << 8) | (value[pos + 1] & 0xFF), Arrays.copyOfRange(value, pos + 4, end)));
            pos = end;
        }
        return props;
    }

    private static void users(Request req, GsscState.Camera camera, Request.Tlv prop) {
        Reply reply = Reply.to(req);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        switch (prop.type) {
            case PROP_USER_ADD: {
                int id = 1;
                while (camera.users.containsKey(id)) {
                    id++;
                }
                byte[] record = ByteBuffer.allocate(USER_RECORD_LENGTH).putInt(id)
                        .put(Arrays.copyOf(prop.value, USER_RECORD_LENGTH - 4)).array();
                record[76] = (byte) id;
                camera.users.put(id, user(record));
                write(payload, PROP_USER_ONE, record);
                break;
            }
            case PROP_USER_CHANGE: {
                byte[] record = Arrays.copyOf(prop.value, USER_RECORD_LENGTH);
                int id = ByteBuffer.wrap(record).getInt();
                if (!camera.users.containsKey(id)) {
                    req.reply(reply.fail(REASON_NO_USER).toBytes());
                    return;
                }
                camera.users.put(id, user(record));
                break;
            }
            case PROP_USER_REMOVE:
                if (camera.users.remove(prop.asInt()) == null) {
                    req.reply(reply.fail(REASON_NO_USER).toBytes());
                    return;
                }
                break;
            case PROP_USER_ONE: {
                GsscState.User user = camera.users.get(prop.asInt());
                if (user == null) {
                    req.reply(reply.fail(REASON_NO_USER).toBytes());
                    return;
                }
                write(payload, PROP_USER_ONE, user.data);
                break;
            }
            case PROP_USER_ALL:
                for (GsscState.User user : camera.users.values()) {
                    write(payload, PROP_USER_ALL, user.data);
                }
                break;
            case PROP_USER_COUNT:
                write(payload, PROP_USER_COUNT, Request.intBytes(camera.users.size()));
                break;
            default: {
                // the authority of the user logged in (or of the user asked for)
                int authority = 0;
                for (GsscState.User user : camera.users.values()) {
                    if (prop.asInt() == 0 ? user.account.equals(req.account()) : user.id == prop.asInt()) {
                        authority = user.authority;
                    }
                }
                if (prop.asInt() == 0 && req.account() != null && req.account().equals(camera.adminAccount)) {
                    authority = 255;
                }
                write(payload, PROP_USER_AUTHORITY, Request.intBytes(authority));
                break;
            }
        }
        reply.ok();
        if (payload.size() > 0) {
            reply.payload(payload.toByteArray());
        }
        req.reply(reply.toBytes());
    }

    /** A user from its record: name at 4, password at 26 (22 bytes each), authority at 60, ID at 76. */
    public static GsscState.User user(byte[] record) {
        GsscState.User user = new GsscState.User(record[76] & 0xFF, text(record, 4, 22), text(record, 26, 22), record[60] & 0xFF);
        user.data = record;
        return user;
    }

    private static String text(byte[] record, int from, int length) {
        int end = from;
        while (end < from + length && record[end] != 0) {
            end++;
        }
        return new String(record, from, end - from, StandardCharsets.UTF_8);
    }

    private static void write(ByteArrayOutputStream out, int type, byte[] value) {
        byte[] element = Reply.element(type, value);
        out.write(element, 0, element.length);
    }

    /** What a backup keeps of a gateway. */
    private static final class Backup {
        final Map<Integer, byte[]> settings;
        final Map<Integer, GsscState.User> users;
        final Map<String, Object> groups = new HashMap<>();

        Backup(GsscState.Camera camera) {
            settings = new HashMap<>(camera.settings);
            users = new TreeMap<>(camera.users);
            for (String group : new String[]{VIDEO, MOBILE, PUSH_ALARM, DATE_TIME, SD_SCHEDULE}) {
                groups.put(group, new TreeMap<>(elements(camera, group)));
            }
        }

        void restoreTo(GsscState.Camera camera) {
            camera.settings.clear();
            camera.settings.putAll(settings);
            camera.users.clear();
            camera.users.putAll(users);
            groups.forEach((group, values) -> camera.extra.put(group, new TreeMap<>((Map<?, ?>) values)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Backup> backups() {
        return (Map<String, Backup>) GsscState.get().extra.computeIfAbsent(BACKUPS, key -> new HashMap<String, Backup>());
    }

    private static void backup(Request req, GsscState.Camera camera, int prop) {
        Reply reply = Reply.to(req);
        Request.Tlv value = req.prop(prop);
        if (prop == PROP_AUTO_BACKUP && req.isSet()) {
            camera.settings.put(PROP_AUTO_BACKUP, value.value);
            req.reply(reply.ok().payload(Reply.element(PROP_AUTO_BACKUP, new byte[]{0})).toBytes());
        } else if (prop == PROP_AUTO_BACKUP || prop == PROP_PROGRESS) {
            byte[] stored = prop == PROP_AUTO_BACKUP ? camera.settings.getOrDefault(PROP_AUTO_BACKUP, Request.intBytes(0))
                    : Request.intBytes((Integer) camera.extra.getOrDefault(PROGRESS, 0));
            req.reply(reply.ok().payload(Reply.element(prop, stored)).toBytes());
        } else if (prop == PROP_BACKUP_NOW) {
            backups().put(camera.id, new Backup(camera));
            camera.extra.put(PROGRESS, 100);
            req.reply(reply.ok().toBytes());
        } else if (prop == PROP_RESTORE) {
            String from = string(req.prop(PROP_RESTORE_FROM));
            GsscState.Camera source = GsscState.get().camera(from);
            Backup backup = backups().get(from);
            if (source == null || !source.accepts(string(req.prop(PROP_RESTORE_ACCOUNT)), string(req.prop(PROP_RESTORE_PASSWORD)))) {
                req.reply(reply.fail(REASON_REMOTE_PASSWORD).toBytes());
            } else if (backup == null) {
                req.reply(reply.fail(REASON_NO_BACKUP).toBytes());
            } else {
                backup.restoreTo(camera);
                camera.extra.put(PROGRESS, 100);
                req.reply(reply.ok().toBytes());
            }
        } else {
            req.reply(reply.fail(REASON_NO_BACKUP).toBytes());
        }
    }

    private static String string(Request.Tlv tlv) {
        return tlv == null ? "" : tlv.asString();
    }

    /**
     * The device takes the image it is told of and reports its progress on port 6038: the request
     * passed, then for an image at a URL (PROP_FW_URL) it downloads it (with the share read),
     * erases and writes the flash and, finished, restarts on the image's version; a failed
     * download, an image of another model or anything but an image ends in that error instead.
     * An image is the text "firmware|config <client model id> <version>" (httpstub's
     * FirmwareIndexRoutes.image writes them). The SFTP and Z-Wave upgrades report their progress only.
     * The requests are listed (Camera.extra UPGRADES) for the tests.
     */
    @SuppressWarnings("unchecked")
    private static void upgrade(Request req, GsscState.Camera camera, GsscEngine engine) {
        Map<Integer, String> request = new TreeMap<>();
        for (Request.Tlv tlv : props(req)) {
            request.put(tlv.type, tlv.value.length == 4 && tlv.type == PROP_ZWAVE_FW_UPGRADE ? String.valueOf(tlv.asInt()) : tlv.asString());
        }
        ((List<Map<Integer, String>>) camera.extra.computeIfAbsent(UPGRADES, key -> new ArrayList<>())).add(request);
        req.reply(Reply.to(req).ok().toBytes());
        String url = request.get(PROP_FW_URL);
        if (url == null) {
            progress(camera, engine, new int[][]{{UPGRADE_PASSED, 0}, {UPGRADE_DOWNLOADING, 50}, {UPGRADE_FINISHED, 100}}, null);
            return;
        }
        Thread download = new Thread(() -> install(camera, engine, url), "gsscstub-upgrade-" + camera.id);
        download.setDaemon(true);
        download.start();
    }

    /** Downloads the image at url (off the state lock), checks it and reports each step. */
    private static void install(GsscState.Camera camera, GsscEngine engine, String url) {
        List<int[]> steps = new ArrayList<>();
        steps.add(new int[]{UPGRADE_PASSED, 0});
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try {
            URL address = new URL(url);
            if (!address.getHost().equals("127.0.0.1")) {
                // the stand-in reaches this machine only (the HTTP stand-in); elsewhere is unreachable
                throw new IOException("no route to " + address.getHost());
            }
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    image.write(buffer, 0, n);
                    steps.add(new int[]{UPGRADE_DOWNLOADING, length > 0 ? image.size() * 100 / length : 0});
                }
            }
        } catch (IOException | RuntimeException e) {
            steps.add(new int[]{UPGRADE_DOWNLOAD_ERROR, 0});
            progress(camera, engine, steps.toArray(new int[0][]), null);
            return;
        }
        String[] header = new String(image.toByteArray(), StandardCharsets.US_ASCII).split("\\s+");
        String model = camera.clientModelId.isEmpty() ? String.valueOf(camera.modelId) : camera.clientModelId;
        if (header.length < 3 || !header[0].matches("firmware|config") || !header[2].matches("\\d{1,9}")) {
            steps.add(new int[]{UPGRADE_FILE_ERROR, 0});
            progress(camera, engine, steps.toArray(new int[0][]), null);
        } else if (!header[1].equals(model)) {
            steps.add(new int[]{UPGRADE_MODEL_ERROR, 0});
            progress(camera, engine, steps.toArray(new int[0][]), null);
        } else {
            steps.add(new int[]{UPGRADE_ERASING, 100});
            steps.add(new int[]{UPGRADE_WRITING, 100});
            steps.add(new int[]{UPGRADE_FINISHED, 100});
            int version = Integer.parseInt(header[2]);
            progress(camera, engine, steps.toArray(new int[0][]), () -> {
                if (header[0].equals("config")) {
                    camera.configVersion = version;
                } else {
                    camera.firmwareVersion = version;
                    elements(camera, VIDEO).put(VIDEO_FIRMWARE, (version + "\0").getBytes(StandardCharsets.US_ASCII));
                }
                // the device restarts on the new image
                GsscState.get().setOnline(camera.id, false);
                engine.schedule(2000, () -> GsscState.get().setOnline(camera.id, true));
            });
        }
    }

    /** Sends the progress messages (status, percentage) half a second apart; then runs done, if any. */
    private static void progress(GsscState.Camera camera, GsscEngine engine, int[][] steps, Runnable done) {
        for (int i = 0; i < steps.length; i++) {
            int[] step = steps[i];
            boolean last = i == steps.length - 1;
            engine.schedule(500L * (i + 1), () -> {
                engine.push6038(new Reply(UPGRADE_PROGRESS).channel(1)
                        .add(TT_UPGRADE_STATUS, new byte[]{(byte) step[0]}).add(TT_UPGRADE_PERCENT, new byte[]{(byte) step[1]})
                        .camId(camera.id).toBytes());
                if (last && done != null) {
                    done.run();
                }
            });
        }
    }

    /** What a camera holds in a settings group before anything is set (its model, card and firmware). */
    private static Map<Integer, byte[]> defaults(GsscState.Camera camera, String group) {
        Map<Integer, byte[]> values = new TreeMap<>();
        switch (group) {
            case VIDEO:
                values.put(0x20, Request.intBytes(1280));
                values.put(0x21, Request.intBytes(720));
                values.put(0x22, new byte[]{15});
                values.put(0x23, new byte[]{1});
                values.put(0x24, new byte[]{0});
                values.put(0x25, new byte[]{1});
                values.put(0x26, new byte[]{1});
                values.put(0x27, new byte[]{1});
                values.put(0x28, new byte[]{0});
                values.put(0x29, new byte[]{1});
                values.put(0x2A, new byte[]{(byte) camera.modelId});
                values.put(0x2D, new byte[]{(byte) (camera.sdMounted ? 1 : 0)});
                values.put(VIDEO_FIRMWARE, (camera.firmwareVersion + "\0").getBytes(StandardCharsets.US_ASCII));
                values.put(134, new byte[]{(byte) (5 - 128)});
                break;
            case MOBILE:
                values.put(0x20, Request.intBytes(320));
                values.put(0x21, Request.intBytes(240));
                values.put(0x22, new byte[]{10});
                values.put(0x23, new byte[]{1});
                values.put(0x30, new byte[]{1});
                break;
            case PUSH_ALARM:
                values.put(0x86, Request.intBytes(1));
                values.put(0xA8, Request.intBytes(0));
                values.put(0xA9, Request.intBytes(0));
                break;
            case DATE_TIME:
                values.put(TIME_ZONE, Request.intBytes(22));
                values.put(DAYLIGHT, Request.intBytes(0));
                values.put(DST_RULE, "3-5-0-10-5-0\0".getBytes(StandardCharsets.US_ASCII));
                values.put(UP_TIME, Request.intBytes(3600));
                values.put(CURRENT_TIME, "2024-03-01 10:00:00\0".getBytes(StandardCharsets.US_ASCII));
                break;
            case SD_SCHEDULE:
                values.put(149, Request.intBytes(1));
                values.put(150, Request.intBytes(0));
                values.put(151, Request.intBytes(30436));
                values.put(152, Request.intBytes(20120));
                values.put(153, Request.intBytes(1));
                break;
            default:
                break;
        }
        return values;
    }

    @Override
    public void seed(GsscState state) {
        // time lapse (transparent properties, kept in the generic store): off, every 10 s, 15 fps
        state.defaults.put(109, camera -> Request.intBytes(0));
        state.defaults.put(110, camera -> Request.intBytes(10));
        state.defaults.put(111, camera -> Request.intBytes(15));
        // a camera records to its SD card and NAS while they are mounted
        state.defaults.put(PROP_SD_RECORDING, camera -> Request.intBytes(camera.sdMounted ? 1 : 0));
        state.defaults.put(PROP_NAS_RECORDING, camera -> Request.intBytes(camera.nasMounted ? 1 : 0));
        houseModeDefault(state);
    }

    /** A gateway reports home (1) as its house mode (0xF1, generic store) until one is set. */
    private static void houseModeDefault(GsscState state) {
        state.defaults.put(0xF1, camera -> Request.intBytes(1));
    }
}
