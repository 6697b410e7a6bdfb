package httpstub.routes;

import com.sun.net.httpserver.HttpExchange;

import gsscstub.handlers.LiveVideoHandler;

import httpstub.HttpStub;
import httpstub.MpegTs;
import httpstub.Routes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Part of the HTTP stand-in: the Dropbox API v2 endpoints the playback code calls, and
 * the doorbell cloud (the recording list and its media).
 *
 * Dropbox (properties dropbox.www.url, dropbox.api.url, dropbox.content.url: this server): one
 * account, "Camera Owner", whose files are the folder "cloud/dropbox" (its root). At start it holds
 * what camera 100000002 uploaded: /IPCamRecordFiles/Recording/N@100000002-100000002/<yyyyMMdd>/
 * <HHmmss>.crf (a 4-minute recording, LiveVideoHandler.recording) with a <HHmmss>.jpg thumbnail each.
 * - GET /oauth2/authorize?...&redirect_uri=R&state=S: the sign-in page, signed in at once:
 *   redirects to R?code=C&state=S with a new code.
 * - POST /oauth2/token (form: code, grant_type authorization_code): a code given out, once, for
 *   {"access_token", "token_type", "account_id"}; else 400 invalid_grant.
 * - POST /2/users/get_account, /2/users/get_space_usage (used: the bytes of the files, allocated
 *   2 GiB), /2/files/list_folder {"path"} (the folder's entries), /2/files/delete_batch
 *   {"entries": [{"path"}]} (deletes them), content /2/files/download (Dropbox-API-Arg {"path"}:
 *   the file). These need "Authorization: Bearer <token>" of a token given out (else 401); a path
 *   that is not there gives 409 path/not_found.
 *
 * Doorbell cloud: POST /doorbell/playback {"doorbellId"} (where NativeGSSc.native_getDoorbellPlaybackUrl
 * points, set by the engine stand-in) lists the recordings in "cloud/doorbell/<doorbellId>/", one
 * folder each named <yyyyMMdd>-<HHmmss>-<trigger>, as [{"date": "yyyy-MM-ddTHH:mm:ss.000Z",
 * "record": "/<doorbellId>/<folder>", "type": trigger}], newest first. GET /doorbell/cloud/<record>/...
 * (properties doorbell.media.url, doorbell.images.url, doorbell.vtt.url) serves the recording's
 * files as the doorbell uploaded them (doorbellRecording): index.m3u8 (HLS) and its MPEG-TS
 * segments of H.264, index.vtt and images/<n>.jpg. At start doorbell 100000004 has three
 * recordings (29 February, 30 s; 1 March, 20 s and 10 s).
 */
public class DropboxDoorbellRoutes implements Routes {

    public static final String ACCOUNT_ID = "dbid:AACameraOwner";
    public static final String DISPLAY_NAME = "Camera Owner";
    public static final long ALLOCATED = 2L << 30;
    public static final String CAMERA_FOLDER = "/IPCamRecordFiles/Recording/N@100000002-100000002";
    public static final String DOORBELL = "100000004";
    private static final int SEGMENT_SECONDS = 2;

    private static final SecureRandom random = new SecureRandom();
    private final Map<String, Boolean> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    @Override
    public void install(HttpStub server) throws IOException {
        Path dropbox = server.folder("cloud").resolve("dropbox");
        for (String file : new String[]{"20240301/100000", "20240301/101000", "20240302/090000"}) {
            Path crf = dropbox.resolve(CAMERA_FOLDER.substring(1) + "/" + file + ".crf");
            Files.createDirectories(crf.getParent());
            Files.write(crf, LiveVideoHandler.recording(240));
            image(dropbox.resolve(CAMERA_FOLDER.substring(1) + "/" + file + ".jpg"), file.hashCode());
        }
        Path doorbell = server.folder("cloud").resolve("doorbell");
        String[] records = {"20240229-120000-live", "20240301-083000-ring", "20240301-174500-pir"};
        int[] seconds = {30, 20, 10};
        for (int i = 0; i < records.length; i++) {
            doorbellRecording(doorbell.resolve(DOORBELL).resolve(records[i]), seconds[i]);
        }

        server.route("/oauth2/authorize", this::authorize);
        server.route("/oauth2/token", this::token);
        server.route("/2/users/get_account", exchange -> {
            if (signedIn(exchange)) {
                json(exchange, 200, "{\"account_id\": " + FirmwareIndexRoutes.quote(ACCOUNT_ID) + ", \"name\": {\"display_name\": "
                        + FirmwareIndexRoutes.quote(DISPLAY_NAME) + "}}");
            }
        });
        server.route("/2/users/get_space_usage", exchange -> {
            if (signedIn(exchange)) {
                long used;
                try (Stream<Path> files = Files.walk(dropbox)) {
                    used = files.filter(Files::isRegularFile).mapToLong(file -> file.toFile().length()).sum();
                }
                json(exchange, 200, "{\"used\": " + used + ", \"allocation\": {\".tag\": \"individual\", \"allocated\": "
                        + ALLOCATED + "}}");
            }
        });
        server.route("/2/files/list_folder", exchange -> {
            if (signedIn(exchange)) {
                listFolder(exchange, dropbox);
            }
        });
        server.route("/2/files/delete_batch", exchange -> {
            if (signedIn(exchange)) {
                deleteBatch(exchange, dropbox);
            }
        });
        server.route("/2/files/download", exchange -> {
            if (signedIn(exchange)) {
                download(exchange, dropbox);
            }
        });
        server.route("/doorbell/playback", exchange -> doorbellList(exchange, doorbell));
        server.route("/doorbell/cloud/", exchange -> {
            Path file = doorbell.resolve(exchange.getRequestURI().getPath().substring("/doorbell/cloud/".length())).normalize();
            if (!file.startsWith(doorbell) || !Files.isRegularFile(file)) {
                HttpStub.reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getFileName().toString();
            HttpStub.reply(exchange, 200, name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".m3u8")
                    ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t" : "text/vtt",
                    Files.readAllBytes(file));
        });
        server.point("dropbox.www.url", "");
        server.point("dropbox.api.url", "");
        server.point("dropbox.content.url", "");
        server.point("doorbell.media.url", "/doorbell/cloud");
        server.point("doorbell.images.url", "/doorbell/cloud");
        server.point("doorbell.vtt.url", "/doorbell/cloud");
    }

    /**
     * Writes a doorbell's recording of that many seconds into its folder, as the doorbell uploads
     * it: the H.264 frames of the engine stand-in's recordings (LiveVideoHandler.recordingFrames, five a second)
     * in MPEG-TS segments of two seconds (index0.ts, ...), index.m3u8 listing them with their
     * lengths, and index.vtt with a thumbnail (images/<n>.jpg) for every two seconds.
     */
    public static void doorbellRecording(Path folder, int seconds) throws IOException {
        Files.createDirectories(folder.resolve("images"));
        List<byte[]> frames = LiveVideoHandler.recordingFrames(seconds);
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        int perSegment = SEGMENT_SECONDS * LiveVideoHandler.RECORDING_FPS;
        List<byte[]> segments = MpegTs.segments(frames, LiveVideoHandler.RECORDING_FPS, perSegment);
        for (int n = 0; n < segments.size(); n++) {
            int first = n * perSegment;
            int count = Math.min(frames.size() - first, perSegment);
            Files.write(folder.resolve("index" + n + ".ts"), segments.get(n));
            playlist.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nindex%d.ts\n", count / (double) LiveVideoHandler.RECORDING_FPS, n));
            vtt.append(String.format(Locale.ROOT, "\n%s --> %s\nimages/%d.jpg\n", cueTime(first * 1000 / LiveVideoHandler.RECORDING_FPS),
                    cueTime((first + count) * 1000 / LiveVideoHandler.RECORDING_FPS), n + 1));
            image(folder.resolve("images/" + (n + 1) + ".jpg"), folder.getFileName().toString().hashCode() + 16 * n);
        }
        Files.write(folder.resolve("index.m3u8"), playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        Files.write(folder.resolve("index.vtt"), vtt.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** mm:ss.ttt of a WebVTT cue */
    private static String cueTime(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d.%03d", ms / 60_000, ms / 1000 % 60, ms % 1000);
    }

    /** A small JPEG of one colour. */
    private static void image(Path file, int seed) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((seed & 0xFF) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ImageIO.write(image, "jpg", file.toFile());
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String redirect = query.get("redirect_uri");
        if (redirect == null || !"code".equals(query.get("response_type"))) {
            HttpStub.reply(exchange, 400, "text/plain", "invalid request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = newSecret();
        synchronized (codes) {
            codes.put(code, true);
        }
        String state = query.get("state");
        exchange.getResponseHeaders().set("Location", redirect + "?code=" + code + (state == null ? "" : "&state=" + state));
        HttpStub.reply(exchange, 302, "text/plain", new byte[0]);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String code = fields.get("code");
        boolean known;
        synchronized (codes) {
            known = code != null && codes.remove(code) != null;
        }
        if (!known || !"authorization_code".equals(fields.get("grant_type"))) {
            json(exchange, 400, "{\"error\": \"invalid_grant\", \"error_description\": \"code doesn't exist or has expired\"}");
            return;
        }
        String token = newSecret();
        synchronized (tokens) {
            tokens.put(token, ACCOUNT_ID);
        }
        json(exchange, 200, "{\"access_token\": " + FirmwareIndexRoutes.quote(token) + ", \"token_type\": \"bearer\", \"account_id\": "
                + FirmwareIndexRoutes.quote(ACCOUNT_ID) + ", \"uid\": \"4\"}");
    }

    /** True for a token given out; otherwise answers 401. */
    private boolean signedIn(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        boolean ok;
        synchronized (tokens) {
            ok = authorization != null && authorization.startsWith("Bearer ")
                    && tokens.containsKey(authorization.substring("Bearer ".length()));
        }
        if (!ok) {
            json(exchange, 401, "{\"error_summary\": \"invalid_access_token/\", \"error\": {\".tag\": \"invalid_access_token\"}}");
        }
        return ok;
    }

    /** The file or folder of a Dropbox path ("" or "/..."), or null when it leaves the root. */
    private static Path resolve(Path root, String path) {
        Path file = root.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        return file.startsWith(root) ? file : null;
    }

    private static String metadata(Path root, Path file) {
        String display = "/" + root.relativize(file).toString().replace('\\', '/');
        String common = "\"name\": " + FirmwareIndexRoutes.quote(file.getFileName().toString()) + ", \"path_lower\": "
                + FirmwareIndexRoutes.quote(display.toLowerCase()) + ", \"path_display\": " + FirmwareIndexRoutes.quote(display)
                + ", \"id\": " + FirmwareIndexRoutes.quote("id:" + Integer.toHexString(display.hashCode()));
        if (Files.isDirectory(file)) {
            return "{\".tag\": \"folder\", " + common + "}";
        }
        return "{\".tag\": \"file\", " + common + ", \"size\": " + file.toFile().length() + "}";
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        json(exchange, 409, "{\"error_summary\": \"path/not_found/\", \"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"not_found\"}}}");
    }

    private static void listFolder(HttpExchange exchange, Path root) throws IOException {
        List<String> paths = strings(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "path");
        Path folder = paths.isEmpty() ? null : resolve(root, paths.get(0));
        if (folder == null || !Files.isDirectory(folder)) {
            notFound(exchange);
            return;
        }
        List<String> entries = new ArrayList<>();
        try (Stream<Path> children = Files.list(folder)) {
            children.sorted(Comparator.comparing(Path::toString)).forEach(child -> entries.add(metadata(root, child)));
        }
        json(exchange, 200, "{\"entries\": [" + String.join(", ", entries) + "], \"cursor\": \"\", \"has_more\": false}");
    }

    private static void deleteBatch(HttpExchange exchange, Path root) throws IOException {
        List<String> results = new ArrayList<>();
        for (String path : strings(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "path")) {
            Path file = resolve(root, path);
            if (file == null || file.equals(root) || !Files.exists(file)) {
                results.add("{\".tag\": \"failure\", \"failure\": {\".tag\": \"path_lookup\", \"path_lookup\": {\".tag\": \"not_found\"}}}");
                continue;
            }
            String metadata = metadata(root, file);
            try (Stream<Path> files = Files.walk(file)) {
                files.sorted(Comparator.reverseOrder()).forEach(each -> each.toFile().delete());
            }
            results.add("{\".tag\": \"success\", \"metadata\": " + metadata + "}");
        }
        json(exchange, 200, "{\".tag\": \"complete\", \"entries\": [" + String.join(", ", results) + "]}");
    }

    private static void download(HttpExchange exchange, Path root) throws IOException {
        String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        List<String> paths = arg == null ? new ArrayList<>() : strings(arg, "path");
        Path file = paths.isEmpty() ? null : resolve(root, paths.get(0));
        if (file == null || !Files.isRegularFile(file)) {
            notFound(exchange);
            return;
        }
        // a header takes ASCII only: other letters go escaped as in JSON, as Dropbox sends them
        exchange.getResponseHeaders().set("Dropbox-API-Result", Pattern.compile("[^\\x20-\\x7e]").matcher(metadata(root, file))
                .replaceAll(e -> String.format("\\\\u%04x", (int) e.group().charAt(0))));
        HttpStub.reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    private static void doorbellList(HttpExchange exchange, Path root) throws IOException {
        List<String> ids = strings(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "doorbellId");
        Path folder = ids.isEmpty() ? null : root.resolve(ids.get(0)).normalize();
        List<String> records = new ArrayList<>();
        if (folder != null && folder.startsWith(root) && !folder.equals(root) && Files.isDirectory(folder)) {
            try (Stream<Path> children = Files.list(folder)) {
                children.map(child -> child.getFileName().toString()).sorted(Comparator.reverseOrder()).forEach(name -> {
                    Matcher m = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})-(\\d{2})(\\d{2})(\\d{2})-(\\w+)").matcher(name);
                    if (m.matches()) {
                        records.add("{\"date\": \"" + m.group(1) + "-" + m.group(2) + "-" + m.group(3) + "T" + m.group(4) + ":"
                                + m.group(5) + ":" + m.group(6) + ".000Z\", \"record\": " + FirmwareIndexRoutes.quote("/" + ids.get(0) + "/" + name)
                                + ", \"type\": " + FirmwareIndexRoutes.quote(m.group(7)) + "}");
                    }
                });
            }
        }
        json(exchange, 200, "[" + String.join(", ", records) + "]");
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        HttpStub.reply(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String newSecret() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xFF));
        }
        return text.toString();
    }

    /** The fields of a form or query ("a=1&b=2"), decoded. */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Every string value of the name in a JSON text, unescaped. */
    private static List<String> strings(String json, String name) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        while (m.find()) {
            values.add(Pattern.compile("\\\\u([0-9a-fA-F]{4})|\\\\(.)").matcher(m.group(1)).replaceAll(e -> Matcher.quoteReplacement(
                    e.group(1) != null ? String.valueOf((char) Integer.parseInt(e.group(1), 16)) : e.group(2))));
        }
        return values;
    }
}
