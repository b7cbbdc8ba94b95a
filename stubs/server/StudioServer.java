/*
 * Stand-in for the studio's servers, which cannot be had here: the studio API (base_url), its image
 * host (image_url), the Qiniu form upload host and the partner file server, all on one loopback port.
 * State lives in memory, seeded at start from data.json and the files/ folder beside this file; every
 * answer is computed from that state and the request. Start: see README.
 */
package server;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StudioServer {
    /** The salt the partner server checks the account hash with. */
    static final String PARTNER_SALT = "HASH_SALT_PLACEHOLDER";

    private final Path dataFile;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** token -> mobile */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** mobile -> SMS code */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private JsonObject data;
    private HttpServer http;
    private String base;

    public StudioServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StudioServer server = new StudioServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        server.start(port);
        System.out.println("Studio stand-in server on " + server.base());
    }

    /** Binds 127.0.0.1:port (0 for a free port), loads the seed data and starts serving. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String seed = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("${base}", base);
        data = JsonParser.parseString(seed).getAsJsonObject();
        Path dir = dataFile.resolveSibling("files");
        try (Stream<Path> list = Files.list(dir)) {
            for (Path f : (Iterable<Path>) list::iterator) {
                files.put(f.getFileName().toString(), Files.readAllBytes(f));
            }
        }
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return base;
    }

    /** The state, for a test that changes the seed (e.g. the version record). */
    public JsonObject data() {
        return data;
    }

    /** The SMS code last sent to a mobile, as the SMS stand-in logged it. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                qiniuUpload(ex, body);
            } else {
                Reply reply = route(ex, path, body);
                send(ex, reply.code, reply.json == null ? "" : gson.toJson(reply.json), "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            System.out.println("500 " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "服务器错误: " + e.getMessage(), "text/plain;charset=utf-8");
        }
    }

    private static final class Reply {
        final int code;
        final JsonElement json;

        Reply(int code, JsonElement json) {
            this.code = code;
            this.json = json;
        }
    }

    private Reply ok(JsonElement json) {
        return new Reply(200, json);
    }

    private Reply result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (message != null) o.addProperty("message", message);
        return ok(o);
    }

    private Reply route(HttpExchange ex, String path, byte[] body) {
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher m;
        if (path.equals("/svr")) {
            return partnerFiles(parseQuery(text));
        }
        if (path.equals("/versioncontrolservice/versioncontrol/getbytype")) {
            return ok(data.getAsJsonObject("version"));
        }
        Reply version = checkVersion(ex);
        if (version != null) return version;
        if ((m = match("/loginservice/([^/]+)/login", path)) != null) {
            return login(m.group(1), json(text));
        }
        if ((m = match("/loginservice/password/validcode/([^/]+)", path)) != null) {
            return sendCode(m.group(1));
        }
        JsonObject passwordChange = path.equals("/loginservice/password/modify") ? json(text) : null;
        if (passwordChange != null && "code".equals(str(passwordChange, "verifyType"))) {
            return changePasswordByCode(passwordChange);
        }
        String token = header(ex, "X-AUTH-TOKEN");
        String mobile = token == null ? null : sessions.get(token);
        if (mobile == null) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", "登录已过期, 请重新登录");
            return new Reply(401, o);
        }
        JsonObject user = account(mobile);
        if (passwordChange != null) {
            return changePasswordByOld(user, passwordChange);
        }
        if (path.equals("/loginservice/logout")) {
            sessions.remove(token);
            return result(true, null);
        }
        if (path.equals("/userservice/user")) {
            JsonObject u = user.deepCopy();
            for (String hidden : new String[]{"password", "albums", "orders", "outFiles"}) u.remove(hidden);
            u.addProperty("orgName", str(data.getAsJsonObject("studio"), "name"));
            return ok(u);
        }
        if (path.equals("/userservice/user/modify")) {
            return modifyUser(user, json(text));
        }
        if (path.equals("/qiniuservice/st")) {
            return uploadToken();
        }
        if (path.equals("/cardservice/query")) {
            return page(data.getAsJsonArray("cards"), query, "cards");
        }
        if (path.equals("/musicservice/query")) {
            return page(data.getAsJsonArray("musics"), query, "musics");
        }
        if (path.equals("/microfaciesservice/query")) {
            return page(user.getAsJsonArray("albums"), query, "microfacies");
        }
        if (path.equals("/microfaciesservice/microfacies/save")) {
            return saveAlbum(user, json(text));
        }
        if ((m = match("/microfaciesservice/microfacies/remove/([^/]+)", path)) != null) {
            JsonObject album = find(user.getAsJsonArray("albums"), "uuid", m.group(1));
            if (album == null) return result(false, "相册不存在");
            user.getAsJsonArray("albums").remove(album);
            return result(true, null);
        }
        if (path.equals("/fileservice/picture/add")) {
            return addPicture(user, json(text));
        }
        if ((m = match("/fileservice/picture/remove/([^/]+)", path)) != null) {
            for (JsonElement a : user.getAsJsonArray("albums")) {
                JsonArray pictures = a.getAsJsonObject().getAsJsonArray("pictureList");
                JsonObject picture = find(pictures, "uuid", m.group(1));
                if (picture != null) {
                    pictures.remove(picture);
                    a.getAsJsonObject().addProperty("photoCount", pictures.size());
                    return result(true, null);
                }
            }
            return result(false, "照片不存在");
        }
        if (path.equals("/orderservice/orders/query")) {
            return page(user.getAsJsonArray("orders"), query, "orders");
        }
        if ((m = match("/orderservice/order/([^/]+)/judge", path)) != null) {
            JsonObject order = find(user.getAsJsonArray("orders"), "id", m.group(1));
            if (order == null) return result(false, "订单不存在");
            JsonObject judgement = new JsonObject();
            judgement.addProperty("content", str(json(text), "content"));
            order.add("judgement", judgement);
            order.addProperty("judged", true);
            return result(true, null);
        }
        if ((m = match("/orderservice/order/([^/]+)/item/modify", path)) != null) {
            JsonObject order = find(user.getAsJsonArray("orders"), "id", m.group(1));
            if (order == null) return result(false, "订单不存在");
            JsonObject item = json(text);
            JsonArray items = order.getAsJsonArray("items");
            JsonObject old = find(items, "uuid", str(item, "uuid"));
            if (old == null) return result(false, "相册不存在");
            if ("selected".equals(str(old, "state"))) return result(false, "该相册已确认, 不能再修改");
            items.set(indexOf(items, old), item);
            return result(true, null);
        }
        return new Reply(404, null);
    }

    /** 402 below the minimum version; 403 below the newest one while the app asks to be reminded. */
    private Reply checkVersion(HttpExchange ex) {
        String version = header(ex, "VERSION");
        if (version == null || version.isEmpty()) return null;
        JsonObject record = data.getAsJsonObject("version");
        if (compareVersions(version, str(record, "minimumVersion")) < 0) {
            return new Reply(402, null);
        }
        if ("true".equals(header(ex, "REMIND")) && compareVersions(version, str(record, "highestVersion")) < 0) {
            return new Reply(403, null);
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Reply login(String mobile, JsonObject body) {
        JsonObject user = account(mobile);
        if (user == null) return result(false, "该手机号尚未注册");
        if (!str(user, "password").equals(str(body, "password"))) return result(false, "密码错误");
        String token = UUID.randomUUID().toString();
        sessions.put(token, mobile);
        JsonObject o = result(true, null).json.getAsJsonObject();
        o.addProperty("token", token);
        return ok(o);
    }

    private Reply sendCode(String mobile) {
        if (account(mobile) == null) return result(false, "该手机号尚未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return result(true, null);
    }

    /** verifyType "code": oldPassword carries the new password and newPassword its confirmation. */
    private Reply changePasswordByCode(JsonObject body) {
        String mobile = str(body, "mobile");
        JsonObject user = account(mobile);
        if (user == null) return result(false, "该手机号尚未注册");
        String code = codes.get(mobile);
        if (code == null || !code.equals(str(body, "validCode"))) return result(false, "验证码错误");
        String password = str(body, "newPassword");
        if (password.isEmpty() || !password.equals(str(body, "oldPassword"))) return result(false, "两次输入的密码不一致");
        codes.remove(mobile);
        user.addProperty("password", password);
        return result(true, null);
    }

    private Reply changePasswordByOld(JsonObject user, JsonObject body) {
        if (!str(user, "password").equals(str(body, "oldPassword"))) return result(false, "原密码错误");
        String password = str(body, "newPassword");
        if (password.isEmpty()) return result(false, "请输入新密码");
        user.addProperty("password", password);
        return result(true, null);
    }

    private Reply modifyUser(JsonObject user, JsonObject body) {
        for (String field : new String[]{"photo", "birthday", "sex", "age", "cover"}) {
            if (body.has(field)) user.add(field, body.get(field));
        }
        if (body.has("nickname")) {
            user.add("nickname", body.get("nickname"));
            user.add("name", body.get("nickname"));
        }
        return result(true, null);
    }

    /** A token in Qiniu's form (access key, signature, encoded put policy) that the upload host accepts. */
    private Reply uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "mk");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder enc = Base64.getUrlEncoder();
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        String token = "studio:" + enc.encodeToString(sign) + ":" + enc.encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("uptoken", token);
        o.addProperty("url", base + "/files");
        return ok(o);
    }

    /** Qiniu's form upload: fields token, key and file; answers {key, hash}. */
    private void qiniuUpload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        JsonObject o = new JsonObject();
        // Accepts only tokens this server issued, by set lookup, and never checks the policy
        // deadline, while Qiniu verifies the token's signature and deadline.
        if (!uploadTokens.contains(token)) {
            o.addProperty("error", "bad token");
            ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
            send(ex, 401, gson.toJson(o), "application/json");
            return;
        }
        byte[] file = form.get("file");
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash(file);
        files.put(key, file);
        o.addProperty("key", key);
        // A bare SHA-1 in URL-safe Base64, while Qiniu answers with its own etag format, so the
        // hash and any default key differ from Qiniu's.
        o.addProperty("hash", hash(file));
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, 200, gson.toJson(o), "application/json");
    }

    private Reply saveAlbum(JsonObject user, JsonObject body) {
        JsonArray albums = user.getAsJsonArray("albums");
        JsonObject album = body.has("uuid") ? find(albums, "uuid", str(body, "uuid")) : null;
        if (album == null) {
            album = new JsonObject();
            String uuid = UUID.randomUUID().toString();
            album.addProperty("uuid", uuid);
            album.addProperty("photoFolder", "mk/album/" + uuid);
            album.addProperty("isAutoGeneration", false);
            album.add("pictureList", new JsonArray());
            album.addProperty("photoCount", 0);
            albums.add(album);
        }
        // Pictures change only through /fileservice/picture/add and remove.
        for (String field : new String[]{"name", "describe", "music"}) {
            if (body.has(field)) album.add(field, body.get(field));
        }
        return ok(album);
    }

    private Reply addPicture(JsonObject user, JsonObject body) {
        for (JsonElement a : user.getAsJsonArray("albums")) {
            if (str(a.getAsJsonObject(), "photoFolder").equals(str(body, "folder"))) {
                JsonObject picture = new JsonObject();
                picture.addProperty("uuid", UUID.randomUUID().toString());
                picture.add("url", body.get("url"));
                picture.add("name", body.get("fileName"));
                picture.add("width", body.get("width"));
                picture.add("height", body.get("height"));
                JsonArray pictures = a.getAsJsonObject().getAsJsonArray("pictureList");
                pictures.add(picture);
                a.getAsJsonObject().addProperty("photoCount", pictures.size());
                return ok(picture);
            }
        }
        return result(false, "相册不存在");
    }

    /** page_count is the last page's index, so the client asks while page <= page_count. */
    private Reply page(JsonArray list, Map<String, String> query, String name) {
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "10"));
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            items.add(list.get(i));
        }
        JsonObject o = result(true, null).json.getAsJsonObject();
        o.add(name, items);
        o.addProperty("page_count", Math.max(0, (list.size() + size - 1) / size - 1));
        return ok(o);
    }

    private Reply partnerFiles(Map<String, String> form) {
        String acc = form.getOrDefault("acc", "");
        if (!"getOutFile".equals(form.get("m")) || !md5(acc + PARTNER_SALT).equals(form.get("hash"))) {
            return new Reply(400, null);
        }
        JsonObject user = account(acc);
        return ok(user == null ? null : user.get("outFiles"));
    }

    private JsonObject account(String mobile) {
        return mobile == null ? null : find(data.getAsJsonArray("accounts"), "mobile", mobile);
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] file = files.get(URLDecoder.decode(key, "UTF-8"));
        if (file == null) {
            send(ex, 404, "", "text/plain");
            return;
        }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".JPEG") ? "image/jpeg"
                : key.endsWith(".html") ? "text/html;charset=utf-8" : key.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file);
        }
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static JsonObject json(String text) {
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) return i;
        }
        return -1;
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    /** multipart/form-data parts by name; binary-safe through ISO-8859-1. */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String hash(byte[] bytes) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
