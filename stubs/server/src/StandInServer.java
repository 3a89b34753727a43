// Stand-in for the app's backend, which can't be had. JDK only, one file:
//   java [-Dstandin.data=DIR] [-Dstandin.state=DIR] [-Dstandin.base=URL] stubs/server/src/StandInServer.java [port]
// Pages and records come from the data folder (JSON); what the app posts is kept in the state folder.
// Data files may use ${base} (this server's URL as the client reached it, or standin.base), ${deviceId} and ${lang}.
// Calls only tests make (the app never does): POST /test/payment {"paid": bool}, GET /test/lastTan,
// POST /test/queueit {"enabled": bool, "turnPolls": n}, POST /test/reply (any reply, see test()), GET /test/headers (the request's),
// POST /test/context {"deviceId": id, "with": "oauth"} (see test()), GET /test/certificate and /test/tlsBase (the https listener's).
// The sign-in service is not rebuilt: /sso/ is a plain OpenID stand-in with the users of users.json, on a second, https
// listener (AppAuth talks https only; -Dstandin.tlsPort, default any free port; key made by keytool in the state folder).
// Nor is Spotify's sign-in for the favourites import: /spotify/ serves its authorize page and token endpoint the same way.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final Pattern INIT_QUEUEIT = Pattern.compile("/biz-war/deviceUX/Android/[^/]+/71/initQueueit");
    private static final Pattern CREATE_CONTEXT = Pattern.compile("/biz-war/deviceUX/rld/Android/([^/]+)/71/([\\w.-]+)/createContext");
    private static final Pattern INIT_CONTEXT = Pattern.compile("/biz-war/deviceUX/Android/[^/]+/71/([\\w.-]+)/initContext");
    private static final Pattern NEWS = Pattern.compile("/biz-war/widget/Android/10/71/news/([\\w.-]+)/(\\w+)");
    private static final Pattern SECTION = Pattern.compile("/sections/([\\w-]+)");
    private static final Pattern TEXTS = Pattern.compile("/l10n/(\\w+)");
    private static final Pattern QUEUE = Pattern.compile("/queue/([\\w.-]+)/(enqueue|status)");
    private static final Pattern DEVICE_CALL = Pattern.compile("/(pass/all|media/status|media/upload|checkin/visitor)/([\\w.-]+)");
    private static final Pattern AUDIO = Pattern.compile("/media/audio/(\\d+)/\\d+\\.wav");
    private static final Pattern PAGE = Pattern.compile("/pages/(\\w+)");
    private static final Pattern SAMPLE = Pattern.compile("/sample/([\\w-]+)");
    private static final Pattern OVERLAY = Pattern.compile("/crm/overlay(?:/([\\w-]+))?");
    private static final long HOLD_MILLIS = 15 * 60_000;
    private static final long TOKEN_MILLIS = 10 * 60_000;
    private static final long TAN_MILLIS = 10 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Path data;
    private static Path state;
    private static KeyStore tlsKeys;
    private static int tlsPort;
    private static final byte[] JWT_KEY = new byte[32];

    /** One request: query parameters, the parsed JSON body (null if none), the base URL the client used, the headers (lower-case names). */
    record Req(String method, String path, Map<String, String> query, Object body, String base, Map<String, String> headers) {
        boolean post() { return "POST".equals(method); }
        String q(String name) { return query.getOrDefault(name, ""); }
        String header(String name) { return headers.get(name); }
        Map<String, Object> map() { return obj(body); }

        String cookie(String name) {
            for (String pair : headers.getOrDefault("cookie", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
            return null;
        }
    }

    record Res(int code, String type, byte[] body, Map<String, String> headers) {
        static Res json(Object value) {
            return text(200, "application/json; charset=utf-8", Json.write(value));
        }

        static Res text(int code, String type, String text) {
            return new Res(code, type, text.getBytes(StandardCharsets.UTF_8), Map.of());
        }

        Res with(String header, String value) {
            Map<String, String> all = new LinkedHashMap<>(headers);
            all.put(header, value);
            return new Res(code, type, body, all);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        data = Path.of(System.getProperty("standin.data",
                Files.isDirectory(Path.of("stubs/server/data")) ? "stubs/server/data" : "data")).toAbsolutePath();
        state = Path.of(System.getProperty("standin.state", data.resolveSibling("state").toString())).toAbsolutePath();
        Files.createDirectories(state.resolve("devices"));

        RANDOM.nextBytes(JWT_KEY);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("standin.tlsPort", 0)), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", StandInServer::handle);
        tls.setExecutor(Executors.newFixedThreadPool(4));
        tls.start();
        tlsPort = tls.getAddress().getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stand-in server on http://127.0.0.1:" + port + " and https://127.0.0.1:" + tlsPort + "  data " + data + "  state " + state);
    }

    /** The https listener's key and certificate (127.0.0.1, localhost), made once by the JDK's keytool. */
    private static SSLContext tlsContext() throws Exception {
        Path store = state.resolve("tls.p12");
        char[] password = "standin".toCharArray();
        if (!Files.exists(store) && new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "standin", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "standin").inheritIO().start().waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        tlsKeys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            tlsKeys.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(tlsKeys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), String.join("; ", values)));
            String host = headers.get("host") != null ? headers.get("host") : "127.0.0.1:" + ex.getLocalAddress().getPort();
            // curl -d sends JSON as a form unless told otherwise: a body that is a JSON object is read as JSON
            boolean form = String.valueOf(headers.get("content-type")).startsWith("application/x-www-form-urlencoded") && !raw.strip().startsWith("{");
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    raw.isBlank() ? null : form ? query(raw) : Json.parse(raw),
                    ex instanceof HttpsExchange ? "https://" + host : System.getProperty("standin.base", "http://" + host), headers);
            synchronized (StandInServer.class) {
                res = route(req);
            }
        } catch (IllegalArgumentException e) {
            res = Res.text(400, "text/plain", "bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.text(500, "text/plain", String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code());
        res.headers().forEach(ex.getResponseHeaders()::set);
        if (res.body() == null) {
            ex.sendResponseHeaders(res.code(), -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", res.type());
            ex.sendResponseHeaders(res.code(), res.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body());
            }
        }
        ex.close();
    }

    private static Res route(Req r) throws IOException {
        Matcher m;
        String p = r.path();
        if (INIT_QUEUEIT.matcher(p).matches()) {
            Map<String, Object> config = queueConfig(r);
            return ok(map("queueItSubDomain", config.get("queueItSubDomain"), "wrStartName", config.get("wrStartName")));
        }
        if ((m = CREATE_CONTEXT.matcher(p)).matches()) {
            return createContext(m.group(2), m.group(1), r);
        }
        if ((m = INIT_CONTEXT.matcher(p)).matches()) {
            return initContext(m.group(1), r);
        }
        if ((m = SECTION.matcher(p)).matches() && Files.exists(data.resolve("sections/" + m.group(1) + ".json"))) {
            return section(m.group(1), r);
        }
        if (p.equals("/macros")) {
            return ok(load("macros.json", r, ""));
        }
        if (p.equals("/l10n")) {
            List<Object> list = new ArrayList<>();
            for (String lang : languages()) {
                list.add(map("language", lang, "url", r.base() + "/l10n/" + lang));
            }
            return Res.json(list);
        }
        if ((m = TEXTS.matcher(p)).matches() && languages().contains(m.group(1))) {
            byte[] texts = Files.readAllBytes(data.resolve("l10n/" + m.group(1) + ".properties"));
            String etag = "\"" + hash(texts) + "\"";
            // HTTP lets If-None-Match hold several tags, weak ones (W/) or *, and answers 304 on
            // any match; here only this exact single tag gives 304.
            return etag.equals(r.header("if-none-match")) ? new Res(304, null, null, Map.of("ETag", etag))
                    : new Res(200, "text/plain; charset=ISO-8859-1", texts, Map.of("ETag", etag));
        }
        if (p.equals("/log")) {
            return r.post() ? storeLog(r) : ok(readLines(state.resolve("log.jsonl")));
        }
        if ((m = QUEUE.matcher(p)).matches()) {
            return queue(r, m.group(1), m.group(2));
        }
        if ((m = DEVICE_CALL.matcher(p)).matches()) {
            if (device(m.group(2)) == null) {
                return Res.text(404, "text/plain", "unknown device " + m.group(2));
            }
            return switch (m.group(1)) {
                case "pass/all" -> pass(r);
                case "checkin/visitor" -> visit(r, m.group(2));
                default -> media(r, m.group(1), m.group(2));
            };
        }
        if (p.startsWith("/seatmap")) {
            return seatMap(r);
        }
        if (p.equals("/") || p.startsWith("/basket")) {
            return basket(r);
        }
        if (p.startsWith("/pass/pdf/")) {
            return passPdf(r, p.substring("/pass/pdf/".length()));
        }
        if (p.equals("/timer/turn") && r.post()) {
            return timerTurn(r);
        }
        if (p.startsWith("/pass/")) {
            return pass(r);
        }
        if (p.startsWith("/login/")) {
            return login(r);
        }
        if (p.startsWith("/sso/")) {
            return sso(r);
        }
        if (p.startsWith("/spotify/")) {
            return spotify(r);
        }
        if (p.startsWith("/push/") || p.equals("/crm/init")) {
            return push(r);
        }
        if ((m = OVERLAY.matcher(p)).matches()) {
            String file = "overlays/" + (m.group(1) == null ? "daily" : m.group(1)) + ".json";
            return Files.exists(data.resolve(file)) ? Res.json(load(file, r, "")) : Res.text(404, "text/plain", "no overlay");
        }
        if (p.equals("/media/previews")) {
            return previews(r);
        }
        if ((m = AUDIO.matcher(p)).matches()) {
            return new Res(200, "audio/wav", silence(), Map.of());
        }
        if (p.equals("/dummyPost") || p.equals("/dummyData")) {
            return favoritesImport(r);
        }
        if (p.equals("/consent")) {
            return r.post() ? consent(r) : ok(readLines(state.resolve("consents.jsonl")));
        }
        if (p.startsWith("/wallet/jwt/")) {
            return walletJwt(r, p.substring("/wallet/jwt/".length()));
        }
        if ((m = NEWS.matcher(p)).matches()) {
            return news(r, m.group(1), m.group(2));
        }
        if (p.equals("/checkin/seatinfo")) {
            return seatInfo(r);
        }
        if (p.equals("/inapplink") && r.post()) {
            return inAppLink(r);
        }
        if (p.equals("/search/autocomplete")) {
            return autoComplete(r);
        }
        if (p.equals("/search/categories")) {
            return categories(r);
        }
        if (p.equals("/search/nearby") && r.post()) {
            return nearby(r);
        }
        if ((m = PAGE.matcher(p)).matches() && Files.exists(data.resolve("pages/" + m.group(1) + ".html"))) {
            return html(Files.readString(data.resolve("pages/" + m.group(1) + ".html")).replace("${base}", r.base()));
        }
        if (p.startsWith("/img/") || p.startsWith("/pano/")) {
            return image(p, p.endsWith(".jpg") || p.startsWith("/pano/") ? "jpg" : "png");
        }
        if (p.startsWith("/test/")) {
            return test(r);
        }
        if (p.equals("/sample/echo")) {
            // what was asked; ?sequence=name adds that update sequence at 1 (state poller samples)
            return Res.json(map("status", status(0, null), "data", map("method", r.method(), "query", r.query(), "body", r.map()),
                    "updateSequence", r.q("sequence").isEmpty() ? List.of() : List.of(map("element", r.q("sequence"), "sequence", 1))));
        }
        if ((m = SAMPLE.matcher(p)).matches() && Files.exists(data.resolve("samples/" + m.group(1) + ".json"))) {
            return ok(load("samples/" + m.group(1) + ".json", r, ""));
        }
        return fail(404, "not served: " + r.method() + " " + p, false);
    }

    // ---- start ----

    /** Registers the device (again): the posted uuid must be the one in the path and come with a token. */
    private static Res createContext(String deviceId, String osVersion, Req r) throws IOException {
        Map<String, Object> body = r.map();
        if (!r.post() || !deviceId.equals(body.get("uuid")) || !(body.get("token") instanceof String token) || token.isEmpty()) {
            return fail(200, "createContext needs a POST with this device's uuid and a token", false);
        }
        Map<String, Object> device = device(deviceId);
        if (device == null) {
            device = new LinkedHashMap<>();
            device.put("created", Instant.now().toString());
        }
        device.put("uuid", deviceId);
        device.put("token", token);
        device.put("debug", body.get("debug"));
        device.put("osVersion", osVersion);
        device.put("lang", r.q("lang"));
        device.put("hardware", r.q("hardware"));
        device.put("appversion", r.q("appversion"));
        device.put("updated", Instant.now().toString());
        Files.writeString(devicePath(deviceId), Json.write(device));
        return ok(map("uuid", deviceId));
    }

    /** The context map of a registered device, with the hash of the server macros. */
    private static Res initContext(String deviceId, Req r) throws IOException {
        if (device(deviceId) == null) {
            return fail(200, "unknown device " + deviceId, true);
        }
        Map<String, Object> context = obj(load("context.json", r, deviceId));
        Object with = device(deviceId).get("contextWith");
        if (with != null) {
            context.putAll(obj(load("context-" + with + ".json", r, deviceId)));
        }
        context.put("macroHash", macroHash());
        return ok(context);
    }

    /**
     * A section from the data folder. The menu says whether a user is signed in (the app takes its login state from it),
     * the hands-on page lists the seats the basket session holds; both are not to be cached.
     */
    private static Res section(String name, Req r) throws IOException {
        Map<String, Object> section = obj(load("sections/" + name + ".json", r, ""));
        Map<String, Object> model = obj(section.computeIfAbsent("model", k -> new LinkedHashMap<>()));
        if (name.equals("menu")) {
            Map<String, Object> user = user(r);
            model.put("loggedInState", user != null);
            model.put("userName", user != null ? user.get("name") : "");
        } else if (name.equals("handson")) {
            Map<String, Object> cart = cart(r, state("basket"));
            if (cart != null) {
                model.put("seats", cart.get("items"));
                model.put("totalText", "Total: " + euro(((Number) cart.get("total")).doubleValue()));
                model.put("untilText", "Reserved until " + Instant.ofEpochMilli(((Number) cart.get("until")).longValue()));
            } else {
                model.put("totalText", "Your reservation has expired.");
            }
        } else {
            return ok(section, "section");
        }
        return ok(section, "section").with("Cache-Control", "no-cache");
    }

    private static Map<String, Object> queueConfig(Req r) throws IOException {
        Map<String, Object> config = obj(load("queueit.json", r, ""));
        config.putAll(state("queueit"));
        return config;
    }

    /**
     * The Queue-it waiting room: a visitor's turn comes after turnPolls status polls for each visitor still waiting
     * when it entered (itself included); then it passes with a token. Enqueueing again keeps the place.
     */
    private static Res queue(Req r, String event, String action) throws IOException {
        Map<String, Object> config = queueConfig(r);
        String userId = r.q("userId");
        if (str(config.get("queueItSubDomain")).isEmpty() || str(config.get("wrStartName")).isEmpty()) {
            return Res.json(map("state", "disabled", "token", ""));
        }
        if (userId.isEmpty()) {
            throw new IllegalArgumentException("userId missing");
        }
        Map<String, Object> rooms = state("queue");
        Map<String, Object> room = obj(rooms.computeIfAbsent(event, k -> new LinkedHashMap<>()));
        int turn = num(config.get("turnPolls"), 2);
        Map<String, Object> visitor = obj(room.get(userId));
        if (visitor.isEmpty()) {
            long waiting = room.values().stream().filter(v -> obj(v).get("token") == null).count();
            visitor = map("needed", turn * (waiting + 1), "polls", 0, "token", null, "entered", Instant.now().toString());
            room.put(userId, visitor);
        } else if (action.equals("status") && visitor.get("token") == null) {
            visitor.put("polls", num(visitor.get("polls"), 0) + 1);
        }
        int left = num(visitor.get("needed"), 0) - num(visitor.get("polls"), 0);
        if (left <= 0 && visitor.get("token") == null) {
            visitor.put("token", "qit-" + id());
        }
        save("queue", rooms);
        return visitor.get("token") != null ? Res.json(map("state", "passed", "position", 0, "token", visitor.get("token")))
                : Res.json(map("state", "queue", "position", (left + turn - 1) / turn, "pollSeconds", num(config.get("pollSeconds"), 2),
                "message", "You are number " + (left + turn - 1) / turn + " in line."));
    }

    // ---- seat map ----

    /** Init (POST .../init), token refresh, hands-on reservation, and the map and seat infos (GET ?fun=seatmap|seatinfos). */
    private static Res seatMap(Req r) throws IOException {
        String event = r.q("event");
        Map<String, Object> ev = obj(obj(load("seatmaps.json", r, "")).get(event));
        if (ev.isEmpty()) {
            return r.path().equals("/seatmap") ? Res.json(map("error", 404)) : fail(200, "Unknown event " + event, false);
        }
        Map<String, Object> seats = state("seats");
        Map<String, Object> holds = obj(seats.computeIfAbsent(event, k -> new LinkedHashMap<>()));
        long now = System.currentTimeMillis();
        holds.values().removeIf(h -> obj(h).get("order") == null && num(obj(h).get("until"), 0L) < now);
        String session = webshopSession(r);
        switch (r.path()) {
            case "/seatmap/init" -> {
                return ok(map("params", initParams(r, event, ev)));
            }
            case "/seatmap/refresh" -> {
                String token = newToken(event);
                return ok(map("seatmapBaseUrl", r.base() + "/seatmap?event=" + event + "&token=" + token, "expiryTime", now + TOKEN_MILLIS));
            }
            case "/seatmap/handson" -> {
                return handsOn(r, event, ev, seats, holds, session);
            }
            case "/seatmap" -> {
                Map<String, Object> tokens = state("seattokens");
                if (num(tokens.get(r.q("token")), 0L) < now) {
                    return Res.text(403, "text/plain", "token expired");
                }
                return switch (r.q("fun")) {
                    case "seatmap" -> Res.json(seatMapJson(event, ev, holds, session));
                    case "seatinfos" -> Res.json(seatInfos(r, ev, r.q("blockId")));
                    default -> Res.json(map("error", 404));
                };
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    private static String newToken(String event) throws IOException {
        Map<String, Object> tokens = state("seattokens");
        long now = System.currentTimeMillis();
        tokens.values().removeIf(t -> num(t, 0L) < now);
        String token = "t" + event + "-" + id();
        tokens.put(token, now + TOKEN_MILLIS);
        save("seattokens", tokens);
        return token;
    }

    private static Map<String, Object> initParams(Req r, String event, Map<String, Object> ev) throws IOException {
        List<Object> quantities = new ArrayList<>();
        for (int n = 1; n <= num(ev.get("maxTickets"), 4); n++) {
            quantities.add(String.valueOf(n));
        }
        List<Object> categories = new ArrayList<>();
        for (Object o : list(ev.get("priceCategories"))) {
            Map<String, Object> category = new LinkedHashMap<>(obj(o));
            category.putAll(map("price", euro(((Number) category.get("amount")).doubleValue()), "currencyFormat", "#,##0.00 €",
                    "decimalFormatSymbols", ",.", "quantity", quantities, "showFromPrice", false, "hasCttRules", false,
                    "ruleText", null, "groupTicketRule", null));
            categories.add(category);
        }
        String token = newToken(event);
        Map<String, Object> initial = map("eventSeriesId", ev.get("eventSeriesId"), "eventId", event.matches("\\d+") ? Long.parseLong(event) : 0,
                "areaId", "0", "venueName", ev.get("venueName"), "affiliate", "app", "selection", map("values", quantities), "selected", 1,
                "popupText", "At most " + quantities.size() + " tickets", "seatmapBaseUrl", r.base() + "/seatmap?event=" + event + "&token=" + token,
                "refreshUrl", r.base() + "/seatmap/refresh?event=" + event, "expiryTime", System.currentTimeMillis() + TOKEN_MILLIS,
                "handsonUrl", r.base() + "/seatmap/handson?event=" + event);
        return map("priceCategories", categories, "topLevelZoom", 0, "jacketSeatRule", 0, "reductionHintText", "", "seatmapInitial", initial,
                "forwardSeatmapTracking", map("event", event), "ctt_hint_text", "", "ctt_detailed_text", "");
    }

    /** Every seat ("s" + block, row and seat number, e.g. s1103) and standing area of an event, with its block and row. */
    private static Map<String, Map<String, Object>> places(Map<String, Object> event) {
        Map<String, Map<String, Object>> places = new LinkedHashMap<>();
        List<Object> blocks = list(event.get("blocks"));
        for (int b = 0; b < blocks.size(); b++) {
            Map<String, Object> block = obj(blocks.get(b));
            List<Object> rows = list(block.get("rows"));
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> row = obj(rows.get(i));
                int count = num(row.get("seats"), 0);
                for (int n = 1; n <= count; n++) {
                    int id = (b + 1) * 1000 + (i + 1) * 100 + n;
                    places.put("s" + id, map("num", id, "block", block, "row", row, "seat", String.valueOf(n),
                            "x", num(row.get("x"), 0) + (n - 1) * 40, "y", num(row.get("y"), 0), "pc", num(row.get("pc"), 0),
                            "sold", list(row.get("taken")).contains((long) n), "aisle", n == 1 || n == count));
                }
            }
            for (Object ga : list(block.get("gaas"))) {
                places.put(str(obj(ga).get("id")), map("block", block, "ga", ga, "pc", num(obj(ga).get("pc"), 0)));
            }
        }
        return places;
    }

    private static String label(Map<String, Object> place) {
        Map<String, Object> block = obj(place.get("block"));
        return "Block " + block.get("name") + ", " + (place.get("ga") != null ? obj(place.get("ga")).get("name")
                : "row " + obj(place.get("row")).get("row") + ", seat " + place.get("seat"));
    }

    /** A seat is taken when the data says so, it is sold, or another basket session holds it. */
    private static boolean taken(String id, Map<String, Object> place, Map<String, Object> holds, String session) {
        Map<String, Object> hold = obj(holds.get(id));
        return Boolean.TRUE.equals(place.get("sold")) || !hold.isEmpty() && (hold.get("order") != null || !hold.get("session").equals(session));
    }

    /** The places of a standing area that neither orders nor other sessions hold. */
    private static int free(String id, Map<String, Object> place, Map<String, Object> holds, String session) {
        int free = num(obj(place.get("ga")).get("seatCount"), 0);
        for (Map.Entry<String, Object> e : holds.entrySet()) {
            Map<String, Object> hold = obj(e.getValue());
            if (e.getKey().startsWith(id + "/") && (hold.get("order") != null || !hold.get("session").equals(session))) {
                free -= num(hold.get("count"), 0);
            }
        }
        return Math.max(0, free);
    }

    private static Map<String, Object> seatMapJson(String event, Map<String, Object> ev, Map<String, Object> holds, String session) {
        Map<Object, Map<String, Object>> blocks = new LinkedHashMap<>();
        Map<Integer, List<Object>> rows = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : places(ev).entrySet()) {
            Map<String, Object> place = e.getValue(), block = obj(place.get("block"));
            int viewType = "panorama".equals(block.get("view")) ? 2 : "picture".equals(block.get("view")) ? 1 : 0;
            Map<String, Object> json = blocks.computeIfAbsent(block.get("id"), k -> map("id", k, "name", block.get("name"), "areaId", null,
                    "available", true, "hulls", List.of(block.get("hull")), "rows", new ArrayList<>(), "gaas", new ArrayList<>()));
            if (place.get("ga") != null) {
                list(json.get("gaas")).add(map("id", e.getKey(), "hull", obj(place.get("ga")).get("hull"), "pc", place.get("pc"),
                        "seatCount", free(e.getKey(), place, holds, session), "hold", 0, "viewType", viewType));
            } else {
                int num = num(place.get("num"), 0);
                rows.computeIfAbsent(num / 100, row -> {
                    List<Object> seats = new ArrayList<>();
                    list(json.get("rows")).add(map("id", "r" + row, "groups", List.of(map("seats", seats))));
                    return seats;
                }).add(map("id", num, "x", place.get("x"), "y", place.get("y"), "pc", place.get("pc"),
                        "status", taken(e.getKey(), place, holds, session) ? 2 : 1, "hold", 0, "rowRule", -1, "viewType", viewType));
            }
        }
        List<Object> categories = list(ev.get("priceCategories")).stream().map(c -> obj(c).get("id")).toList();
        return map("id", "0", "type", "seats", "width", ev.get("width"), "height", ev.get("height"), "seatSize", ev.get("seatSize"),
                "minZoom", 0, "maxZoom", 3, "key", "k" + event, "viewType", 3, "stage", ev.get("stage"), "priceCategories", categories,
                "blocks", new ArrayList<>(blocks.values()));
    }

    /** Seat infos of a block (its id without the first character): every seat, and the view from the block. */
    private static Map<String, Object> seatInfos(Req r, Map<String, Object> ev, String blockId) {
        Map<String, Object> infos = new LinkedHashMap<>(), block = null;
        for (Map.Entry<String, Map<String, Object>> e : places(ev).entrySet()) {
            Map<String, Object> place = e.getValue(), b = obj(place.get("block"));
            if (!str(b.get("id")).substring(1).equals(blockId)) {
                continue;
            }
            block = b;
            infos.put(e.getKey(), place.get("ga") != null
                    ? map("entrance", b.get("entrance"), "row", "", "seatNumber", "", "seatInfo", List.of(str(obj(place.get("ga")).get("name"))), "viewIndex", 0)
                    : map("entrance", b.get("entrance"), "row", obj(place.get("row")).get("row"), "seatNumber", place.get("seat"),
                    "seatInfo", Boolean.TRUE.equals(place.get("aisle")) ? List.of("Aisle seat") : List.of(), "viewIndex", 0));
        }
        if (block == null) {
            return map("error", 404);
        }
        boolean panorama = "panorama".equals(block.get("view"));
        infos.put("viewInfos", map("views", List.of(map("type", panorama ? 0 : 1,
                "url", r.base() + (panorama ? "/pano/" + block.get("id") : "/img/view-" + block.get("id") + ".jpg")))));
        return map("b_id", blockId, "b_name", block.get("name"), "sector", block.get("sector"), "seatInfos", infos);
    }

    /**
     * Holds the posted seats for the basket session (webshop cookie) and answers with the routing to the hands-on page.
     * The session's earlier holds on the event are replaced; a seat sold or held by another session refuses the whole post.
     */
    private static Res handsOn(Req r, String event, Map<String, Object> ev, Map<String, Object> seats, Map<String, Object> holds,
                               String session) throws IOException {
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (Object group : list(obj(r.map().get("handsOnDTO")).get("groups"))) {
            for (Object seat : list(obj(group).get("seats"))) {
                wanted.merge(str(obj(seat).get("id")), 1, Integer::sum);
            }
        }
        if (wanted.isEmpty()) {
            return fail(200, "Please choose your seats.", false);
        }
        String sid = session != null ? session : "ws-" + id();
        Map<String, Map<String, Object>> places = places(ev);
        List<Object> categories = list(ev.get("priceCategories")), items = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            Map<String, Object> place = places.get(e.getKey());
            if (place == null) {
                return fail(200, "Seat " + e.getKey() + " does not exist.", false);
            }
            if (place.get("ga") != null ? e.getValue() > free(e.getKey(), place, holds, sid)
                    : e.getValue() > 1 || taken(e.getKey(), place, holds, sid)) {
                return fail(200, label(place) + " is no longer available.", false);
            }
            Map<String, Object> category = obj(categories.get(num(place.get("pc"), 0)));
            double amount = Math.round(((Number) category.get("amount")).doubleValue() * e.getValue() * 100) / 100.0;
            total += amount;
            items.add(map("seat", e.getKey(), "count", e.getValue(), "amount", amount,
                    "label", (e.getValue() > 1 ? e.getValue() + " x " : "") + label(place) + " - " + category.get("name") + " - " + euro(amount)));
        }
        holds.values().removeIf(h -> sid.equals(obj(h).get("session")) && obj(h).get("order") == null);
        long until = System.currentTimeMillis() + HOLD_MILLIS;
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            holds.put(places.get(e.getKey()).get("ga") != null ? e.getKey() + "/" + sid : e.getKey(),
                    map("session", sid, "until", until, "count", e.getValue(), "order", null));
        }
        save("seats", seats);
        Map<String, Object> basket = state("basket");
        int tickets = wanted.values().stream().mapToInt(Integer::intValue).sum();
        obj(basket.computeIfAbsent("sessions", k -> new LinkedHashMap<>())).put(sid, map("event", event, "eventName", ev.get("eventName"),
                "items", items, "tickets", tickets, "total", Math.round(total * 100) / 100.0, "until", until, "pendingOrder", null));
        save("basket", basket);
        List<Object> routing = List.of(map("routingUrl", map("urlType", "INTERNAL_PAGE", "url", r.base() + "/sections/handson?session=" + sid)));
        return Res.json(map("status", status(3, null), "routing", routing)).with("Set-Cookie", webshopCookie(tickets, until, sid));
    }

    // ---- basket ----

    /** The basket session of a request: the id in its webshop cookie, else the session query parameter. */
    private static String webshopSession(Req r) {
        String cookie = r.cookie("webshop");
        if (cookie != null) {
            try {
                for (String pair : new String(Base64.getMimeDecoder().decode(cookie.replace("\"", "")), StandardCharsets.UTF_8).split("&")) {
                    if (pair.startsWith("id=")) {
                        return pair.substring(3);
                    }
                }
            } catch (IllegalArgumentException ignored) {
                // not a cookie of this server
            }
        }
        return r.q("session").isEmpty() ? null : r.q("session");
    }

    private static String webshopCookie(int amount, long until, String session) {
        String value = "amount=" + amount + "&reservation_duration=" + until + "&id=" + session;
        return "webshop=" + Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)) + "; Path=/";
    }

    /** The open basket of the request's session, null when there is none or its reservation ran out. */
    private static Map<String, Object> cart(Req r, Map<String, Object> basket) {
        Map<String, Object> cart = obj(obj(basket.get("sessions")).get(webshopSession(r)));
        return cart.isEmpty() || num(cart.get("until"), 0L) < System.currentTimeMillis() ? null : cart;
    }

    /** The basket page (also at "/", where the app's PayPal test opens it), its confirmation page, basketOk and the payment answer. */
    private static Res basket(Req r) throws IOException {
        Map<String, Object> basket = state("basket");
        Map<String, Object> cart = cart(r, basket);
        List<Object> orders = list(basket.computeIfAbsent("orders", k -> new ArrayList<>()));
        boolean paid = Boolean.TRUE.equals(basket.get("paidFlag"));
        switch (r.path()) {
            case "/", "/basket" -> {
                if (cart == null) {
                    return html(page("Basket", "<h2>Your basket is empty</h2><p>Choose seats first.</p>"
                            + "<button id=\"back\" onclick=\"window.Android.back()\">Back</button>"));
                }
                if (cart.get("pendingOrder") == null) {
                    int order = num(basket.get("nextOrder"), 5001);
                    cart.put("pendingOrder", order);
                    basket.put("nextOrder", order + 1);
                    save("basket", basket);
                }
                StringBuilder items = new StringBuilder("<ul>");
                for (Object item : list(cart.get("items"))) {
                    items.append("<li>").append(obj(item).get("label")).append("</li>");
                }
                double total = ((Number) cart.get("total")).doubleValue();
                String body = BASKET.replace("{{event}}", str(cart.get("eventName"))).replace("{{items}}", items + "</ul>")
                        .replace("{{total}}", euro(total)).replace("{{cents}}", String.valueOf(Math.round(total * 100)))
                        .replace("{{order}}", str(cart.get("pendingOrder"))).replace("{{until}}", str(cart.get("until"))).replace("{{base}}", r.base());
                return html(page("Basket", body)).with("Set-Cookie", webshopCookie(num(cart.get("tickets"), 0), num(cart.get("until"), 0L), webshopSession(r)));
            }
            case "/basket/done" -> {
                String order = r.q("order");
                boolean recorded = orders.stream().anyMatch(o -> order.equals(str(obj(o).get("orderId"))));
                return html(page("Thank you", "<h2>Thank you</h2><p id=\"state\">Order " + order + (recorded ? " is confirmed." : " is being confirmed.")
                        + "</p><img id=\"trackAdjustIO\" src=\"" + r.base() + "/basket/track?oderid=" + order + "\" width=\"1\" height=\"1\">"));
            }
            case "/basket/track" -> {
                return html(page("Tracked", "<p>Order " + r.q("oderid") + " tracked.</p>"));
            }
            case "/basket/ok" -> {
                String orderId = str(r.map().get("orderId"));
                if (orders.stream().anyMatch(o -> str(obj(o).get("orderId")).equals(orderId))) {
                    return ok(map("orderId", orderId, "known", true));
                }
                Map<String, Object> sessions = obj(basket.get("sessions"));
                String sid = sessions.keySet().stream().filter(s -> !orderId.isEmpty() && orderId.equals(str(obj(sessions.get(s)).get("pendingOrder"))))
                        .findFirst().orElse(null);
                if (sid == null) {
                    return fail(200, "Unknown order " + orderId, false);
                }
                Map<String, Object> done = obj(sessions.remove(sid));
                orders.add(map("orderId", orderId, "session", sid, "event", done.get("event"), "items", done.get("items"),
                        "total", done.get("total"), "paid", paid, "created", Instant.now().toString()));
                save("basket", basket);
                Map<String, Object> seats = state("seats");
                for (Object hold : obj(seats.get(str(done.get("event")))).values()) {
                    if (sid.equals(obj(hold).get("session")) && obj(hold).get("order") == null) {
                        obj(hold).put("order", orderId);
                    }
                }
                save("seats", seats);
                return ok(map("orderId", orderId, "known", false)).with("Set-Cookie", webshopCookie(0, 0, sid));
            }
            case "/basket/payment" -> {
                Map<String, Object> body = r.map();
                list(basket.computeIfAbsent("payments", k -> new ArrayList<>())).add(map("received", Instant.now().toString(),
                        "order", body.get("order"), "nonce", body.get("nonce"), "errorCode", body.get("errorCode"), "paid", paid));
                for (Object o : orders) {
                    if (str(obj(o).get("orderId")).equals(str(body.get("order")))) {
                        obj(o).put("paid", paid);
                    }
                }
                save("basket", basket);
                return ok(map("order", body.get("order"), "paid", paid, "state", paid ? "paid" : "unpaid"));
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    private static final String BASKET = """
            <h2>Your basket: {{event}}</h2>
            {{items}}
            <p id="total">Total: {{total}}</p>
            <p id="countdown"></p>
            <button id="buy" onclick="buy()">Buy now</button>
            <button id="paypal" onclick="payPal()">Pay with PayPal</button>
            <button id="privacy" onclick="window.Android.showTrackingDialog()">Privacy settings</button>
            <button id="back" onclick="window.Android.back()">Back</button>
            <p id="payment"></p>
            <script>
            var order = {{order}}, cents = {{cents}}, until = {{until}};
            function bridge() { return window.Android; }
            function tick() {
              var s = Math.max(0, Math.round((until - Date.now()) / 1000));
              document.getElementById('countdown').textContent = 'Reserved for ' + Math.floor(s / 60) + ':' + ('0' + s % 60).slice(-2);
            }
            function buy() {
              var detail = {revenue: Math.round(cents / 100), orderid: order, currencyIso: 'EUR'};
              if (typeof appTrackingFunc === 'undefined' && bridge()) bridge().AppTracking(detail.revenue, order, 'EUR');
              else window.dispatchEvent(new CustomEvent('AppTracking', {detail: detail}));
              location.href = '{{base}}/basket/done?order=' + order;
            }
            function payPal() {
              var detail = {paytype: 'paypal', token: 'standin-client-token', checkoutData: {amount: cents, currency: 'EUR'}};
              if (typeof checkoutPaymentEventFunc === 'undefined' && bridge()) bridge().CheckoutPaymentEvent(JSON.stringify(detail));
              else window.dispatchEvent(new CustomEvent('CheckoutPaymentEvent', {detail: detail}));
            }
            window.addEventListener('CheckoutPaymentEventResult', function (event) {
              var x = new XMLHttpRequest();
              x.open('POST', '{{base}}/basket/payment');
              x.setRequestHeader('Content-Type', 'application/json; charset=utf-8');
              x.onload = function () { document.getElementById('payment').textContent = 'Payment: ' + JSON.parse(x.responseText).data.state; };
              x.send(JSON.stringify({order: order, nonce: event.detail.nonce, errorCode: event.detail.errorCode}));
            });
            tick();
            setInterval(tick, 1000);
            if (bridge()) bridge().log('basket page loaded, order ' + order);
            </script>""";

    // ---- sign-in ----

    /** The signed-in user (session cookie or bearer token) with its token, or null. */
    private static Map<String, Object> user(Req r) throws IOException {
        String token = r.cookie("standin_session");
        String auth = r.header("authorization");
        if (token == null && auth != null && auth.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            token = auth.substring(7).trim();
        }
        Map<String, Object> session = obj(state("sessions").get(token));
        if (session.isEmpty()) {
            return null;
        }
        session.put("token", token);
        return session;
    }

    /** The login form checks the users of data/users.json and issues a token (also as cookie); userLoginToken checks one; logout ends it. */
    private static Res login(Req r) throws IOException {
        Map<String, Object> body = r.map(), sessions = state("sessions");
        switch (r.path()) {
            case "/login/form" -> {
                for (Object o : list(load("users.json", r, ""))) {
                    Map<String, Object> user = obj(o);
                    if (str(user.get("email")).equalsIgnoreCase(str(body.get("email")).trim()) && user.get("password").equals(body.get("password"))) {
                        String token = "tok-" + id();
                        sessions.put(token, map("email", user.get("email"), "name", user.get("name"), "customerId", user.get("customerId"),
                                "created", Instant.now().toString()));
                        save("sessions", sessions);
                        return ok(map("token", token, "name", user.get("name"), "email", user.get("email"), "customerId", user.get("customerId")))
                                .with("Set-Cookie", "standin_session=" + token + "; Path=/");
                    }
                }
                return fail(200, "Wrong e-mail or password.", false);
            }
            case "/login/token" -> {
                String token = str(body.get("idToken"));
                Map<String, Object> session = obj(sessions.get(token));
                if (session.isEmpty()) {
                    return fail(200, "Your sign-in has expired, please sign in again.", false);
                }
                return ok(map("name", session.get("name"), "email", session.get("email"), "customerId", session.get("customerId")))
                        .with("Set-Cookie", "standin_session=" + token + "; Path=/");
            }
            case "/login/logout" -> {
                Map<String, Object> user = user(r);
                if (user != null) {
                    sessions.remove(str(user.get("token")));
                    save("sessions", sessions);
                }
                return ok(map("loggedOut", user != null)).with("Set-Cookie", "standin_session=; Path=/; Max-Age=0");
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    /** The user of data/users.json with this e-mail (any case) and password (unless null), or null. */
    private static Map<String, Object> listedUser(Req r, Object email, Object password) throws IOException {
        for (Object o : list(load("users.json", r, ""))) {
            Map<String, Object> user = obj(o);
            if (str(user.get("email")).equalsIgnoreCase(str(email).trim()) && (password == null || user.get("password").equals(password))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The sign-in stand-in (OpenID Connect, settings in sso.json): discovery, the authorize page (a form checking the users of
     * users.json, answered with a redirect carrying a code and the state), the token endpoint (authorization_code with PKCE,
     * refresh_token, which turns the refresh token over) and end-session. Access and id tokens are JWTs (HS256, a key of this
     * run) and sessions of the app's login (userLoginToken, bearer); end-session ends every session of the sign-in.
     */
    private static Res sso(Req r) throws IOException {
        Map<String, Object> conf = obj(load("sso.json", r, "")), sso = state("sso"), sessions = state("sessions");
        Map<String, Object> codes = obj(sso.computeIfAbsent("codes", k -> new LinkedHashMap<>()));
        Map<String, Object> grants = obj(sso.computeIfAbsent("grants", k -> new LinkedHashMap<>()));
        String issuer = r.base() + "/sso", clientId = str(conf.get("clientId"));
        long now = System.currentTimeMillis() / 1000;
        switch (r.path()) {
            case "/sso/.well-known/openid-configuration" -> {
                // OpenID Connect Discovery requires RS256 among the ID token signing algorithms;
                // this stub lists and uses only HS256.
                return Res.json(map("issuer", issuer, "authorization_endpoint", issuer + "/auth", "token_endpoint", issuer + "/token",
                        "end_session_endpoint", issuer + "/logout", "jwks_uri", issuer + "/certs", "response_types_supported", List.of("code"),
                        "subject_types_supported", List.of("public"), "id_token_signing_alg_values_supported", List.of("HS256"),
                        "grant_types_supported", List.of("authorization_code", "refresh_token"), "code_challenge_methods_supported", List.of("S256", "plain"),
                        "scopes_supported", List.of("openid", "email", "profile")));
            }
            case "/sso/certs" -> {
                return Res.json(map("keys", List.of())); // HS256: no public key
            }
            case "/sso/auth" -> {
                Res res = signIn(r, conf, issuer + "/auth", codes, now);
                save("sso", sso);
                return res;
            }
            case "/sso/token" -> {
                Map<String, Object> body = r.map(), grant;
                String grantId, nonce = null;
                if (!clientId.equals(body.get("client_id"))) {
                    return tokenError(401, "invalid_client", "Unknown client");
                }
                if ("authorization_code".equals(body.get("grant_type"))) {
                    Map<String, Object> code = redeem(codes, body, now);
                    save("sso", sso);
                    if (code == null) {
                        return tokenError(400, "invalid_grant", "Code not valid");
                    }
                    grantId = "g" + id();
                    grant = map("email", code.get("email"));
                    grants.put(grantId, grant);
                    nonce = str(code.get("nonce"));
                } else if ("refresh_token".equals(body.get("grant_type"))) {
                    grantId = grants.keySet().stream().filter(g -> str(body.get("refresh_token")).equals(obj(grants.get(g)).get("refreshToken"))).findFirst().orElse(null);
                    grant = obj(grants.get(grantId));
                    if (grant.isEmpty() || num(grant.get("until"), 0L) < now) {
                        return tokenError(400, "invalid_grant", "Token is not active");
                    }
                } else {
                    return tokenError(400, "unsupported_grant_type", "Unsupported grant type");
                }
                Map<String, Object> user = listedUser(r, grant.get("email"), null);
                long life = num(conf.get("accessTokenSeconds"), 300L);
                String name = str(user.get("name"));
                Map<String, Object> claims = map("iss", issuer, "sub", user.get("customerId"), "iat", now, "exp", now + life, "azp", clientId, "sid", grantId,
                        "email", user.get("email"), "name", name, "customer_number", user.get("customerId"));
                Map<String, Object> access = new LinkedHashMap<>(claims), idClaims = new LinkedHashMap<>(claims);
                access.putAll(map("jti", id(), "typ", "Bearer", "aud", "account", "given_name", name.replaceAll(" .*", ""), "family_name", name.replaceAll("^\\S+ ?", "")));
                idClaims.putAll(map("jti", id(), "typ", "ID", "aud", clientId));
                if (nonce != null && !nonce.isEmpty()) {
                    idClaims.put("nonce", nonce);
                }
                String accessToken = jwt(access), idToken = jwt(idClaims), refreshToken = "rt-" + id() + id();
                grant.putAll(map("refreshToken", refreshToken, "until", now + num(conf.get("refreshTokenSeconds"), 1800L)));
                save("sso", sso);
                for (String token : List.of(accessToken, idToken)) {
                    sessions.put(token, map("email", user.get("email"), "name", name, "customerId", user.get("customerId"), "created", Instant.now().toString(), "grant", grantId));
                }
                save("sessions", sessions);
                return Res.json(map("access_token", accessToken, "token_type", "Bearer", "expires_in", life, "refresh_token", refreshToken,
                        "refresh_expires_in", num(conf.get("refreshTokenSeconds"), 1800L), "id_token", idToken, "scope", "openid email profile"))
                        .with("Cache-Control", "no-store");
            }
            case "/sso/logout" -> {
                Object grantId = obj(sessions.get(r.q("id_token_hint"))).get("grant");
                if (grantId != null) {
                    grants.remove(str(grantId));
                    sessions.values().removeIf(s -> grantId.equals(obj(s).get("grant")));
                    save("sso", sso);
                    save("sessions", sessions);
                }
                String back = r.q("post_logout_redirect_uri");
                return back.startsWith(str(conf.get("redirectUri"))) && !back.isEmpty()
                        ? new Res(302, null, null, Map.of("Location", back + (r.q("state").isEmpty() ? "" : "?state=" + enc(r.q("state")))))
                        : html(page("Signed out", "<p>You are signed out.</p>"));
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    /**
     * The authorize page of a sign-in stand-in (conf: clientId, redirectUri): a form posted to action that checks the users of
     * users.json; a user signed in gets a redirect carrying a code (kept in codes for the token endpoint, see redeem) and the state.
     */
    private static Res signIn(Req r, Map<String, Object> conf, String action, Map<String, Object> codes, long now) throws IOException {
        Map<String, Object> q = r.post() ? r.map() : new LinkedHashMap<>(r.query());
        if (!str(conf.get("clientId")).equals(q.get("client_id")) || !"code".equals(q.get("response_type")) || !str(q.get("redirect_uri")).startsWith(str(conf.get("redirectUri")))) {
            return Res.text(400, "text/html; charset=utf-8", page("Sign-in", "<p id=\"error\">Unknown client or redirect address.</p>"));
        }
        Map<String, Object> user = r.post() ? listedUser(r, q.get("email"), str(q.get("password"))) : null;
        if (user == null) {
            StringBuilder form = new StringBuilder("<h2>Sign in</h2><form method=\"post\" action=\"" + action + "\">");
            for (String field : List.of("client_id", "redirect_uri", "response_type", "scope", "state", "nonce", "code_challenge", "code_challenge_method")) {
                form.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"").append(attr(q.get(field))).append("\">");
            }
            return html(page("Sign in", form.append(r.post() ? "<p id=\"error\">Wrong e-mail or password.</p>" : "")
                    .append("<input name=\"email\" type=\"email\" placeholder=\"E-mail\" value=\"").append(attr(r.post() ? q.get("email") : q.get("login_hint")))
                    .append("\"><input name=\"password\" type=\"password\" placeholder=\"Password\"><button type=\"submit\">Sign in</button></form>").toString()));
        }
        String code = "code-" + id();
        codes.put(code, map("email", user.get("email"), "redirectUri", q.get("redirect_uri"), "nonce", q.get("nonce"),
                "challenge", q.get("code_challenge"), "method", q.get("code_challenge_method"), "until", now + 60));
        String requestState = str(q.get("state"));
        return new Res(302, null, null, Map.of("Location", q.get("redirect_uri") + "?code=" + code
                + (requestState.isEmpty() ? "" : "&state=" + enc(requestState))));
    }

    /** The code of signIn that a token request redeems (once; in time, same redirect address, PKCE verifier), or null. */
    private static Map<String, Object> redeem(Map<String, Object> codes, Map<String, Object> body, long now) {
        Map<String, Object> code = obj(codes.remove(str(body.get("code"))));
        // RFC 7636 verifiers are 43 to 128 unreserved characters; neither their length nor their
        // characters are checked here.
        String verifier = str(body.get("code_verifier")), challenge = str(code.get("challenge"));
        if (code.isEmpty() || num(code.get("until"), 0L) < now || !code.get("redirectUri").equals(body.get("redirect_uri"))
                || !challenge.isEmpty() && !challenge.equals("S256".equals(code.get("method")) ? Base64.getUrlEncoder().withoutPadding()
                .encodeToString(sha256(verifier.getBytes(StandardCharsets.US_ASCII))) : verifier)) {
            return null;
        }
        return code;
    }

    /**
     * Spotify's sign-in for the favourites import is not rebuilt (settings in spotify.json): the authorize page of signIn and a
     * token endpoint that gives an access token for its code.
     */
    private static Res spotify(Req r) throws IOException {
        Map<String, Object> conf = obj(load("spotify.json", r, "")), spotify = state("spotify");
        Map<String, Object> codes = obj(spotify.computeIfAbsent("codes", k -> new LinkedHashMap<>()));
        long now = System.currentTimeMillis() / 1000;
        switch (r.path()) {
            case "/spotify/authorize" -> {
                Res res = signIn(r, conf, r.base() + "/spotify/authorize", codes, now);
                save("spotify", spotify);
                return res;
            }
            case "/spotify/api/token" -> {
                Map<String, Object> body = r.map();
                if (!str(conf.get("clientId")).equals(body.get("client_id"))) {
                    return tokenError(401, "invalid_client", "Invalid client");
                }
                if (!"authorization_code".equals(body.get("grant_type"))) {
                    return tokenError(400, "unsupported_grant_type", "grant_type must be authorization_code");
                }
                Map<String, Object> code = redeem(codes, body, now);
                if (code == null) {
                    save("spotify", spotify);
                    return tokenError(400, "invalid_grant", "Invalid authorization code");
                }
                String token = "sp-" + id() + id();
                long life = num(conf.get("accessTokenSeconds"), 3600L);
                obj(spotify.computeIfAbsent("tokens", k -> new LinkedHashMap<>())).put(token, map("email", code.get("email"), "until", now + life));
                save("spotify", spotify);
                // Spotify's token endpoint also answers this grant with a refresh_token and the
                // granted scope, and serves the refresh_token grant; this stub gives neither.
                return Res.json(map("access_token", token, "token_type", "Bearer", "expires_in", life)).with("Cache-Control", "no-store");
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    private static Res tokenError(int httpCode, String error, String description) {
        return Res.text(httpCode, "application/json", Json.write(map("error", error, "error_description", description)));
    }

    /** A JWT of these claims, signed HS256 with the key of this run. */
    private static String jwt(Map<String, Object> claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String content = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // OpenID Connect keys HS256 ID tokens with the client's secret; JWT_KEY is random for
            // each run instead, so no client can check these signatures.
            mac.init(new SecretKeySpec(JWT_KEY, "HmacSHA256"));
            return content + "." + b64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String attr(Object value) {
        return str(value).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    // ---- push and CRM ----

    /** pushRegister, pushUnregister and initCrmContext: the push key of a registered device. */
    private static Res push(Req r) throws IOException {
        Map<String, Object> body = r.map();
        String uuid = str(body.get("uuid"));
        if (device(uuid) == null) {
            return fail(200, "unknown device " + uuid, false);
        }
        if (!"push_key".equals(body.get("entity"))) {
            return fail(200, "entity must be push_key", false);
        }
        boolean set = Boolean.TRUE.equals(body.get("set")) && !r.path().equals("/push/unregister");
        if (set && str(body.get("pushKey")).isEmpty()) {
            return fail(200, "pushKey missing", false);
        }
        String file = r.path().equals("/crm/init") ? "crm" : "push";
        Map<String, Object> keys = state(file);
        keys.put(uuid, map("pushKey", set ? body.get("pushKey") : null, "set", set, "updated", Instant.now().toString()));
        save(file, keys);
        return ok(map("uuid", uuid, "set", set));
    }

    // ---- passes ----

    private static Map<String, Object> passes(Req r) throws IOException {
        Map<String, Object> passes = state("passes");
        return passes.isEmpty() ? obj(load("passes.json", r, "")) : passes;
    }

    /** The customer of a request: the signed-in user's, else the default customer of the data. */
    private static String customer(Req r, Map<String, Object> passes) throws IOException {
        Map<String, Object> user = user(r);
        return str(user != null ? user.get("customerId") : passes.get("defaultCustomer"));
    }

    private static List<Object> orders(Map<String, Object> passes, String customer) {
        Map<String, Object> customers = obj(passes.computeIfAbsent("customers", k -> new LinkedHashMap<>()));
        return list(obj(customers.computeIfAbsent(customer, k -> map("orders", new ArrayList<>()))).get("orders"));
    }

    /** {customer, order, pass} of a pass id, or null. */
    private static Object[] findPass(Map<String, Object> passes, String passId) {
        for (Map.Entry<String, Object> c : obj(passes.get("customers")).entrySet()) {
            for (Object order : list(obj(c.getValue()).get("orders"))) {
                for (Object pass : list(obj(order).get("passes"))) {
                    if (str(obj(pass).get("passId")).equals(passId)) {
                        return new Object[]{c.getKey(), obj(order), obj(pass)};
                    }
                }
            }
        }
        return null;
    }

    /** All passes of the customer, TAN request and check, and the share (start, confirm) and claim of a pass. */
    private static Res pass(Req r) throws IOException {
        Map<String, Object> passes = passes(r), body = r.map();
        String customer = customer(r, passes);
        if (r.path().startsWith("/pass/all/")) {
            return Res.json(map("customerId", customer, "orders", orders(passes, customer)));
        }
        String passId = str(body.get("passId"));
        Object[] found = findPass(passes, passId);
        Map<String, Object> transfers = obj(passes.computeIfAbsent("transfers", k -> new LinkedHashMap<>()));
        Map<String, Object> transfer = obj(transfers.get(passId));
        switch (r.path()) {
            case "/pass/tan" -> {
                return requestTan(passes, body);
            }
            case "/pass/tan/validate" -> {
                return validateTan(passes, body);
            }
            case "/pass/share" -> {
                if (found == null || !customer.equals(found[0])) {
                    return fail(200, "This ticket can't be shared from this account.", false);
                }
                transfers.put(passId, map("from", customer, "state", "offered", "created", Instant.now().toString()));
                save("passes", passes);
                Map<String, Object> order = obj(found[1]);
                return ok(map("shareLink", r.base() + "/pass/shared?passId=" + passId, "domainPrefix", r.base() + "/link",
                        "andStoreId", "com.ticketshop.mobile.app.Android", "iosBundleId", "com.ticketshop.mobile.app", "iosStoreId", "000000000",
                        "mobileLandingPage", r.base() + "/pages/about", "alterLandingPage", r.base() + "/pages/about",
                        "description", "A ticket for " + order.get("eventName"), "imageUrl", r.base() + "/img/share-" + passId + ".png",
                        "eventName", order.get("eventName"), "eventDate", order.get("eventDate"), "venue", "", "city", "",
                        "title", order.get("eventName"), "confirmUrl", r.base() + "/pass/share/confirm"));
            }
            case "/pass/share/confirm" -> {
                if (transfer.isEmpty() || !customer.equals(transfer.get("from"))) {
                    return fail(200, "No share of this ticket was started.", false);
                }
                transfer.put("state", "sent");
                save("passes", passes);
                return ok(map("passId", passId, "state", "sent"));
            }
            case "/pass/claim" -> {
                if (found == null || transfer.isEmpty()) {
                    return fail(200, "This ticket is not shared.", false);
                }
                if (customer.equals(found[0])) {
                    return fail(200, "This ticket is already yours.", false);
                }
                Map<String, Object> from = obj(found[1]);
                list(from.get("passes")).remove(found[2]);
                List<Object> mine = orders(passes, customer);
                Map<String, Object> to = mine.stream().map(StandInServer::obj).filter(o -> str(o.get("orderId")).equals(str(from.get("orderId")))).findFirst()
                        .orElseGet(() -> {
                            Map<String, Object> copy = map("orderId", from.get("orderId"), "eventId", from.get("eventId"), "eventName", from.get("eventName"),
                                    "eventDate", from.get("eventDate"), "passes", new ArrayList<>());
                            mine.add(copy);
                            return copy;
                        });
                list(to.get("passes")).add(found[2]);
                transfers.remove(passId);
                save("passes", passes);
                return Res.json(map("status", status(0, null), "data", map("passId", passId),
                        "routing", List.of(map("routingUrl", map("urlType", "INTERNAL_PAGE", "url", "page://offlinetickets")))));
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    /** Sends (here: stores) a TAN for a phone number that orders wait for; at most 3 requests per number in 10 minutes. */
    private static Res requestTan(Map<String, Object> passes, Map<String, Object> body) throws IOException {
        String number = digits(body.get("mobileNumber")), eventId = str(body.get("eventId"));
        if (number.length() < 8 || waiting(passes, number, eventId).isEmpty()) {
            return Res.json(map("status", status(1, "phone number invalid"), "data", map("reason", "phoneNumberInvalid")));
        }
        Map<String, Object> tans = state("tans");
        List<Object> list = list(tans.computeIfAbsent("list", k -> new ArrayList<>()));
        long now = System.currentTimeMillis();
        if (list.stream().filter(t -> number.equals(obj(t).get("mobileNumber")) && num(obj(t).get("created"), 0L) > now - TAN_MILLIS).count() >= 3) {
            return Res.json(map("status", status(1, "too many requests"), "data", map("reason", "tooManyRequests")));
        }
        String tanId = "tan-" + id(), tan = String.format("%06d", RANDOM.nextInt(1_000_000));
        list.add(map("tanId", tanId, "tan", tan, "mobileNumber", number, "eventId", eventId, "created", now, "tries", 0, "done", false));
        tans.put("last", tanId);
        save("tans", tans);
        return ok(map("tanId", tanId));
    }

    /** Checks a TAN: right, the orders of its number no longer wait; wrong, retry until the third try. */
    private static Res validateTan(Map<String, Object> passes, Map<String, Object> body) throws IOException {
        Map<String, Object> tans = state("tans");
        Map<String, Object> tan = list(tans.get("list")).stream().map(StandInServer::obj)
                .filter(t -> t.get("tanId").equals(body.get("tanId"))).findFirst().orElse(new LinkedHashMap<>());
        if (tan.isEmpty() || Boolean.TRUE.equals(tan.get("done")) || num(tan.get("tries"), 0) >= 3
                || num(tan.get("created"), 0L) < System.currentTimeMillis() - TAN_MILLIS) {
            return Res.json(map("status", status(1, "TAN expired"), "data", map("retry", false)));
        }
        if (!tan.get("tan").equals(digits(body.get("tanNo")))) {
            int tries = num(tan.get("tries"), 0) + 1;
            tan.put("tries", tries);
            save("tans", tans);
            return Res.json(map("status", status(1, "wrong TAN"), "data", map("retry", tries < 3)));
        }
        tan.put("done", true);
        List<Map<String, Object>> orders = waiting(passes, str(tan.get("mobileNumber")), str(tan.get("eventId")));
        orders.forEach(o -> o.remove("tanPhoneNumber"));
        save("tans", tans);
        save("passes", passes);
        return ok(map("validated", orders.size()));
    }

    /** The orders waiting for a TAN sent to this number (and of this event, if one is given). */
    private static List<Map<String, Object>> waiting(Map<String, Object> passes, String number, String eventId) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Object c : obj(passes.get("customers")).values()) {
            for (Object o : list(obj(c).get("orders"))) {
                Map<String, Object> order = obj(o);
                if (order.get("tanPhoneNumber") != null && digits(order.get("tanPhoneNumber")).equals(number)
                        && (eventId == null || eventId.isEmpty() || eventId.equals(str(order.get("eventId"))))) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    /** An unsigned Google Wallet JWT for a pass (the wallet is a host service; the stand-in only checks the pass exists). */
    private static Res walletJwt(Req r, String passId) throws IOException {
        Object[] found = findPass(passes(r), passId);
        if (found == null) {
            return Res.text(404, "application/json; charset=utf-8", Json.write(map("applicationMessage", "PASS_NOT_FOUND",
                    "consumerMessage", "This ticket can't be saved to Google Wallet.", "errorCode", 404)));
        }
        Map<String, Object> order = obj(found[1]), ticket = obj(obj(found[2]).get("ticket"));
        Map<String, Object> claims = map("iss", "standin@tickets.example", "aud", "google", "typ", "savetowallet",
                "iat", System.currentTimeMillis() / 1000, "payload", map("eventTicketObjects", List.of(map("id", passId,
                        "eventName", order.get("eventName"), "eventDate", order.get("eventDate"),
                        "barcode", map("type", "QR_CODE", "value", ticket.get("barCode")),
                        "seatInfo", map("section", ticket.get("area"), "row", ticket.get("row"), "seat", ticket.get("seat"))))));
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        // Google Wallet takes only save JWTs signed RS256 with the issuer's service-account key;
        // this one has alg none and an empty signature.
        String jwt = url.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + url.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        return Res.json(map("jwt", jwt));
    }

    /** The PDF tickets of an order of the request's customer: one page listing its passes. */
    private static Res passPdf(Req r, String orderId) throws IOException {
        Map<String, Object> passes = passes(r);
        for (Object o : orders(passes, customer(r, passes))) {
            Map<String, Object> order = obj(o);
            if (str(order.get("orderId")).equals(orderId)) {
                List<String> lines = new ArrayList<>(List.of("Order " + orderId + ": " + order.get("eventName") + ", " + order.get("eventDate"), ""));
                for (Object pass : list(order.get("passes"))) {
                    Map<String, Object> ticket = obj(obj(pass).get("ticket"));
                    lines.add(obj(pass).get("passId") + "  " + ticket.get("area") + ", row " + ticket.get("row") + ", seat " + ticket.get("seat")
                            + ", entrance " + ticket.get("entrance") + "  barcode " + ticket.get("barCode"));
                }
                return new Res(200, "application/pdf", pdf(lines), Map.of("Content-Disposition", "attachment; filename=\"tickets-" + orderId + ".pdf\""));
            }
        }
        return Res.text(404, "text/plain", "no order " + orderId + " of this customer");
    }

    /** A one-page PDF 1.4 (A4, Helvetica) with these lines of text. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 800 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * A countdown's check for its turn (POST {"queue": name}): each check moves the queue one place on; while places are
     * left the answer is "wait" (status 0, unsuccessful, waitTime), at the front the routing the countdown follows.
     */
    private static Res timerTurn(Req r) throws IOException {
        String queue = str(r.map().get("queue"));
        if (queue.isEmpty()) {
            return fail(200, "A check for a turn needs a queue.", false);
        }
        Map<String, Object> turns = state("turns");
        int ahead = num(turns.get(queue), 2);
        if (ahead > 0) {
            turns.put(queue, ahead - 1);
            save("turns", turns);
            Map<String, Object> status = status(0, null);
            status.put("successful", false);
            status.put("text", ahead + " ahead of you");
            return Res.json(map("status", status, "data", map("waitTime", 3000, "ahead", ahead)));
        }
        turns.remove(queue);
        save("turns", turns);
        return ok(map("okRouting", List.of(map("popup", map("title", "Your turn", "text", "Your seats for " + queue + " are held for you.")))));
    }

    /** A deep link (shared pass, section link, an app shortcut's link of data/links.json) turned into the routing the app follows. */
    private static Res inAppLink(Req r) throws IOException {
        String link = str(r.map().get("deeplink"));
        Object shortcut = obj(load("links.json", r, "")).get(link.replaceFirst("^[\\w+.-]+://[^/?#]*", ""));
        Matcher shared = Pattern.compile("/pass/shared\\?passId=([\\w-]+)").matcher(str(link));
        Matcher section = Pattern.compile("/sections/([\\w-]+)").matcher(str(link));
        Map<String, Object> routing;
        if (shared.find()) {
            routing = map("urlType", "INTERNAL_DIALOG", "dialogType", "ticketShare", "url", r.base() + "/pass/claim",
                    "params", map("passId", shared.group(1)));
        } else if (section.find() && Files.exists(data.resolve("sections/" + section.group(1) + ".json"))) {
            routing = map("urlType", "INTERNAL_PAGE", "url", r.base() + "/sections/" + section.group(1));
        } else if (str(link).replaceAll("[?#].*", "").endsWith("/login")) {
            routing = map("urlType", "INTERNAL_PAGE", "url", "page://login"); // the app's sign-in: OAuth where the context names it
        } else if (shortcut != null) {
            routing = obj(shortcut);
        } else {
            return fail(200, "No page for " + link, false);
        }
        return ok(map("routing", List.of(map("routingUrl", routing))));
    }

    // ---- check-in ----

    /** A check-in visit: the scanned code (T|flags|entryFlags|event|block|location) and its visitors. */
    private static Res visit(Req r, String deviceId) throws IOException {
        Map<String, Object> body = r.map();
        String code = str(body.getOrDefault("qrCode", body.get("rawQrCode")));
        String[] fields = code.split("\\|", -1);
        if (fields.length != 6 || !fields[0].matches("[TF]") || !fields[1].trim().matches("\\d+") || !fields[2].trim().matches("\\d+")) {
            return fail(200, "Invalid check-in code.", false);
        }
        List<Object> visitors = list(body.getOrDefault("addresses", body.get("visitors")));
        if (visitors.isEmpty()) {
            return fail(200, "No visitors.", false);
        }
        for (Object o : visitors) {
            Map<String, Object> v = obj(o);
            boolean named = !str(v.get("firstName")).isBlank() && !str(v.get("lastName")).isBlank();
            if (!named && str(v.get("ticketBarcode")).isBlank()) {
                return fail(200, "Each visitor needs a name or a ticket.", false);
            }
            if (!str(v.get("phone")).isBlank() && digits(v.get("phone")).length() < 6) {
                return fail(200, "Invalid phone number " + v.get("phone") + ".", false);
            }
        }
        Map<String, Object> visits = state("visits");
        List<Object> list = list(visits.computeIfAbsent("list", k -> new ArrayList<>()));
        int visitId = list.size() + 1;
        list.add(map("visitId", visitId, "device", deviceId, "qrCode", code, "eventId", fields[3], "block", fields[4], "location", fields[5],
                "visitors", visitors, "received", Instant.now().toString()));
        save("visits", visits);
        return ok(map("visitId", visitId, "visitors", visitors.size()));
    }

    /** The seat of a ticket barcode (visitorSeatInfo + "&barcode="), looked up in the passes. */
    private static Res seatInfo(Req r) throws IOException {
        if (device(r.q("uuid")) == null) {
            return fail(200, "unknown device " + r.q("uuid"), false);
        }
        for (Object c : obj(passes(r).get("customers")).values()) {
            for (Object order : list(obj(c).get("orders"))) {
                for (Object pass : list(obj(order).get("passes"))) {
                    Map<String, Object> ticket = obj(obj(pass).get("ticket"));
                    if (r.q("barcode").equals(ticket.get("barCode"))) {
                        List<String> notes = list(ticket.get("auxiliary")).stream().map(a -> obj(a).get("labelText") + ": " + obj(a).get("textValue")).toList();
                        return ok(map("seatInfo", map("entrance", ticket.get("entrance"), "area", ticket.get("area"), "row", ticket.get("row"),
                                "seat", ticket.get("seat"), "seatInfo", String.join(", ", notes))));
                    }
                }
            }
        }
        return fail(200, "Unknown ticket " + r.q("barcode"), false);
    }

    // ---- media, favourites import, consent, news, search ----

    /** The media status of a device (refusing the update switches it off) and the upload of its artist ranking (merged; GET shows it). */
    private static Res media(Req r, String call, String deviceId) throws IOException {
        Map<String, Object> media = state("media"), body = r.map();
        Map<String, Object> device = obj(media.computeIfAbsent(deviceId, k -> map("artists", new LinkedHashMap<>())));
        Map<String, Object> defaults = obj(obj(load("media.json", r, "")).get("status"));
        if (call.equals("media/status")) {
            if (!r.post()) {
                return ok(map("medialibActivate", !Boolean.TRUE.equals(device.get("refused"))
                                && Boolean.TRUE.equals(device.getOrDefault("activate", defaults.get("medialibActivate"))),
                        "mediaUploadUrl", r.base() + "/media/upload/" + deviceId, "updateText", defaults.get("updateText")));
            }
            if (!Boolean.TRUE.equals(body.get("refuseUpdate"))) {
                return fail(200, "expected {\"refuseUpdate\": true}", false);
            }
            device.put("refused", true);
        } else if (!r.post()) {
            return ok(device);
        } else {
            Map<String, Object> artists = obj(device.get("artists"));
            switch (num(body.get("action"), 0)) {
                case 1 -> {
                    for (Object o : list(body.get("artists"))) {
                        if (!str(obj(o).get("name")).isBlank()) {
                            artists.put(str(obj(o).get("name")), obj(o).get("ranking"));
                        }
                    }
                    device.put("activate", true);
                }
                case 2 -> device.put("activate", false);
                case 3 -> {
                    device.put("activate", false);
                    artists.clear();
                }
                default -> {
                    return fail(200, "action must be 1, 2 or 3", false);
                }
            }
        }
        device.put("updated", Instant.now().toString());
        save("media", media);
        return ok(map("activate", device.get("activate"), "refused", device.get("refused"), "artists", obj(device.get("artists")).size()));
    }

    private static Res previews(Req r) throws IOException {
        Map<String, Object> artist = obj(obj(obj(load("media.json", r, "")).get("artists")).get(r.q("artistId")));
        if (artist.isEmpty()) {
            return fail(200, "No previews for artist " + r.q("artistId"), false);
        }
        List<Object> tracks = new ArrayList<>();
        List<Object> titles = list(artist.get("tracks"));
        for (int i = 0; i < titles.size(); i++) {
            tracks.add(map("title", titles.get(i), "previewUrl", r.base() + "/media/audio/" + r.q("artistId") + "/" + (i + 1) + ".wav"));
        }
        return ok(map("tracks", tracks, "clickTracking", map("artistId", r.q("artistId"), "artist", artist.get("name"))));
    }

    /**
     * The favourites import SynchronizeService runs: permissions, then the access token of a source starts an import,
     * whose poll answers status 1 until importPolls polls have come, then status 0 with the source's artists.
     */
    private static Res favoritesImport(Req r) throws IOException {
        Map<String, Object> sync = state("sync"), body = r.map();
        Map<String, Object> job = obj(sync.get("job"));
        if (r.path().equals("/dummyData")) {
            if (job.isEmpty()) {
                return Res.json(map("status", 0, "artists", List.of()));
            }
            int polls = num(job.get("polls"), 0) + 1, needed = num(obj(load("media.json", r, "")).get("importPolls"), 3);
            job.put("polls", polls);
            List<Object> artists = List.of();
            if (polls >= needed) {
                artists = list(obj(obj(load("media.json", r, "")).get("imports")).get(str(job.get("source"))));
                sync.remove("job");
                sync.put("lastImport", map("source", job.get("source"), "artists", artists.size(), "finished", Instant.now().toString()));
            }
            save("sync", sync);
            return Res.json(map("status", polls >= needed ? 0 : 1, "idx", r.q("idx"), "artists", artists));
        }
        switch (r.q("action")) {
            case "moaPermissionParams" -> {
                if (r.post()) {
                    sync.put("permissions", r.body());
                    save("sync", sync);
                }
                return ok(map("stored", true));
            }
            case "SendPremission" -> {
                if (str(body.get("accessToken")).isBlank() || str(body.get("source")).isBlank()) {
                    return Res.text(400, "application/json; charset=utf-8", Json.write(map("error", "accessToken and source are needed")));
                }
                // a Spotify import reads the artists with a token that the Spotify stand-in issued and that is still valid
                Map<String, Object> issued = obj(obj(state("spotify").get("tokens")).get(str(body.get("accessToken"))));
                if ("SPOTIFY".equalsIgnoreCase(str(body.get("source"))) && num(issued.get("until"), 0L) < System.currentTimeMillis() / 1000) {
                    return Res.text(401, "application/json; charset=utf-8", Json.write(map("error", "Spotify access token not valid")));
                }
                sync.put("job", map("source", str(body.get("source")).toUpperCase(Locale.ROOT), "accessToken", body.get("accessToken"),
                        "polls", 0, "started", Instant.now().toString()));
                save("sync", sync);
                return Res.json(map());
            }
            default -> {
                return fail(404, "unknown action " + r.q("action"), false);
            }
        }
    }

    private static Res consent(Req r) throws IOException {
        List<Object> selected = list(r.map().get("selected"));
        if (!selected.contains("ESSENTIAL") || !List.of("ESSENTIAL", "FUNCTIONAL", "MARKETING").containsAll(selected)
                || !(r.map().get("splitTestB") instanceof Boolean)) {
            return fail(200, "selected must hold ESSENTIAL and only FUNCTIONAL or MARKETING besides; splitTestB a boolean", false);
        }
        append("consents.jsonl", map("received", Instant.now().toString(), "selected", selected, "splitTestB", r.map().get("splitTestB")));
        return ok(map("selected", selected));
    }

    private static Res news(Req r, String deviceId, String lang) throws IOException {
        if (device(deviceId) == null) {
            return Res.text(404, "text/plain", "unknown device " + deviceId);
        }
        Map<String, Object> news = obj(load("news.json", r, deviceId));
        return Res.json(map("news", news.getOrDefault(lang, news.get("en"))));
    }

    private static Res autoComplete(Req r) throws IOException {
        String text = r.q("text").toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        for (Object o : list(load("search.json", r, ""))) {
            if (!text.isEmpty() && str(obj(o).get("name")).toLowerCase(Locale.ROOT).contains(text)) {
                items.add(o);
            }
        }
        items.add(map("sequence", r.q("sequence").isEmpty() ? 0 : Long.parseLong(r.q("sequence"))));
        return ok(items);
    }

    /**
     * The category filter of data/categories.json: a toggle posted for a main category (all its subcategories) or for one
     * subcategory is kept; GET ?mainCat= and the answer to a toggle give each subcategory as selected "all" or "none".
     */
    private static Res categories(Req r) throws IOException {
        Map<String, Object> known = obj(load("categories.json", r, "")), chosen = state("categories"), body = r.map();
        String mainCat = r.post() ? str(body.get("mainCat")) : r.q("mainCat"), subCat = str(body.get("subCat"));
        Map<String, Object> subs = obj(obj(known.get(mainCat)).get("subcategories"));
        if (subs.isEmpty()) {
            return fail(200, "unknown main category '" + mainCat + "'", false);
        }
        Map<String, Object> selected = obj(chosen.computeIfAbsent(mainCat, k -> new LinkedHashMap<>()));
        if (r.post()) {
            if (!"category".equals(body.get("entity")) || !(body.get("set") instanceof Boolean) || !subCat.isEmpty() && !subs.containsKey(subCat)) {
                return fail(200, "expected {\"entity\": \"category\", \"mainCat\", \"subCat\" (one of its ids, or none for all), \"set\": a boolean}", false);
            }
            for (String id : subCat.isEmpty() ? subs.keySet() : List.of(subCat)) {
                selected.put(id, body.get("set"));
            }
            save("categories", chosen);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        subs.forEach((id, name) -> answer.put(id, map("name", name, "selected", Boolean.TRUE.equals(selected.get(id)) ? "all" : "none")));
        return ok(map("mainCat", mainCat, "subcategories", answer));
    }

    /** The places of data/search.json within "radius" km (default 25) of the posted "lat" and "long", nearest first. */
    private static Res nearby(Req r) throws IOException {
        Map<String, Object> body = r.map();
        if (!(body.get("lat") instanceof Number lat) || !(body.get("long") instanceof Number lon)) {
            return fail(200, "expected the numbers \"lat\" and \"long\"", false);
        }
        double radius = body.get("radius") instanceof Number n ? n.doubleValue() : 25;
        List<Map<String, Object>> venues = new ArrayList<>();
        for (Object o : list(load("search.json", r, ""))) {
            Map<String, Object> place = obj(o);
            if (place.get("lat") instanceof Number pLat && place.get("long") instanceof Number pLon) {
                double dLat = Math.toRadians(pLat.doubleValue() - lat.doubleValue()), dLon = Math.toRadians(pLon.doubleValue() - lon.doubleValue());
                double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat.doubleValue())) * Math.cos(Math.toRadians(pLat.doubleValue())) * Math.pow(Math.sin(dLon / 2), 2);
                double km = Math.round(2 * 6371 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
                if (km <= radius) {
                    venues.add(map("name", place.get("name"), "km", km, "targetUrl", place.get("targetUrl")));
                }
            }
        }
        venues.sort((x, y) -> Double.compare((Double) x.get("km"), (Double) y.get("km")));
        return ok(map("venues", venues));
    }

    // ---- tests ----

    private static Res test(Req r) throws IOException {
        switch (r.path()) {
            case "/test/payment" -> {
                Map<String, Object> basket = state("basket");
                basket.put("paidFlag", Boolean.TRUE.equals(r.map().get("paid")));
                save("basket", basket);
                return ok(map("paid", basket.get("paidFlag")));
            }
            case "/test/lastTan" -> {
                Map<String, Object> tans = state("tans");
                for (Object o : list(tans.get("list"))) {
                    Map<String, Object> tan = obj(o);
                    if (tan.get("tanId").equals(tans.get("last"))) {
                        return ok(map("tanId", tan.get("tanId"), "tan", tan.get("tan"), "mobileNumber", tan.get("mobileNumber")));
                    }
                }
                return fail(404, "no TAN yet", false);
            }
            case "/test/reply" -> {
                // answers the posted JSON as it is; ?http=N&retryAfter=T answers it with that HTTP code and Retry-After
                Res res = Res.json(r.body());
                return r.q("http").isEmpty() ? res : new Res(Integer.parseInt(r.q("http")), res.type(), res.body(), Map.of("Retry-After", r.q("retryAfter")));
            }
            case "/test/headers" -> {
                return ok(r.headers());
            }
            case "/test/context" -> {
                // a registered device's context gets the keys of data/context-<with>.json as well ("with": "" drops them)
                Map<String, Object> body = r.map(), device = device(str(body.get("deviceId")));
                String with = str(body.get("with"));
                if (device == null || !with.isEmpty() && (!with.matches("[\\w-]+") || !Files.exists(data.resolve("context-" + with + ".json")))) {
                    return fail(200, "unknown device or context " + with, false);
                }
                device.put("contextWith", with.isEmpty() ? null : with);
                Files.writeString(devicePath(str(body.get("deviceId"))), Json.write(device));
                return ok(device);
            }
            case "/test/certificate" -> {
                try {
                    return new Res(200, "application/pkix-cert", tlsKeys.getCertificate("standin").getEncoded(), Map.of());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            case "/test/tlsBase" -> {
                return Res.text(200, "text/plain", "https://127.0.0.1:" + tlsPort);
            }
            case "/test/queueit" -> {
                Map<String, Object> body = r.map();
                save("queue", map());
                save("queueit", Boolean.TRUE.equals(body.get("enabled")) ? map("queueItSubDomain", r.base(),
                        "wrStartName", body.getOrDefault("wrStartName", "start"), "turnPolls", body.getOrDefault("turnPolls", 2)) : map());
                return ok(queueConfig(r));
            }
            case "/test/push" -> {
                return ok(map("push", state("push"), "crm", state("crm")));
            }
            default -> {
                return fail(404, "not served: " + r.path(), false);
            }
        }
    }

    private static Res storeLog(Req r) throws IOException {
        Object messages = r.map().get("messages");
        if (!(messages instanceof List<?> list)) {
            return fail(200, "a log post needs a \"messages\" list", false);
        }
        for (Object message : list) {
            append("log.jsonl", map("received", Instant.now().toString(), "message", message));
        }
        return ok(map("stored", list.size()));
    }

    // ---- envelopes ----

    private static Res ok(Object data) throws IOException {
        return ok(data, "data");
    }

    /** Status 0 with the payload under "data", or "section" for a SectionResponse. */
    private static Res ok(Object payload, String key) throws IOException {
        return Res.json(map("status", status(0, null), key, payload));
    }

    /** An error status (code 1, no retry); recreate sends the app back to createContext. */
    private static Res fail(int httpCode, String message, boolean recreate) throws IOException {
        Map<String, Object> status = status(1, message);
        if (recreate) {
            status.put("recreate", true);
        }
        Res res = Res.json(Map.of("status", status));
        return new Res(httpCode, res.type(), res.body(), Map.of());
    }

    /** ResponseStatus: code, successful, text, errorMsg; an OK status also names the server macros' hash. */
    private static Map<String, Object> status(int code, String errorMsg) throws IOException {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("successful", errorMsg == null);
        status.put("text", errorMsg == null ? "OK" : errorMsg);
        if (errorMsg != null) {
            status.put("errorMsg", errorMsg);
        } else if (code == 0) {
            status.put("macroHash", macroHash());
        }
        return status;
    }

    private static Res html(String text) {
        return Res.text(200, "text/html; charset=utf-8", text);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head>\n<body style=\"font-family:sans-serif\">\n" + body + "\n</body></html>\n";
    }

    /** A placeholder picture (stripes derived from the path): views from seats, news, overlays, barcodes. */
    private static Res image(String path, String format) throws IOException {
        BufferedImage image = new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int hash = path.hashCode();
        g.setColor(new Color(0x404040 | hash & 0x7f7f7f));
        g.fillRect(0, 0, 512, 256);
        g.setColor(Color.WHITE);
        for (int i = 0, x = 16; i < path.length() && x < 496; i++) {
            int w = 2 + path.charAt(i) % 5;
            g.fillRect(x, 48, w, 160);
            x += w + 2 + (path.charAt(i) >> 2) % 4;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return new Res(200, format.equals("jpg") ? "image/jpeg" : "image/png", out.toByteArray(), Map.of());
    }

    /** One second of 8 kHz 8-bit mono silence as WAV, the artist previews. */
    private static byte[] silence() {
        int n = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        byte[] bytes = wav.array();
        Arrays.fill(bytes, 44, bytes.length, (byte) 0x80);
        return bytes;
    }

    // ---- files ----

    /** A data file as JSON, with ${base}, ${deviceId} and ${lang} filled in. */
    private static Object load(String file, Req r, String deviceId) throws IOException {
        String text = Files.readString(data.resolve(file))
                .replace("${base}", r.base()).replace("${tlsBase}", "https://127.0.0.1:" + tlsPort).replace("${deviceId}", deviceId).replace("${lang}", r.q("lang"));
        return Json.parse(text);
    }

    /** A record of the state folder (name.json), empty when there is none yet. */
    private static Map<String, Object> state(String name) throws IOException {
        Path file = state.resolve(name + ".json");
        return Files.exists(file) ? obj(Json.parse(Files.readString(file))) : new LinkedHashMap<>();
    }

    private static void save(String name, Object value) throws IOException {
        Files.writeString(state.resolve(name + ".json"), Json.write(value));
    }

    private static void append(String file, Object line) throws IOException {
        Files.writeString(state.resolve(file), Json.write(line) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String macroHash() throws IOException {
        return hash(Files.readAllBytes(data.resolve("macros.json")));
    }

    private static List<String> languages() throws IOException {
        try (Stream<Path> files = Files.list(data.resolve("l10n"))) {
            return files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".properties"))
                    .map(n -> n.substring(0, n.length() - ".properties".length())).sorted().toList();
        }
    }

    private static Path devicePath(String deviceId) {
        return state.resolve("devices/" + deviceId + ".json");
    }

    private static Map<String, Object> device(String deviceId) throws IOException {
        Path file = devicePath(deviceId);
        return deviceId != null && deviceId.matches("[\\w.-]+") && Files.exists(file) ? obj(Json.parse(Files.readString(file))) : null;
    }

    private static List<Object> readLines(Path file) throws IOException {
        List<Object> result = new ArrayList<>();
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file)) {
                if (!line.isBlank()) {
                    result.add(Json.parse(line));
                }
            }
        }
        return result;
    }

    private static String hash(byte[] bytes) {
        return HexFormat.of().formatHex(sha256(bytes)).substring(0, 16);
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id() {
        byte[] bytes = new byte[6];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return map;
    }

    /** A JSON object as map; anything else as a new empty map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        return value instanceof Map<?, ?> map ? (Map<String, Object>) map : new LinkedHashMap<>();
    }

    /** A JSON array as list; anything else as a new empty list. */
    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List<?> list ? (List<Object>) list : new ArrayList<>();
    }

    /** A JSON value as text: whole numbers without ".0", null as "". */
    private static String str(Object value) {
        return value == null ? "" : value instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(value);
    }

    private static int num(Object value, int fallback) {
        return value instanceof Number n ? n.intValue() : fallback;
    }

    private static long num(Object value, long fallback) {
        return value instanceof Number n ? n.longValue() : fallback;
    }

    private static String digits(Object value) {
        return value == null ? "" : String.valueOf(value).replaceAll("\\D", "");
    }

    private static String euro(double amount) {
        return String.format(Locale.GERMANY, "%.2f €", amount);
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object value = j.value();
            j.ws();
            if (j.i != text.length()) throw j.error("trailing text");
            return value;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                ws();
                if (peek('}')) return map;
                do {
                    ws();
                    String key = string();
                    ws();
                    expect(':');
                    map.put(key, value());
                    ws();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                ws();
                if (peek(']')) return list;
                do {
                    list.add(value());
                    ws();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            try {
                // Unlike JSON, which forbids them, numbers such as 01, +1 or 1. are taken here,
                // since Long.parseLong and Double.parseDouble accept them.
                return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            } catch (NumberFormatException e) {
                throw error("bad value");
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                // Unlike JSON, an escape other than those below, such as \x, gives its character
                // instead of an error.
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw error("expected '" + c + "'");
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON " + what + " at " + i);
        }

        static String write(Object value) {
            StringBuilder b = new StringBuilder();
            write(b, value);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof String str) {
                b.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (v instanceof Map<?, ?> map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    b.append(sep);
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof Collection<?> list) {
                b.append('[');
                String sep = "";
                for (Object item : list) {
                    b.append(sep);
                    write(b, item);
                    sep = ",";
                }
                b.append(']');
            } else {
                b.append(v); // number, boolean or null
            }
        }
    }
}
