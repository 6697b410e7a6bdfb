package httpstub.routes;

import com.cydenex.utility.AESUtils;
import com.sun.net.httpserver.HttpExchange;

import httpstub.HttpStub;
import httpstub.Routes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the HTTP stand-in: the vendor services of the firmware and push code.
 * - GET /autoupgrade/deviceOTAJson/<device id> (property zwave.ota.url, the base the device ID is
 *   appended to): the OTA descriptor of a Z-Wave device, from the file
 *   "vendor/deviceOTAJson/<device id>.json" (plain JSON: manufacturerID, version, sftpServer, sftpUser,
 *   sftpPassword, sftpFwFilename), sent in the form AESUtils.encryptDecryptStringForStart gives,
 *   which ZwaveFirmwareDownloader undoes; 404 when there is no file for the device.
 * - POST /unregister (property push.unregister.url): the push server forgets a camera's old
 *   token. The JSON body (opcode 0xCC, cam_id, gcm_token, fcm_token, udid) is checked and each
 *   accepted request is appended to "vendor/unregistered.txt" as "cam_id gcm_token fcm_token";
 *   answers {"result":"success"}, or {"result":"fail"} for a body without a 9-digit cam_id or the
 *   old token.
 */
public class OtaAndPushRoutes implements Routes {

    public static final String OTA_PATH = "/autoupgrade/deviceOTAJson";
    public static final String UNREGISTER_PATH = "/unregister";

    @Override
    public void install(HttpStub server) throws IOException {
        Path folder = server.folder("vendor");
        Files.createDirectories(folder.resolve("deviceOTAJson"));
        server.route(OTA_PATH + "/", exchange -> ota(exchange, folder));
        server.route(UNREGISTER_PATH, exchange -> unregister(exchange, folder));
        server.point("zwave.ota.url", OTA_PATH);
        server.point("push.unregister.url", UNREGISTER_PATH);
    }

    private static void ota(HttpExchange exchange, Path folder) throws IOException {
        String device = exchange.getRequestURI().getPath().substring(OTA_PATH.length() + 1);
        Path file = folder.resolve("deviceOTAJson").resolve(device + ".json");
        if (device.contains("/") || device.contains("..") || !Files.isRegularFile(file)) {
            HttpStub.reply(exchange, 404, "text/plain", "no such device".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        byte[] body = AESUtils.encryptDecryptStringForStart(json.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        HttpStub.reply(exchange, 200, "text/plain; charset=utf-8", body);
    }

    private static void unregister(HttpExchange exchange, Path folder) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            HttpStub.reply(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String camId = field(body, "cam_id");
        String oldToken = field(body, "gcm_token");
        boolean ok = "0xCC".equals(field(body, "opcode")) && camId.matches("\\d{9}") && !oldToken.isEmpty();
        if (ok) {
            String line = camId + " " + oldToken + " " + field(body, "fcm_token") + "\n";
            Files.write(folder.resolve("unregistered.txt"), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        HttpStub.reply(exchange, 200, "application/json",
                ("{\"result\":\"" + (ok ? "success" : "fail") + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** A string field of a flat JSON object ("" when absent). */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }
}
