package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's server (its real host can't be had): answers every endpoint of
 * ApiInterface and the analytics event posts on 127.0.0.1, speaking the app's protocol. A request
 * is {data, metadata, secretkey}: secretkey is the client's AES key wrapped with this server's RSA
 * public key, data and metadata are AES-encrypted JSON. A reply is {result: AES(json)}; a json
 * code other than 0 is an error. Answers come from the files in stubs/server/data and from what
 * the requests said (devices, tokens, feedback and events are kept, and written under a state
 * folder when one is given).
 *
 * Start: stubs/server/run.sh [port] [state-dir]
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static StubServer shared;

    private final Path data;
    private final Path state;
    private final PrivateKey privateKey;
    private final String publicKey;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    /** device id → snid, and the snids this server gave out */
    public final Map<String, String> snids;
    /** snid → latest push token */
    public final Map<String, String> pushTokens;
    /** feedback (JSON text) */
    public final List<String> feedback;
    public final List<String> events;
    /** paths in the order they were asked */
    public final List<String> requests;
    /** when set, the version the update answer offers in place of version.json's (a newer release) */
    public final AtomicReference<String> offeredVersion;

    public StubServer(Path data, Path state) throws IOException, GeneralSecurityException {
        this(data, state, new ConcurrentHashMap<>(), new ConcurrentHashMap<>());
    }

    /** records: JDK types only, so a test's class loader can read a server another loader started */
    @SuppressWarnings("unchecked")
    private StubServer(Path data, Path state, Map<String, String> snids, Map<String, Object> records)
            throws IOException, GeneralSecurityException {
        this.data = data;
        this.state = state;
        this.snids = snids;
        pushTokens = (Map<String, String>) records.computeIfAbsent("tokens", k -> new ConcurrentHashMap<>());
        feedback = (List<String>) records.computeIfAbsent("feedback", k -> Collections.synchronizedList(new ArrayList<>()));
        events = (List<String>) records.computeIfAbsent("events", k -> Collections.synchronizedList(new ArrayList<>()));
        requests = (List<String>) records.computeIfAbsent("requests", k -> Collections.synchronizedList(new ArrayList<>()));
        offeredVersion = (AtomicReference<String>) records.computeIfAbsent("version", k -> new AtomicReference<String>());
        records.put("snids", snids);
        byte[] der = Base64.getMimeDecoder().decode(read("server_private.key").trim());
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(der));
        RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
        publicKey = Base64.getEncoder().encodeToString(rsa.generatePublic(
                new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent())).getEncoded());
    }

    /**
     * The one server of this JVM, on the port of the keepclean.api.url setting (started by the
     * tests); its records sit in the system properties, which every class loader of the run shares.
     */
    @SuppressWarnings("unchecked")
    public static synchronized StubServer shared() throws Exception {
        if (shared == null) {
            Path data = Paths.get(System.getProperty("keepclean.stub.data", "stubs/server/data"));
            Map<String, Object> records = (Map<String, Object>) System.getProperties().get("stubserver.records");
            if (records != null) {
                shared = new StubServer(data, null, (Map<String, String>) records.get("snids"), records);
            } else {
                records = new ConcurrentHashMap<>();
                shared = new StubServer(data, null, new ConcurrentHashMap<>(), records);
                shared.start(URI.create(System.getProperty("keepclean.api.url", "http://127.0.0.1:8080/")).getPort());
                System.getProperties().put("stubserver.records", records);
            }
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path state = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = new StubServer(Paths.get(System.getProperty("keepclean.stub.data", "stubs/server/data")), state);
        port = server.start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/  Point the app at it with:");
        System.out.println("-Dkeepclean.api.url=http://127.0.0.1:" + port + "/ -Dkeepclean.api.key=" + server.publicKey
                + " -Dkeepclean.stats.url=http://127.0.0.1:" + port + "/events");
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public String publicKey() {
        return publicKey;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/events")) {
                events.add(new String(body, StandardCharsets.UTF_8));
                store("events.jsonl", new String(body, StandardCharsets.UTF_8));
                send(exchange, 200, "{\"code\":0}");
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject request;
            List<String> files = new ArrayList<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                request = multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), files);
            } else {
                request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String key = new String(rsaDecrypt(Base64.getMimeDecoder().decode(request.get("secretkey").getAsString())),
                    StandardCharsets.UTF_8).trim();
            JsonObject meta = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, key, request.get("metadata").getAsString())).getAsJsonObject();
            JsonObject params = request.has("data") && !request.get("data").isJsonNull()
                    ? JsonParser.parseString(aes(Cipher.DECRYPT_MODE, key, request.get("data").getAsString())).getAsJsonObject()
                    : new JsonObject();
            JsonObject reply = answer(path, meta, params, files);
            send(exchange, 200, "{\"result\":\"" + aes(Cipher.ENCRYPT_MODE, key, reply.toString()) + "\"}");
        } catch (Exception e) {
            // not the app's protocol (or not readable with this server's key): a plain error reply
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "bad request: " + e);
            send(exchange, 400, error.toString());
        }
    }

    private JsonObject answer(String path, JsonObject meta, JsonObject params, List<String> files) throws IOException {
        String snid = text(meta, "snId");
        switch (path) {
            case "/device/getsnid": {
                String device = text(meta, "deviceId");
                String id = snids.computeIfAbsent(device == null ? "" : device, d -> "SN" + Long.toHexString(random.nextLong()));
                JsonObject user = new JsonObject();
                user.addProperty("snid", id);
                user.addProperty("userId", id);
                return ok(user);
            }
            case "/device/run":
                store("devices.jsonl", meta.toString());
                return ok(null);
            case "/sys/update":
                return ok(update(text(meta, "outerVersion")));
            case "/sys/share":
                return ok(json("share.json"));
            case "/push/setToken":
                if (snid == null || !snids.containsValue(snid)) {
                    JsonObject refused = error(403, "unknown snid");
                    refused.addProperty("success", false);
                    return refused;
                }
                pushTokens.put(snid, text(params, "token"));
                store("push_tokens.jsonl", "{\"snid\":\"" + snid + "\",\"token\":" + params.get("token") + "}");
                return success(null);
            case "/feedback/submit": {
                if (text(params, "content") == null && !params.has("questions")) {
                    return error(422, "empty feedback");
                }
                JsonObject entry = params.deepCopy();
                entry.addProperty("snid", snid);
                entry.add("files", GSON.toJsonTree(files));
                feedback.add(entry.toString());
                store("feedback.jsonl", entry.toString());
                return ok(null);
            }
            case "/library/all/battery_save_blacklist":
                return success(json("battery_save_blacklist.json"));
            case "/library/complex/updateall/behavior_blacklist":
                return ok(newerThan(params, json("behavior_blacklist.json").getAsJsonObject(), "library"));
            case "/app/config":
                return success(json("config.json"));
            case "/i18nText/allLangText":
                return ok(json("i18n.json"));
            case "/garbage/loadWhitelist":
                return ok(newerThan(params, json("whitelist.json").getAsJsonObject(), "white_list"));
            case "/garbage/loadPackageWhitelist":
                return ok(newerThan(params, json("app_whitelist.json").getAsJsonObject(), "white_list"));
            case "/garbage/loadLibrary":
                return ok(newerThan(params, json("cache_library.json").getAsJsonObject(), "library"));
            default:
                if (path.startsWith("/functionPromotion/list/")) {
                    JsonElement list = json("promotions.json").getAsJsonObject().get(path.substring(24));
                    return success(list == null ? new JsonArray() : list);
                }
                return error(404, "no such call: " + path);
        }
    }

    /** The update answer: the client's version (metadata outerVersion) against the current one. */
    private JsonObject update(String clientVersion) throws IOException {
        JsonObject current = json("version.json").getAsJsonObject();
        String version = offeredVersion.get() != null ? offeredVersion.get() : current.get("version").getAsString();
        boolean latest = compareVersions(clientVersion, version) >= 0;
        boolean force = !latest && compareVersions(clientVersion, current.get("min_version").getAsString()) < 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("is_lastest", latest);
        answer.addProperty("version", version);
        answer.addProperty("update_type", latest ? 0 : current.get("update_type").getAsInt());
        answer.addProperty("force_type", force ? 1 : 0);
        answer.addProperty("force_update", force);
        answer.addProperty("comment", current.get("comment").getAsString());
        return answer;
    }

    /** Dotted numbers compared part by part; a missing or unreadable version is the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) {
            return b == null || b.isEmpty() ? 0 : -1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A versioned list: the whole of it when the client's version is older, else "is latest". */
    private static JsonObject newerThan(JsonObject params, JsonObject current, String field) {
        long clientVersion = params.has("version") ? params.get("version").getAsLong() : -1;
        long version = current.get("version").getAsLong();
        JsonObject answer = new JsonObject();
        answer.addProperty("version", version);
        answer.addProperty("is_latest", clientVersion >= version);
        if (clientVersion < version) {
            answer.add(field, current.get(field));
        }
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject reply = ok(data);
        reply.addProperty("success", true);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private JsonElement json(String file) throws IOException {
        return JsonParser.parseString(read(file));
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private void store(String file, String line) throws IOException {
        if (state != null) {
            Files.createDirectories(state);
            Files.write(state.resolve(file), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    /** The feedback form: its "content" part is the request model, the other parts are pictures. */
    private JsonObject multipart(byte[] body, String boundary, List<String> files) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject content = null;
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            if (headers.contains("filename=")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                files.add(name);
                if (state != null) {
                    Files.createDirectories(state.resolve("feedback-files"));
                    Files.write(state.resolve("feedback-files").resolve(System.currentTimeMillis() + "-" + name),
                            value.getBytes(StandardCharsets.ISO_8859_1));
                }
            } else if (headers.contains("name=\"content\"")) {
                content = JsonParser.parseString(new String(value.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        if (content == null) {
            throw new IOException("no content part");
        }
        return content;
    }

    private byte[] rsaDecrypt(byte[] wrapped) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(wrapped);
    }

    private static String aes(int mode, String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
