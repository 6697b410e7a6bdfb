package httpstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import httpstub.routes.DropboxDoorbellRoutes;
import httpstub.routes.FirmwareIndexRoutes;
import httpstub.routes.OtaAndPushRoutes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stand-in for the outside HTTP services the app calls (firmware index, Z-Wave OTA JSON, push
 * unregister, Dropbox API v2, doorbell cloud): one small HTTP server (JDK com.sun.net.httpserver)
 * bound to 127.0.0.1 on a free port, doing the work on files it holds in a temporary folder.
 * Nothing is sent to any other address.
 *
 * It is started once per process by the test host (AppTestRunner, under which every test and the
 * start command StartProgram run) before the program starts. Its classes are loaded once, outside
 * Robolectric's sandboxes, so the routes and the tests of every class share one server and one
 * state: routes use the JDK and plain libraries only (no android.* classes, no app classes that
 * need the sandbox).
 *
 * How to serve more endpoints:
 * - Write a class in stubs/httpstub/routes/ (package httpstub.routes) implementing
 *   httpstub.Routes, and add it to the list in current(). The server calls install(server) of
 *   each once at start.
 * - In install: server.route("/path/", exchange -> ...) serves the paths under that prefix (a JDK
 *   HttpHandler; HttpStub.reply(exchange, status, contentType, body) answers; an exception gives
 *   500); server.folder("<name>") is a folder of its own for the files it serves or keeps.
 * - Pointing the code at it: the code reads its address from a system property that defaults to
 *   the code's own URL, e.g.
 *   System.getProperty("firmware.index.url", "https://firmware-index.example/AutoUpgrade/UpgradeFilename.json");
 *   in install, server.point("firmware.index.url", "/AutoUpgrade/UpgradeFilename.json") sets
 *   that property to this server's address and the path. server.base() (also the system
 *   property httpstub.base) is "http://127.0.0.1:<port>".
 * - Tests reach the running server by HttpStub.current() (its folders, base()).
 */
public final class HttpStub {

    public static final String BASE_PROPERTY = "httpstub.base";

    private static HttpStub current;

    private final HttpServer server;
    private final ExecutorService workers;
    private final Path root;

    private HttpStub() throws IOException {
        root = Files.createTempDirectory("httpstub");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        workers = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "httpstub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(workers);
        route("/", exchange -> reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
        System.setProperty(BASE_PROPERTY, base());
    }

    /** The running server, started (with all the routes) on first use. */
    public static synchronized HttpStub current() {
        if (current == null) {
            try {
                HttpStub stub = new HttpStub();
                for (Routes routes : new Routes[] {new FirmwareIndexRoutes(), new DropboxDoorbellRoutes(), new OtaAndPushRoutes()}) {
                    routes.install(stub);
                }
                // the dispatcher thread takes the daemon state of the thread that starts it
                Thread starter = new Thread(stub.server::start, "httpstub-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
                current = stub;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("the HTTP stand-in cannot start", e);
            }
        }
        return current;
    }

    /** "http://127.0.0.1:port" */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves the paths under prefix; an exception of the handler answers 500. */
    public void route(String prefix, HttpHandler handler) {
        server.createContext(prefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                System.out.println("HttpStub: " + exchange.getRequestURI() + ": " + e);
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /** Sets the system property the code reads its address from to this server's path. */
    public void point(String property, String path) {
        System.setProperty(property, base() + path);
    }

    /** The folder of that name for the files of one kind of routes (made on first use). */
    public Path folder(String name) throws IOException {
        return Files.createDirectories(root.resolve(name));
    }

    public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void stop() {
        server.stop(0);
        workers.shutdownNow();
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            // the temporary folder stays
        }
    }
}
