package httpstub.routes;

import com.cydenex.utility.AESUtils;
import com.sun.net.httpserver.HttpExchange;

import httpstub.HttpStub;
import httpstub.Routes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Part of the HTTP stand-in: the firmware index FirmwareUpgradeParser reads at the
 * start, served from the files in the folder "firmware" by their paths:
 * - /AutoUpgrade/UpgradeFilename.json (property firmware.index.url): {"PCI": {model id: model name}};
 * - /update/Touch2See/Touch2See.json (property firmware.list.url): {"products": [{"model": model
 *   name, "version", "url", "cfgVersion", "cfgUrl", ...}]}, url and the SFTP fields in the form
 *   AESUtils.encryptDecryptString gives (the parser undoes it).
 * - /firmware/<model id>/<version>.bin and config<version>.bin: the images the list points at
 *   (see image), which the engine stand-in's devices fetch when told to upgrade.
 * At start the files list the engine stand-in's two devices (client model ids 151 and 133) at
 * the versions they run (firmware 100, config 1), and their images: nothing newer. Write the
 * files to offer more.
 */
public class FirmwareIndexRoutes implements Routes {

    public static final String MODEL_NAMES = "/AutoUpgrade/UpgradeFilename.json";
    public static final String FIRMWARE_LIST = "/update/Touch2See/Touch2See.json";

    @Override
    public void install(HttpStub server) throws IOException {
        Path folder = server.folder("firmware");
        write(file(folder, MODEL_NAMES), "{\"PCI\": {\"151\": \"Z-Wave Gateway\", \"133\": \"Camera\"}}");
        write(file(folder, FIRMWARE_LIST), "{\"products\": [" + product(server, "Z-Wave Gateway", "151") + ", "
                + product(server, "Camera", "133") + "]}");
        server.route("/AutoUpgrade/", exchange -> serve(exchange, folder));
        server.route("/update/", exchange -> serve(exchange, folder));
        server.route("/firmware/", exchange -> serve(exchange, folder));
        server.point("firmware.index.url", MODEL_NAMES);
        server.point("firmware.list.url", FIRMWARE_LIST);
        // CheckNetwork's reachability probe: any answer counts as reachable
        server.point("network.check.url", "/");
    }

    /** The file of a path in the folder of these routes' files. */
    public static Path file(Path folder, String path) {
        return folder.resolve(path.substring(1));
    }

    /**
     * Writes the image of a firmware or config version for a model and returns its path: the
     * text "firmware|config <model id> <version>", what the engine stand-in's devices check.
     */
    public static String image(Path folder, String kind, String modelId, String version) throws IOException {
        String path = "/firmware/" + modelId + "/" + (kind.equals("config") ? "config" : "") + version + ".bin";
        write(file(folder, path), kind + " " + modelId + " " + version + "\n");
        return path;
    }

    private static String product(HttpStub server, String name, String modelId) throws IOException {
        Path folder = server.folder("firmware");
        String firmware = server.base() + image(folder, "firmware", modelId, "100");
        String config = server.base() + image(folder, "config", modelId, "1");
        return "{\"model\": \"" + name + "\", \"version\": \"100\", \"url\": " + quote(AESUtils.encryptDecryptString(firmware))
                + ", \"cfgVersion\": \"1\", \"cfgUrl\": " + quote(config) + "}";
    }

    /** The text as a JSON string. */
    public static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c == 0x7F) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void serve(HttpExchange exchange, Path folder) throws IOException {
        Path file = file(folder, exchange.getRequestURI().getPath()).normalize();
        if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(folder) || !Files.isRegularFile(file)) {
            HttpStub.reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        HttpStub.reply(exchange, 200, file.toString().endsWith(".json") ? "application/json" : "application/octet-stream",
                Files.readAllBytes(file));
    }

    private static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}
