package gsscstub;

import gsscstub.handlers.DeviceSettingsHandler;
import gsscstub.handlers.GsscHandler;
import gsscstub.handlers.HomePageHandler;
import gsscstub.handlers.LiveVideoHandler;
import gsscstub.handlers.PlaybackHandler;
import gsscstub.handlers.RoomGroupHandler;
import gsscstub.handlers.SceneHandler;
import gsscstub.handlers.ZwaveDeviceHandler;
import gsscstub.handlers.ZwaveInclusionHandler;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for libGSSc, the vendor's peer-to-peer engine (NativeGSSc.entryPoint): the one
 * dispatcher of the commands the app sends to UDP 127.0.0.1:6037. It answers them as the cameras
 * and gateways would, from GsscState, and sends the updates the app listens for on 6038 (device
 * and list updates, ZwaveDeviceUpdateListener and others) and 6039 (online status). It also runs
 * the locate and settings server the P2P requests reach on UDP 27540 (LocateServer). Nothing is
 * sent to any address but 127.0.0.1.
 *
 * How to answer more of the commands the code sends:
 * - Write a class in stubs/gsscstub/handlers/ (package gsscstub.handlers) implementing
 *   gsscstub.Handler, and add it to the list in loadHandlers. Handlers are asked in that order,
 *   then GsscHandler last; the first whose handle(req, engine) returns true has answered.
 *   Return false for anything not yours.
 * - Reading a request (Request): req.type is the command (0xFD for the transparent property
 *   requests of the request factories); req.camId(), account(), password(), channel(),
 *   isSet() (tag 248), req.props() / req.prop(type) (the version-two elements inside 249),
 *   req.find(type) / bytes / string / intValue for other elements. req.camera() is the camera of
 *   element 2; if (req.denied()) return true; answers an unknown/offline camera or a wrong login
 *   with the failure the app checks (reasons 23 / 26).
 * - Answering: req.reply(Reply.to(req).ok().payload(elements).toBytes()) sends a reply the app
 *   parses (type 0xFE for 0xFD, else the command + 1; channel and camera ID first). Reply.fail(r)
 *   puts response code 1 and failed reason r. Payload elements: Reply.element(type, value) or the
 *   app's own TLV/TLVArray (version TWO). Several replies are fine.
 * - Updates: engine.push6038(bytes) and engine.push6039(bytes) send a message to those ports;
 *   engine.schedule(delayMs, runnable) runs something later (with the state lock held), for
 *   progress and state-change updates.
 * - State: GsscState.get() (you already hold its lock inside handle): cameras by ID with their
 *   passwords, settings (property type -> bytes), connections, nodes, rooms, scenes, groups,
 *   hotkeys, schedules, users, recordings, events, and extra maps for what else a handler keeps.
 *   Override Handler.seed(state) to add the devices your handler needs; it runs once per state.
 *   Unanswered transparent properties fall to GsscHandler's generic settings: a set stores each
 *   property in camera.settings, a get returns the stored value, else the device's default
 *   (GsscState.setting), else zero.
 */
public class GsscEngine implements Closeable {

    public static final int COMMAND_PORT = 6037;
    public static final int UPDATE_PORT = 6038;
    public static final int ONLINE_STATUS_PORT = 6039;
    /** a running engine of any class loader (Robolectric sandboxes), closed before a new one binds */
    private static final String RUNNING_KEY = "gsscstub.engine";

    private static volatile GsscEngine current;

    private final List<Handler> handlers = loadHandlers();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private DatagramSocket socket;
    private LocateServer locateServer;
    private volatile boolean running;

    /** The running engine, or null. */
    public static GsscEngine current() {
        return current;
    }

    /** The handlers in the order they are asked. */
    public static List<Handler> loadHandlers() {
        List<Handler> list = new ArrayList<>();
        list.add(new HomePageHandler());
        list.add(new LiveVideoHandler());
        list.add(new PlaybackHandler());
        list.add(new DeviceSettingsHandler());
        list.add(new ZwaveDeviceHandler());
        list.add(new ZwaveInclusionHandler());
        list.add(new SceneHandler());
        list.add(new RoomGroupHandler());
        list.add(new GsscHandler());
        return list;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Binds the ports and serves until close(); what NativeGSSc.entryPoint does. Returns 0 after
     * a stop, -1 when the ports cannot be had.
     */
    public int run() {
        Object old = System.getProperties().get(RUNNING_KEY);
        if (old instanceof Closeable && old != this) {
            try {
                ((Closeable) old).close();
            } catch (IOException e) {
                log("closing the previous engine: " + e);
            }
        }
        try {
            socket = bind(COMMAND_PORT);
            locateServer = new LocateServer(bind(LocateServer.PORT));
        } catch (IOException e) {
            log("cannot bind: " + e);
            closeSockets();
            return -1;
        }
        System.setProperty("gssc.locate.host", "127.0.0.1");
        System.getProperties().put(RUNNING_KEY, this);
        GsscState.get();
        current = this;
        running = true;
        Thread locate = new Thread(locateServer, "gsscstub-locate");
        locate.setDaemon(true);
        locate.start();
        Thread receiver = new Thread(this::receive, "gsscstub-6037");
        receiver.setDaemon(true);
        receiver.start();
        try {
            stopped.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }

    /** Stops serving; run() returns. */
    @Override
    public void close() {
        if (current == this) {
            current = null;
        }
        running = false;
        System.getProperties().remove(RUNNING_KEY, this);
        closeSockets();
        workers.shutdownNow();
        timers.shutdownNow();
        stopped.countDown();
    }

    private void closeSockets() {
        if (socket != null) {
            socket.close();
        }
        if (locateServer != null) {
            locateServer.close();
        }
    }

    /** Binds 127.0.0.1:port, waiting up to 5 s for a previous user of the port to let go. */
    private static DatagramSocket bind(int port) throws IOException {
        IOException last = null;
        for (int i = 0; i < 50; i++) {
            try {
                return new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            } catch (IOException e) {
                last = e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        throw last;
    }

    private void receive() {
        byte[] buffer = new byte[65536];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                break;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            SocketAddress from = packet.getSocketAddress();
            try {
                workers.execute(() -> dispatch(new Request(data, from, this)));
            } catch (RuntimeException e) {
                break;
            }
        }
    }

    /** Asks the handlers in turn until one takes the request. */
    public void dispatch(Request req) {
        GsscState state = GsscState.get();
        synchronized (state) {
            for (Handler handler : handlers) {
                try {
                    if (handler.handle(req, this)) {
                        return;
                    }
                } catch (Exception e) {
                    log(handler.getClass().getSimpleName() + " failed on command 0x" + Integer.toHexString(req.type) + ": " + e);
                    e.printStackTrace();
                    return;
                }
            }
        }
        log("no handler for command 0x" + Integer.toHexString(req.type) + " (version " + req.version + ", "
                + req.data.length + " bytes, camera " + req.camId() + ")");
    }

    public void send(byte[] message, SocketAddress to) {
        DatagramSocket out = socket;
        if (out == null || out.isClosed()) {
            return;
        }
        try {
            out.send(new DatagramPacket(message, message.length, to));
        } catch (IOException e) {
            log("send to " + to + ": " + e);
        }
    }

    /** An update for the listeners on port 6038. */
    public void push6038(byte[] message) {
        send(message, new InetSocketAddress(InetAddress.getLoopbackAddress(), UPDATE_PORT));
    }

    /** An online-status update for the listener on port 6039. */
    public void push6039(byte[] message) {
        send(message, new InetSocketAddress(InetAddress.getLoopbackAddress(), ONLINE_STATUS_PORT));
    }

    /** Runs task after delayMs, holding the state lock. */
    public void schedule(long delayMs, Runnable task) {
        if (!running) {
            return;
        }
        timers.schedule(() -> {
            synchronized (GsscState.get()) {
                task.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    static void log(String text) {
        System.out.println("GSScStub: " + text);
    }
}
