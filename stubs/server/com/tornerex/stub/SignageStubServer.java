/*
 * Stand-in for the Tornerex signage server (the backend the app reaches through Retrofit, see
 * online/data/remote/api/*), for tests and for starting the program on this machine. It runs on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1 (port 0 = any free port), and answers
 * every route the app calls, from a content folder that whoever starts it fills and from what
 * the app has sent it. The app finds it through -Dtornerex.server.url=http://127.0.0.1:<port>/
 * (native-lib's stand-in), its Telegram calls through -Dtornerex.telegram.url (same URL) and its
 * Remote Config fetch through -Dtornerex.remoteconfig.url (<that URL>remoteconfig).
 *
 * Content folder (read again on every request, so it may change between polls):
 *   display.json          the display: {"display": "Lobby", "displayId": 7, "defaultLayoutId": 5,
 *                         "popEnabled": 1, "autoRestart": 0, "startDelay": 0, "startOnBoot": 0,
 *                         "autoDeleteStorage": 0, "screenShotRequested": 0,
 *                         "hardwareKey": "..." (optional: then only that key gets a schedule)}
 *   layouts/<id>.xml      layout XML as the player reads it (<layout><region><media .../>...)
 *   media/<mediaid>.<ext> media files; <media fileId="4"> in a layout names media/4.png etc.
 *   datasets/<id>.json    {"columns": [{"heading": "Name", "dataType": "String"}, ...],
 *                         "data": [{"Name": "Alice"}, ...]} (dataSetColumnId = position if absent)
 *   rss/<feed>.xml        RSS 2.0 feeds; a ticker names one in <options><uri>feed.xml</uri>
 *   schedule.json         optional campaigns: [{"id": 1, "title": "Promo", "layouts": [12],
 *                         "fromDt": "yyyy-MM-dd HH:mm:ss", "toDt": "..."}] (bounds optional);
 *                         no active campaign = the display's default layout
 *   remote_config.json    optional Remote Config values: {"key": value, ...}; {server} in it
 *                         stands for this server's base URL (http://127.0.0.1:<port>)
 *   received/             written by the server: *.jsonl (one JSON line per call received),
 *                         screenshots/ (decoded images)
 *
 * Routes (all POST multipart unless said; replies as the app's response classes read them):
 *   /lic7/syncdroid/{request}      licence check: always refused ({"status":"error",...})
 *   /dss/apix/GetSchedule, /dss/apix/schedule   schedule from display.json + schedule.json
 *   /dss/apix/layout               mode=xml: layouts/<layoutId>.xml; mode=mapping: media list
 *   /dss/apix/dataset              datasets named in dataSetId ("3", "8")
 *   /dss/apix/media                media records of a layout
 *   /dss/apix/statusdownload/update   records the download status, echoes it
 *   /dss/apix/pop                  records proof of play, echoes the queue row id
 *   /dss/apix/skrinsut             stores the Base64 screenshot
 *   /dss/apix/getdeviceid          device id computed from the fields sent
 *   /dss/errlog/panelodroid        records error logs, answers their id range
 *   GET /files/<name>              the media files (urls in the schedule point here)
 *   GET /remoteconfig              remote_config.json for the Remote Config stand-in ({} if none)
 *   GET /rss/<feed>.xml            the feeds
 *   /bot<token>/sendMessage, /getUpdates, /getMe    Telegram Bot API stand-in
 *   /socket.io/                    Socket.IO stand-in when one is attached (SocketIoStandIn)
 *
 * Start alone: java -cp <classes> com.tornerex.stub.SignageStubServer <contentFolder> [port]
 */
package com.tornerex.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static com.tornerex.stub.StubJson.obj;

public final class SignageStubServer {

    /** Something that serves /socket.io/ on this server's port (see SocketIoStandIn). */
    public interface SocketHandler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final SignageContent content;
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService executor;
    private volatile String requiredBearer;
    private volatile boolean verbose;
    private volatile SocketHandler socketHandler;

    // What the app has sent, in arrival order.
    private final List<Map<String, Object>> registrations = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> schedulePolls = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> downloadStatuses = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> popUploads = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> screenshots = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> errorLogUploads = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> deviceIdRequests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> telegramMessages = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> telegramUpdates = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> fileDownloads = new ConcurrentHashMap<>();
    private final AtomicInteger telegramUpdateId = new AtomicInteger();
    private final AtomicInteger telegramMessageId = new AtomicInteger();
    private volatile boolean screenshotRequested;

    public SignageStubServer(File contentDir, int port) {
        this.content = new SignageContent(contentDir);
        this.requestedPort = port;
    }

    // ---- life cycle ----

    public synchronized SignageStubServer start() throws IOException {
        if (http != null) return this;
        if (!content.dir().isDirectory()) throw new IOException("content folder not found: " + content.dir());
        receivedDir().mkdirs();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "signage-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        executor = null;
    }

    public int port() {
        if (http == null) throw new IllegalStateException("server not started");
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:<port>/ : the value for tornerex.server.url and tornerex.telegram.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Sets tornerex.server.url, tornerex.telegram.url and tornerex.remoteconfig.url of this JVM to this server. */
    public SignageStubServer useAsAppServer() {
        System.setProperty("tornerex.server.url", baseUrl());
        System.setProperty("tornerex.telegram.url", baseUrl());
        System.setProperty("tornerex.remoteconfig.url", baseUrl() + "remoteconfig");
        return this;
    }

    /** When set, /lic7 and /dss calls must carry "Authorization: Bearer <token>" (else 401). */
    public SignageStubServer requireBearer(String token) {
        this.requiredBearer = token;
        return this;
    }

    /** Prints one line per request on stderr. */
    public SignageStubServer verbose(boolean on) {
        this.verbose = on;
        return this;
    }

    public SignageStubServer attachSocketHandler(SocketHandler handler) {
        this.socketHandler = handler;
        return this;
    }

    public SignageContent content() {
        return content;
    }

    public File receivedDir() {
        return new File(content.dir(), "received");
    }

    // ---- what a test reads back and sets ----

    public List<Map<String, Object>> registrations() { return copy(registrations); }
    public List<Map<String, Object>> schedulePolls() { return copy(schedulePolls); }
    public List<Map<String, Object>> downloadStatuses() { return copy(downloadStatuses); }
    public List<Map<String, Object>> popUploads() { return copy(popUploads); }
    /** Each screenshot: displayId, time, part, bytes (byte[]), file (File), size. */
    public List<Map<String, Object>> screenshots() { return copy(screenshots); }
    public List<Map<String, Object>> errorLogUploads() { return copy(errorLogUploads); }
    public List<Map<String, Object>> deviceIdRequests() { return copy(deviceIdRequests); }
    /** Each message sent through sendMessage: chat_id, text, message_id, date. */
    public List<Map<String, Object>> telegramMessages() { return copy(telegramMessages); }

    /** Every play of every proof-of-play upload, in order. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> plays() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> upload : popUploads()) out.addAll((List<Map<String, Object>>) upload.get("plays"));
        return out;
    }

    /** Every error-log row of every upload, in order. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> errorLogRows() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> upload : errorLogUploads()) out.addAll((List<Map<String, Object>>) upload.get("rows"));
        return out;
    }

    /** How often GET /files/<name> served that file. */
    public int downloadCount(String fileName) {
        return fileDownloads.getOrDefault(fileName, 0);
    }

    /** The next schedule replies say screenShotRequested = 1 until a screenshot arrives. */
    public void requestScreenshot() {
        screenshotRequested = true;
    }

    /** Queues a text message update for getUpdates; returns its update_id. */
    public int queueTelegramUpdate(String text) {
        int id = telegramUpdateId.incrementAndGet();
        long now = System.currentTimeMillis() / 1000;
        telegramUpdates.add(obj("update_id", (long) id,
                "message", obj("message_id", (long) telegramMessageId.incrementAndGet(),
                        "from", obj("id", 1001L, "is_bot", false, "first_name", "Operator"),
                        "chat", obj("id", -1001L, "type", "group", "title", "Signage"),
                        "date", now, "text", text)));
        return id;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 500;
        try {
            if (path.startsWith("/socket.io/") && socketHandler != null) {
                socketHandler.handle(ex);
                code = 0;
            } else if (path.startsWith("/bot")) {
                code = telegram(ex, path);
            } else if ((path.startsWith("/files/") || path.startsWith("/rss/"))
                    && (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD"))) {
                code = serveFile(ex, path);
            } else if (path.equals("/remoteconfig") && ex.getRequestMethod().equals("GET")) {
                // Remote Config's values as the console holds them: {} when the folder has none.
                File values = new File(content.dir(), "remote_config.json");
                code = sendText(ex, 200, "application/json; charset=utf-8", (values.isFile() ? Files.readString(values.toPath()) : "{}")
                        .replace("{server}", baseFor(ex).replaceAll("/$", "")));
            } else if (path.equals("/") && ex.getRequestMethod().equals("GET")) {
                // The server's root, which the settings screen's "Test Server" pings (only 200 counts).
                code = sendJson(ex, 200, obj("status", "success", "description", "Signage stub server"));
            } else if (!ex.getRequestMethod().equals("POST")) {
                code = sendJson(ex, 405, obj("status", "error", "description", "POST only"));
            } else if ((path.startsWith("/lic7/") || path.startsWith("/dss/")) && !authorized(ex)) {
                code = sendJson(ex, 401, obj("status", "error", "description", "Unauthorized"));
            } else if (path.startsWith("/lic7/syncdroid/")) {
                code = register(ex);
            } else {
                StubForm form = StubForm.read(ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), StubForm.readAll(ex.getRequestBody()));
                switch (path) {
                    case "/dss/apix/GetSchedule":
                    case "/dss/apix/schedule":
                        code = schedule(ex, path, form);
                        break;
                    case "/dss/apix/layout": code = layout(ex, form); break;
                    case "/dss/apix/dataset": code = dataset(ex, form); break;
                    case "/dss/apix/media": code = media(ex, form); break;
                    case "/dss/apix/statusdownload/update": code = statusDownload(ex, form); break;
                    case "/dss/apix/pop": code = pop(ex, form); break;
                    case "/dss/apix/skrinsut": code = screenshot(ex, form); break;
                    case "/dss/apix/getdeviceid": code = deviceId(ex, form); break;
                    case "/dss/errlog/panelodroid": code = errorLog(ex, form); break;
                    default:
                        code = sendJson(ex, 404, obj("status", "error", "description", "No route " + path));
                }
            }
        } catch (Exception e) {
            // A content folder mistake or a malformed request: said plainly, as a 500.
            code = sendJson(ex, 500, obj("status", "error", "success", false,
                    "description", String.valueOf(e.getMessage()), "message", String.valueOf(e.getMessage())));
        } finally {
            if (verbose && code != 0) System.err.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + code);
            if (code != 0) ex.close();
        }
    }

    private boolean authorized(HttpExchange ex) {
        String token = requiredBearer;
        return token == null || ("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"));
    }

    /** Base for the media urls: the address the app used to reach this server. */
    private String baseFor(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
    }

    // ---- 1. licence: always refused ----

    private int register(HttpExchange ex) throws IOException {
        StubForm.readAll(ex.getRequestBody());
        String raw = ex.getRequestURI().getRawPath().substring("/lic7/syncdroid/".length());
        // Retrofit percent-encodes the activity's URLEncoder text again: one decoding gives
        // that text, a second (form decoding) the fields. The old client sent it encoded once.
        String text = URLDecoder.decode(raw, StandardCharsets.UTF_8);
        if (!text.contains("=")) text = URLDecoder.decode(text, StandardCharsets.UTF_8);
        Map<String, Object> fields = new LinkedHashMap<>();
        if (text.contains("=")) {
            for (String pair : text.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        } else {
            // Old form: {email},{license},{hardwarekey}.
            String[] parts = text.split(",", -1);
            String[] names = {"email", "license", "hardwarekey"};
            for (int i = 0; i < parts.length && i < names.length; i++) fields.put(names[i], parts[i].trim());
        }
        List<Object> errors = new ArrayList<>();
        for (String need : new String[] {"email", "license"}) {
            Object v = fields.get(need);
            if (v == null || v.toString().isEmpty()) errors.add(need + " is missing");
        }
        errors.add("this server grants no licence");
        Object device = fields.containsKey("deviceid") ? fields.get("deviceid") : fields.get("hardwarekey");
        String description = "Registration refused for device " + (device == null || device.toString().isEmpty() ? "(none)" : device)
                + ": " + String.join("; ", errors.stream().map(Object::toString).toArray(String[]::new));
        record(registrations, "registrations", obj("time", now(), "fields", fields, "refused", description));
        return sendJson(ex, 200, obj("status", "error", "description", description,
                "message", "License not valid", "error", errors));
    }

    // ---- 2. schedule ----

    private int schedule(HttpExchange ex, String path, StubForm form) throws IOException {
        String key = orEmpty(form.get("hardwareKey"));
        Map<String, Object> poll = obj("time", now(), "path", path, "hardwareKey", key,
                "currentLayoutId", form.get("currentLayoutId"), "isAppsRunning", form.get("isAppsRunning"));
        if (form.has("versionApp")) poll.put("versionApp", form.get("versionApp"));

        Map<String, Object> reply;
        Map<String, Object> display = null;
        String problem = null;
        try {
            display = content.display();
        } catch (IOException e) {
            problem = e.getMessage();
        }
        if (display == null) {
            reply = obj("status", "error", "description", problem);
        } else if (key.isEmpty()) {
            reply = obj("status", "error", "description", "hardwareKey is missing");
        } else if (display.get("hardwareKey") != null && !display.get("hardwareKey").toString().isEmpty()
                && !display.get("hardwareKey").toString().equals(key)) {
            reply = obj("status", "error", "description", "Display with hardwareKey " + key + " is not registered");
        } else {
            reply = scheduleReply(ex, display);
        }
        poll.put("answer", reply.get("status").equals("error") ? "error: " + reply.get("description")
                : ((List<?>) reply.get("schedule")).isEmpty() ? "default layout" : "campaign");
        record(schedulePolls, "schedule-polls", poll);
        return sendJson(ex, 200, reply);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> scheduleReply(HttpExchange ex, Map<String, Object> d) throws IOException {
        String base = baseFor(ex);
        if (d.get("defaultLayoutId") == null) {
            return obj("status", "error", "description", "display.json has no defaultLayoutId");
        }
        String defaultId = SignageContent.numberText(d.get("defaultLayoutId"));
        SignageContent.LayoutRefs def = content.layoutRefs(defaultId);
        if (def == null) {
            return obj("status", "error", "description", "default layout " + defaultId + " has no layouts/" + defaultId + ".xml");
        }
        long screenshot = screenshotRequested ? 1L : num(d, "screenShotRequested", 0);
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("display", d.getOrDefault("display", "Display"));
        display.put("displayId", num(d, "displayId", 1));
        display.put("defaultLayoutId", Long.parseLong(defaultId));
        display.put("layoutModifiedDt", content.modifiedDt(def));
        display.put("popEnabled", num(d, "popEnabled", 0));
        display.put("autoRestart", num(d, "autoRestart", 0));
        display.put("startDelay", num(d, "startDelay", 0));
        display.put("startOnBoot", num(d, "startOnBoot", 0));
        display.put("autoDeleteStorage", num(d, "autoDeleteStorage", 0));
        display.put("screenShotRequested", screenshot);
        display.put("media", content.mediaRecords(def, base));
        display.put("dataSetId", new ArrayList<>(def.datasetIds));
        display.put("mappingRss", content.rssRecords(def));

        List<Object> schedule = new ArrayList<>();
        Date now = new Date();
        for (Map<String, Object> c : content.campaigns()) {
            if (!SignageContent.isActive(c, now)) continue;
            long campaignId = num(c, "id", schedule.size() + 1);
            List<Object> layouts = new ArrayList<>();
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            List<Object> rss = new ArrayList<>();
            List<Object> given = c.get("layouts") instanceof List ? (List<Object>) c.get("layouts") : new ArrayList<>();
            for (int i = 0; i < given.size(); i++) {
                Object entry = given.get(i);
                String layoutId = SignageContent.numberText(entry instanceof Map ? ((Map<String, Object>) entry).get("layoutId") : entry);
                String name = entry instanceof Map && ((Map<String, Object>) entry).get("layout") != null
                        ? ((Map<String, Object>) entry).get("layout").toString() : "Layout " + layoutId;
                SignageContent.LayoutRefs refs = content.layoutRefs(layoutId);
                if (refs == null) {
                    return obj("status", "error", "description",
                            "campaign " + campaignId + ": layout " + layoutId + " has no layouts/" + layoutId + ".xml");
                }
                List<Map<String, Object>> media = content.mediaRecords(refs, base);
                for (Map<String, Object> m : media) all.putIfAbsent((String) m.get("mediaFileName"), m);
                layouts.add(obj("layout", name, "lkID", campaignId * 1000 + i + 1, "layoutID", Long.parseLong(layoutId),
                        "media", media, "datasetIds", new ArrayList<>(refs.datasetIds)));
                rss.addAll(content.rssRecords(refs));
            }
            schedule.add(obj("id", campaignId, "title", c.getOrDefault("title", "Campaign " + campaignId),
                    "layouts", layouts, "mappingJson", new ArrayList<>(all.values()), "mappingRss", rss));
        }
        String description = schedule.isEmpty() ? "No campaign scheduled: default layout " + defaultId
                : schedule.size() + " campaign(s) scheduled";
        return obj("status", "success", "description", description, "message", description,
                "schedule", schedule, "display", display);
    }

    // ---- 3. download status ----

    private int statusDownload(HttpExchange ex, StubForm form) throws IOException {
        String key = orEmpty(form.get("hardwareKey"));
        String status = orEmpty(form.get("status")).trim();
        long code = SignageContent.parseLong(status, -1);
        Map<String, Object> row = obj("time", now(), "hardwareKey", key, "status", status);
        record(downloadStatuses, "download-status", row);
        boolean ok = !key.isEmpty() && (code == 1 || code == 2);
        return sendJson(ex, 200, obj("status", ok ? "success" : "error", "hardwareKey", key, "mediaInventoryStatus", code));
    }

    // ---- 4. layout ----

    private int layout(HttpExchange ex, StubForm form) throws IOException {
        String id = orEmpty(form.get("layoutId")).trim();
        String mode = form.has("mode") ? form.get("mode").trim() : "xml";
        String xml = id.isEmpty() ? null : content.layoutXmlToSend(id);
        if (xml == null) return sendText(ex, 404, "text/plain", "Layout " + id + " not found");
        if (mode.equals("xml")) return sendText(ex, 200, "application/xml; charset=utf-8", xml);
        if (mode.equals("mapping")) return sendJson(ex, 200, content.mappingRecords(content.layoutRefs(id), baseFor(ex)));
        return sendText(ex, 400, "text/plain", "Unknown mode " + mode + " (xml or mapping)");
    }

    // ---- 5. dataset ----

    private int dataset(HttpExchange ex, StubForm form) throws IOException {
        Set<String> ids = new LinkedHashSet<>();
        for (String piece : orEmpty(form.get("dataSetId")).split(",")) {
            String id = piece.replace("\"", "").trim();
            if (!id.isEmpty()) ids.add(id);
        }
        if (ids.isEmpty()) return sendJson(ex, 400, obj("status", "error", "description", "dataSetId is missing"));
        String embed = form.has("embed") ? form.get("embed") : "columns,data";
        boolean columns = embed.contains("columns");
        boolean data = embed.contains("data");
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> set = content.dataset(id, columns, data);
            if (set != null) out.add(set);
        }
        return sendJson(ex, 200, out);
    }

    // ---- 10. media list ----

    private int media(HttpExchange ex, StubForm form) throws IOException {
        String id = orEmpty(form.get("layoutId")).trim();
        SignageContent.LayoutRefs refs = id.isEmpty() ? null : content.layoutRefs(id);
        if (refs == null) return sendJson(ex, 404, obj("status", "error", "description", "Layout " + id + " not found"));
        return sendJson(ex, 200, content.mediaRecords(refs, baseFor(ex)));
    }

    // ---- 6. proof of play ----

    private int pop(HttpExchange ex, StubForm form) throws IOException {
        String id = orEmpty(form.get("id")).trim();
        String data = orEmpty(form.get("data")).trim();
        if (id.isEmpty() || data.isEmpty()) {
            return sendJson(ex, 200, obj("success", false, "message", "Nothing to store: id or data is empty"));
        }
        Object plays;
        try {
            plays = StubJson.parse(data);
        } catch (IllegalArgumentException e) {
            plays = null;
        }
        if (!(plays instanceof List)) {
            return sendJson(ex, 200, obj("success", false, "message", "data is not a JSON array of plays"));
        }
        long rowId = SignageContent.parseLong(id, -1);
        if (rowId < 0) return sendJson(ex, 200, obj("success", false, "message", "id " + id + " is not a number"));
        record(popUploads, "proof-of-play", obj("time", now(), "id", rowId, "hardwareKey", form.get("hardwareKey"),
                "timeStamp", form.get("timeStamp"), "status", form.get("status"), "plays", plays));
        return sendJson(ex, 200, obj("success", true, "message", "Stored " + ((List<?>) plays).size() + " plays",
                "data", obj("id", rowId, "status", true)));
    }

    // ---- 7. screenshot ----

    private int screenshot(HttpExchange ex, StubForm form) throws IOException {
        String partName = null;
        for (String p : new String[] {"android", "hisense", "colorlight"}) {
            if (!orEmpty(form.get(p)).trim().isEmpty()) {
                partName = p;
                break;
            }
        }
        if (partName == null) {
            return sendJson(ex, 200, obj("status", "error", "description", "No image: android, hisense and colorlight are empty"));
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(form.get(partName).trim());
        } catch (IllegalArgumentException e) {
            return sendJson(ex, 200, obj("status", "error", "description", partName + " is not Base64: " + e.getMessage()));
        }
        String ext = image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P' ? "png"
                : image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 ? "jpg" : "bin";
        String displayId = orEmpty(form.get("displayId")).trim();
        File dir = new File(receivedDir(), "screenshots");
        dir.mkdirs();
        File file;
        synchronized (screenshots) {
            file = new File(dir, (screenshots.size() + 1) + "_display" + (displayId.isEmpty() ? "none" : displayId) + "." + ext);
            Files.write(file.toPath(), image);
            screenshots.add(obj("time", now(), "displayId", displayId, "timeSent", form.get("time"), "part", partName,
                    "bytes", image, "file", file, "size", (long) image.length));
        }
        appendLine("screenshots", obj("time", now(), "displayId", displayId, "timeSent", form.get("time"),
                "part", partName, "file", file.getName(), "size", (long) image.length));
        screenshotRequested = false;
        return sendJson(ex, 200, obj("status", "success",
                "description", "Screenshot stored as " + file.getName() + " (" + image.length + " bytes)",
                "message", "stored"));
    }

    // ---- 8. error logs ----

    @SuppressWarnings("unchecked")
    private int errorLog(HttpExchange ex, StubForm form) throws IOException {
        Object rows;
        try {
            rows = StubJson.parse(orEmpty(form.get("errLog")).trim());
        } catch (IllegalArgumentException e) {
            rows = null;
        }
        if (!(rows instanceof List)) {
            return sendJson(ex, 200, obj("success", false, "message", "errLog is not a JSON array"));
        }
        List<Object> list = (List<Object>) rows;
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        for (Object r : list) {
            Object id = r instanceof Map ? ((Map<String, Object>) r).get("id") : null;
            if (!(id instanceof Number)) continue;
            start = Math.min(start, ((Number) id).longValue());
            end = Math.max(end, ((Number) id).longValue());
        }
        if (start == Long.MAX_VALUE) {
            return sendJson(ex, 200, obj("success", false, "message", "errLog holds no row with an id"));
        }
        long displayId;
        try {
            displayId = num(content.display(), "displayId", 0);
        } catch (IOException e) {
            displayId = 0;
        }
        record(errorLogUploads, "error-logs", obj("time", now(), "hardwareKey", form.get("hardwareKey"),
                "miscInfo", form.get("miscInfo"), "rows", list));
        return sendJson(ex, 200, obj("success", true, "message", "Stored " + list.size() + " error logs",
                "data", obj("displayId", displayId, "startId", start, "endId", end)));
    }

    // ---- 9. device id ----

    private int deviceId(HttpExchange ex, StubForm form) throws IOException {
        Map<String, String> fields = new TreeMap<>(form.texts());
        fields.values().removeIf(String::isEmpty);
        if (fields.isEmpty()) {
            return sendJson(ex, 200, obj("status", "error", "description", "No device fields sent", "error", List.of("empty request")));
        }
        StringBuilder sb = new StringBuilder();
        fields.forEach((k, v) -> sb.append(k).append('=').append(v).append('\n'));
        String id = "TRX-" + md5Hex(sb.toString()).substring(0, 12).toUpperCase(Locale.ROOT);
        record(deviceIdRequests, "device-id", obj("time", now(), "fields", new LinkedHashMap<String, Object>(fields), "tornerexDeviceId", id));
        return sendJson(ex, 200, obj("status", "success", "description", "Device id for the fields sent",
                "message", "ok", "result", obj("tornerexDeviceId", id), "error", new ArrayList<>()));
    }

    // ---- files ----

    private int serveFile(HttpExchange ex, String path) throws IOException {
        File f = null;
        if (path.startsWith("/files/")) f = content.mediaFileByName(path.substring("/files/".length()));
        else if (path.startsWith("/rss/")) f = content.rssFile(path.substring("/rss/".length()));
        if (f == null) return sendText(ex, 404, "text/plain", "Not found: " + path);
        ex.getResponseHeaders().set("Content-Type", SignageContent.contentType(f.getName()));
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(f.length()));
            ex.sendResponseHeaders(200, -1);
            return 200;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        if (path.startsWith("/files/")) fileDownloads.merge(f.getName(), 1, Integer::sum);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return 200;
    }

    // ---- Telegram Bot API ----

    private int telegram(HttpExchange ex, String path) throws IOException {
        int slash = path.indexOf('/', 1);
        // Any non-empty token is accepted here and never checked, unlike the Telegram Bot API,
        // which answers 401 Unauthorized for a token it does not know.
        String token = slash < 0 ? "" : path.substring(4, slash);
        String method = slash < 0 ? "" : path.substring(slash + 1);
        if (token.isEmpty() || method.isEmpty()) {
            return sendJson(ex, 404, obj("ok", false, "error_code", 404L, "description", "Not Found"));
        }
        StubForm form = StubForm.read(ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), StubForm.readAll(ex.getRequestBody()));
        long now = System.currentTimeMillis() / 1000;
        // The bot is always this one fixed identity, whatever token was sent, unlike the Bot API,
        // whose getMe describes the bot that the token belongs to.
        Map<String, Object> bot = obj("id", 4242L, "is_bot", true, "first_name", "Signage stub bot", "username", "signage_stub_bot");
        switch (method) {
            case "getMe":
                return sendJson(ex, 200, obj("ok", true, "result", bot));
            case "sendMessage": {
                String chat = orEmpty(form.get("chat_id")).trim();
                String text = orEmpty(form.get("text"));
                if (chat.isEmpty()) return sendJson(ex, 400, obj("ok", false, "error_code", 400L, "description", "Bad Request: chat_id is empty"));
                if (text.trim().isEmpty()) return sendJson(ex, 400, obj("ok", false, "error_code", 400L, "description", "Bad Request: message text is empty"));
                long messageId = telegramMessageId.incrementAndGet();
                Object chatId = chat.matches("-?\\d+") ? (Object) Long.parseLong(chat) : chat;
                record(telegramMessages, "telegram-messages", obj("time", now(), "chat_id", chat, "text", text, "message_id", messageId, "date", now));
                // The reply always gives the chat type "group" and only the id that was sent,
                // unlike the Bot API, which reports the chat's real type and details. No chat is
                // checked for existence or membership either, so any non-empty chat_id succeeds.
                return sendJson(ex, 200, obj("ok", true, "result", obj("message_id", messageId, "from", bot,
                        "chat", obj("id", chatId, "type", "group"), "date", now, "text", text)));
            }
            case "getUpdates": {
                // Only a positive offset drops updates here. The Bot API also takes a negative
                // offset to return updates counted from the end of the queue and to forget the
                // older ones, but in this stub a negative offset drops nothing. The timeout
                // parameter is ignored, so the call never long-polls and always answers at once.
                long offset = SignageContent.parseLong(orEmpty(form.get("offset")), 0);
                // The limit is used as sent, unlike the Bot API, which accepts only 1 to 100. A
                // limit of 0 or less therefore gives an empty result here, and one above 100 can
                // return more than 100 updates.
                long limit = SignageContent.parseLong(orEmpty(form.get("limit")), 100);
                List<Object> result = new ArrayList<>();
                synchronized (telegramUpdates) {
                    // As the Bot API does: an offset confirms (drops) every update below it.
                    if (offset > 0) telegramUpdates.removeIf(u -> (Long) u.get("update_id") < offset);
                    for (Map<String, Object> u : telegramUpdates) {
                        if (result.size() >= limit) break;
                        result.add(u);
                    }
                }
                return sendJson(ex, 200, obj("ok", true, "result", result));
            }
            default:
                return sendJson(ex, 404, obj("ok", false, "error_code", 404L, "description", "Not Found: method not found"));
        }
    }

    // ---- helpers ----

    private void record(List<Map<String, Object>> list, String file, Map<String, Object> row) throws IOException {
        list.add(row);
        appendLine(file, row);
    }

    private synchronized void appendLine(String file, Map<String, Object> row) throws IOException {
        File dir = receivedDir();
        dir.mkdirs();
        Files.write(new File(dir, file + ".jsonl").toPath(), (StubJson.write(row) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static long num(Map<String, Object> m, String key, long fallback) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v != null) return SignageContent.parseLong(v.toString(), fallback);
        return fallback;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return SignageContent.format(new Date());
    }

    private static String md5Hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int sendJson(HttpExchange ex, int code, Object body) throws IOException {
        return sendText(ex, code, "application/json; charset=utf-8", StubJson.write(body));
    }

    static int sendText(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        return code;
    }

    /** java com.tornerex.stub.SignageStubServer <contentFolder> [port]; port 0 or none = any free port. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: SignageStubServer <contentFolder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        SignageStubServer server = new SignageStubServer(new File(args[0]), port).verbose(true);
        String token = System.getProperty("tornerex.token.bearer");
        if (token != null && !token.isEmpty()) server.requireBearer(token);
        server.start();
        System.out.println("Signage stub server on " + server.baseUrl() + " serving " + new File(args[0]).getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
