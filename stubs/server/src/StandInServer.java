// Stand-in for the app's backend, which can't be had (issue 19). JDK only, one file:
//   java [-Dstandin.data=DIR] [-Dstandin.state=DIR] [-Dstandin.base=URL] stubs/server/src/StandInServer.java [port]
// Pages and records come from the data folder (JSON); what the app posts is kept in the state folder.
// Data files may use ${base} (this server's URL as the client reached it, or standin.base), ${deviceId} and ${lang}.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StandInServer {

    private static final Pattern INIT_QUEUEIT = Pattern.compile("/biz-war/deviceUX/Android/[^/]+/71/initQueueit");
    private static final Pattern CREATE_CONTEXT = Pattern.compile("/biz-war/deviceUX/rld/Android/([^/]+)/71/([\\w.-]+)/createContext");
    private static final Pattern INIT_CONTEXT = Pattern.compile("/biz-war/deviceUX/Android/[^/]+/71/([\\w.-]+)/initContext");
    private static final Pattern SECTION = Pattern.compile("/sections/([\\w-]+)");
    private static final Pattern TEXTS = Pattern.compile("/l10n/(\\w+)");

    private static Path data;
    private static Path state;

    /** One request: query parameters, the parsed JSON body (null if none) and the base URL the client used. */
    record Req(String method, String path, Map<String, String> query, Object body, String base, String ifNoneMatch) {
        boolean post() { return "POST".equals(method); }
        String q(String name) { return query.getOrDefault(name, ""); }
    }

    record Res(int code, String type, byte[] body, Map<String, String> headers) {
        static Res json(Object value) {
            return new Res(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        data = Path.of(System.getProperty("standin.data",
                Files.isDirectory(Path.of("stubs/server/data")) ? "stubs/server/data" : "data")).toAbsolutePath();
        state = Path.of(System.getProperty("standin.state", data.resolveSibling("state").toString())).toAbsolutePath();
        Files.createDirectories(state.resolve("devices"));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stand-in server on http://127.0.0.1:" + port + "  data " + data + "  state " + state);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    raw.isBlank() ? null : Json.parse(raw),
                    System.getProperty("standin.base", "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort())),
                    ex.getRequestHeaders().getFirst("If-None-Match"));
            synchronized (StandInServer.class) {
                res = route(req);
            }
        } catch (IllegalArgumentException e) {
            res = new Res(400, "text/plain", ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8), Map.of());
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), Map.of());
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
        if (INIT_QUEUEIT.matcher(r.path()).matches()) {
            return ok(load("queueit.json", r, ""));
        }
        if ((m = CREATE_CONTEXT.matcher(r.path())).matches()) {
            return createContext(m.group(2), m.group(1), r);
        }
        if ((m = INIT_CONTEXT.matcher(r.path())).matches()) {
            return initContext(m.group(1), r);
        }
        if ((m = SECTION.matcher(r.path())).matches() && Files.exists(data.resolve("sections/" + m.group(1) + ".json"))) {
            return Res.json(map("status", status(0, null), "section", load("sections/" + m.group(1) + ".json", r, "")));
        }
        if (r.path().equals("/macros")) {
            return ok(load("macros.json", r, ""));
        }
        if (r.path().equals("/l10n")) {
            List<Object> list = new ArrayList<>();
            for (String lang : languages()) {
                list.add(map("language", lang, "url", r.base() + "/l10n/" + lang));
            }
            return Res.json(list);
        }
        if ((m = TEXTS.matcher(r.path())).matches() && languages().contains(m.group(1))) {
            byte[] texts = Files.readAllBytes(data.resolve("l10n/" + m.group(1) + ".properties"));
            String etag = "\"" + hash(texts) + "\"";
            return etag.equals(r.ifNoneMatch()) ? new Res(304, null, null, Map.of("ETag", etag))
                    : new Res(200, "text/plain; charset=ISO-8859-1", texts, Map.of("ETag", etag));
        }
        if (r.path().equals("/log")) {
            return r.post() ? storeLog(r) : ok(readLines(state.resolve("log.jsonl")));
        }
        return fail(404, "not served: " + r.method() + " " + r.path(), false);
    }

    /** Registers the device (again): the posted uuid must be the one in the path and come with a token. */
    private static Res createContext(String deviceId, String osVersion, Req r) throws IOException {
        Map<String, Object> body = r.body() instanceof Map<?, ?> map ? cast(map) : Map.of();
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
        Map<String, Object> context = cast((Map<?, ?>) load("context.json", r, deviceId));
        context.put("macroHash", macroHash());
        return ok(context);
    }

    private static Res storeLog(Req r) throws IOException {
        Object messages = r.body() instanceof Map<?, ?> map ? map.get("messages") : null;
        if (!(messages instanceof List<?> list)) {
            return fail(200, "a log post needs a \"messages\" list", false);
        }
        StringBuilder lines = new StringBuilder();
        for (Object message : list) {
            lines.append(Json.write(map("received", Instant.now().toString(), "message", message))).append('\n');
        }
        Files.writeString(state.resolve("log.jsonl"), lines, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return ok(map("stored", list.size()));
    }

    // ---- envelopes ----

    private static Res ok(Object data) throws IOException {
        return Res.json(map("status", status(0, null), "data", data));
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

    private static Map<String, Object> status(int code, String errorMsg) throws IOException {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("successful", errorMsg == null);
        status.put("text", errorMsg == null ? "OK" : errorMsg);
        if (errorMsg != null) {
            status.put("errorMsg", errorMsg);
        } else {
            status.put("macroHash", macroHash());
        }
        return status;
    }

    // ---- files ----

    /** A data file as JSON, with ${base}, ${deviceId} and ${lang} filled in. */
    private static Object load(String file, Req r, String deviceId) throws IOException {
        String text = Files.readString(data.resolve(file))
                .replace("${base}", r.base()).replace("${deviceId}", deviceId).replace("${lang}", r.q("lang"));
        return Json.parse(text);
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
        return Files.exists(file) ? cast((Map<?, ?>) Json.parse(Files.readString(file))) : null;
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
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes)).substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Map<?, ?> map) {
        return (Map<String, Object>) map;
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
