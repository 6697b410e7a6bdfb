package gsscstub;

import gsscstub.handlers.GsscHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Stand-in for the state of the cameras and gateways that libGSSc (the vendor's engine) reaches:
 * what each device would hold, kept in memory for the life of the process (an engine restart
 * keeps it). The engine's handlers read and change it while holding its lock (the dispatcher
 * takes it around every handle() call); code outside a handler uses synchronized (state).
 *
 * Each handler may seed the devices it needs in Handler.seed(state), which runs once when the
 * state is made, the gssc handler's first. The gssc handler seeds two devices:
 *   100000001 "Gateway" (video password 123456, admin admin / admin1234, Z-Wave gateway)
 *   100000002 "Camera"  (video password 123456, admin admin / admin1234, SD card)
 */
public class GsscState {

    /** One camera or gateway, found by its 9-digit ID. */
    public static class Camera {
        public final String id;
        public String name;
        /** the password viewers need for the video (CameraData.password) */
        public String videoPassword;
        /** the admin login (CameraData.save_account / save_password) */
        public String adminAccount;
        public String adminPassword;
        public boolean online = true;
        /** on the phone's LAN (native_checkCameraIsInLan) */
        public boolean inLan = true;
        public int modelId;
        public int functionVersion;
        public int functionUsage;
        public byte[] functionBits = new byte[7];
        public int firmwareVersion;
        public int configVersion;
        public String clientModelId = "";
        public int natType = 1;
        /** the LAN address reported to the locate servers */
        public byte[] lanIp = {(byte) 192, (byte) 168, 1, 10};
        public byte[] wanIp = {(byte) 198, 51, 100, 10};
        /** command ids listed in the supported-types reply (SupportModelData) */
        public List<Integer> supportedCommands = new ArrayList<>();
        /** SD card / NAS ready for playback (record types 0 SD, 1 NAS, 2 time lapse) */
        public boolean sdMounted = true;
        public boolean nasMounted = false;
        /** settings by property type (the version-two types inside tag 249) */
        public final Map<Integer, byte[]> settings = new HashMap<>();
        /** open connections: channel -> play mode (9 live, 0/1/2 file lists) */
        public final Map<Integer, Integer> connections = new TreeMap<>();
        public final Map<Integer, Node> nodes = new TreeMap<>();
        public final Map<Integer, Room> rooms = new TreeMap<>();
        public final Map<Integer, Record> scenes = new TreeMap<>();
        public final Map<Integer, Record> groups = new TreeMap<>();
        public final Map<Integer, Record> hotkeys = new TreeMap<>();
        public final Map<Integer, Record> schedules = new TreeMap<>();
        public final Map<Integer, User> users = new TreeMap<>();
        /** recorded files by start time (seconds) */
        public final Map<Long, Recording> recordings = new TreeMap<>();
        public final List<Event> events = new ArrayList<>();
        /** anything else a handler keeps, under a key of its own (e.g. "inclusion.smartStart") */
        public final Map<String, Object> extra = new HashMap<>();

        public Camera(String id) {
            this.id = id;
        }

        /** True when account/password is the admin login, a user's login, or (any account) the video password. */
        public boolean accepts(String account, String password) {
            if (password == null) {
                return false;
            }
            if (password.equals(adminPassword) && (account == null || account.isEmpty() || account.equals(adminAccount))) {
                return true;
            }
            if (password.equals(videoPassword)) {
                return true;
            }
            for (User user : users.values()) {
                if (user.account.equals(account) && user.password.equals(password)) {
                    return true;
                }
            }
            return false;
        }

        /** The camera ID as the P2P packets carry it: each 3-digit group minus one, one byte each. */
        public byte[] hash() {
            return new byte[]{
                    (byte) (Integer.parseInt(id.substring(0, 3)) - 1),
                    (byte) (Integer.parseInt(id.substring(3, 6)) - 1),
                    (byte) (Integer.parseInt(id.substring(6, 9)) - 1)};
        }
    }

    /** A Z-Wave device of a gateway. */
    public static class Node {
        public final int id;
        public String name = "";
        public int roomId;
        public int basic, generic, specific, security, capability;
        public final List<Integer> commandClasses = new ArrayList<>();
        /** current values by command class */
        public final Map<Integer, byte[]> values = new HashMap<>();
        /** configuration parameters: number -> value */
        public final Map<Integer, Integer> configuration = new TreeMap<>();

        public Node(int id) {
            this.id = id;
        }
    }

    public static class Room {
        public final int id;
        public String name = "";
        /** camera shown in the room, "000000000" for none */
        public String camId = "000000000";
        public int tempNode, humiNode, luxNode;
        public final List<Integer> nodeIds = new ArrayList<>();

        public Room(int id) {
            this.id = id;
        }
    }

    /** A scene, group, hotkey or schedule: an id, a name and the bytes the device keeps for it. */
    public static class Record {
        public final int id;
        public String name = "";
        public byte[] data = new byte[0];

        public Record(int id) {
            this.id = id;
        }
    }

    public static class User {
        public final int id;
        public String account;
        public String password;
        public int authority;
        public byte[] data = new byte[0];

        public User(int id, String account, String password, int authority) {
            this.id = id;
            this.account = account;
            this.password = password;
            this.authority = authority;
        }
    }

    /** A recorded file: start time (seconds), record type (0 SD, 1 NAS, 2 time lapse), length. */
    public static class Recording {
        public final long time;
        public final int type;
        public int seconds = 60;

        public Recording(long time, int type) {
            this.time = time;
            this.type = type;
        }
    }

    /** An event of the gateway's history. */
    public static class Event {
        public final long time;
        public final int category;
        public final int nodeId;
        public final int value;
        public byte[] data = new byte[0];

        public Event(long time, int category, int nodeId, int value) {
            this.time = time;
            this.category = category;
            this.nodeId = nodeId;
            this.value = value;
        }
    }

    private static GsscState instance;

    public final Map<String, Camera> cameras = new LinkedHashMap<>();
    /** phone side, as native_get_viewer_nat_type / _upnp_status / _network_connection report it */
    public int viewerNatType = 1;
    public int viewerUpnpStatus = 0;
    public int networkConnection = 1;
    /** the camera of the last connection opened (native_get_camera_nat_type) */
    public String connectedCamId;
    /** native_collect_packets_result: 99 tells the app a multi-packet reply failed */
    public int collectPacketsResult = 0;
    /** where native_getDoorbellPlaybackUrl points (the local HTTP replacement) */
    public String doorbellPlaybackUrl = "http://127.0.0.1:8080/doorbell/playback";
    /** anything else a handler keeps for the whole engine */
    public final Map<String, Object> extra = new HashMap<>();
    /**
     * What a device reports for a property nothing has stored, by property type (handlers add
     * theirs in seed); a property without one reads zero.
     */
    public final Map<Integer, Function<Camera, byte[]>> defaults = new HashMap<>();

    /** The one state of this process, made (and seeded by every handler) on first use. */
    public static synchronized GsscState get() {
        if (instance == null) {
            instance = new GsscState();
            List<Handler> handlers = GsscEngine.loadHandlers();
            // the gssc handler (last to answer) seeds first, so the other handlers can build on its devices
            handlers.add(0, handlers.remove(handlers.size() - 1));
            for (Handler handler : handlers) {
                handler.seed(instance);
            }
        }
        return instance;
    }

    /** Forgets all changes: the next get() makes and seeds a new state (for a test's fresh start). */
    public static synchronized void reset() {
        instance = null;
    }

    public synchronized Camera camera(String id) {
        return id == null ? null : cameras.get(id);
    }

    /** Adds a camera (or returns the one with that ID). */
    public synchronized Camera addCamera(String id, String name, String videoPassword, String adminAccount, String adminPassword) {
        Camera camera = cameras.get(id);
        if (camera == null) {
            camera = new Camera(id);
            cameras.put(id, camera);
        }
        camera.name = name;
        camera.videoPassword = videoPassword;
        camera.adminAccount = adminAccount;
        camera.adminPassword = adminPassword;
        return camera;
    }

    /**
     * A property of the camera as the device reports it: the stored value, else the device's
     * default, else zero (as long as the value asked with).
     */
    public synchronized byte[] setting(Camera camera, int type, byte[] asked) {
        byte[] stored = camera.settings.get(type);
        if (stored != null) {
            return stored;
        }
        Function<Camera, byte[]> byDefault = defaults.get(type);
        return byDefault != null ? byDefault.apply(camera) : new byte[asked.length];
    }

    /** The camera whose P2P hash (see Camera.hash) is a, b, c. */
    public synchronized Camera cameraByHash(int a, int b, int c) {
        for (Camera camera : cameras.values()) {
            byte[] hash = camera.hash();
            if ((hash[0] & 0xFF) == a && (hash[1] & 0xFF) == b && (hash[2] & 0xFF) == c) {
                return camera;
            }
        }
        return null;
    }

    /** Changes a camera's online state and tells the app (port 6039) when it changed. */
    public synchronized void setOnline(String id, boolean online) {
        Camera camera = cameras.get(id);
        if (camera != null && camera.online != online) {
            camera.online = online;
            GsscEngine engine = GsscEngine.current();
            if (engine != null) {
                engine.push6039(GsscHandler.onlineStatus(camera, GsscHandler.GSS_MSG_CAMID_ONLINE_STATUS_CHANGED));
            }
        }
    }
}
