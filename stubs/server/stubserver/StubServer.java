/*
 * Stand-in for the app's backend (api/UserApi, api/DotoApi) and for the photo upload service with
 * its image host (api/UploadApi, util/UrlUtils), which can't be reached here. One small HTTP server
 * on 127.0.0.1 that keeps users, sessions, upload tokens, files and documents in memory.
 * Start it with StubServer.start(port), or run main (port 18089, or args[0]).
 *
 *   POST   /api/account/weixin_login|weibo_login?id&token&role  -> {"token", "userInfo": user}
 *   POST   /api/files/upload_tokens?count=N                     -> {"tokens": [{"key", "token"}]}
 *   POST   /  (multipart key, token, file)                      -> {"key"}; a wrong token is 401
 *   GET    /<key>  (query ignored)                              -> the stored file
 *   POST   /api/documents  (ImageTextDoc, signed in)            -> the new doc
 *   GET    /api/documents/{id}                                  -> the doc, one more read counted
 *   PUT    /api/documents/{id}  (ImageTextDoc, its author)      -> {}
 *   DELETE /api/documents/{id}  (its author)                    -> {}
 *   GET    /api/documents/featured?limit&pagination             -> {"docs", "pagination"}
 *   GET    /api/documents/user_docs?userid&limit&pagination     -> {"docs", "pagination"}
 * A user is {"userId", "nickname", "username", "portraitId", "portraitUrl"}; a doc is {"id",
 * "authorId", "authorInfo", "data" (the posted JSON text), "url", "readCount", "public"}.
 * Errors answer {"error": message} with a 4xx status.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements HttpHandler {

    /** The same epoch as DateUtils.generateId, so the app reads the right dates out of ids. */
    private static final long ID_EPOCH = 1413763200000L;
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final int port;
    private long lastId;

    private final Map<String, JSONObject> usersByOpenId = new HashMap<>(); // "weixin:openid" -> user
    private final Map<String, JSONObject> usersBySession = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();      // key -> upload token
    private final Map<String, byte[]> files = new HashMap<>();
    /** Documents by id, newest (largest id) first. */
    private final TreeMap<Long, JSONObject> docs = new TreeMap<>(Collections.<Long>reverseOrder());

    /** A refusal: answered as {"error": message} with this status. */
    private static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        this.port = server.getAddress().getPort();
    }

    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        // The server's own threads keep the process running.
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] answer;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Object result;
            synchronized (this) {
                result = route(exchange, body);
            }
            if (result instanceof byte[]) {
                answer = (byte[]) result;
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(answer));
                if (type == null) type = "application/octet-stream";
            } else {
                answer = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (Exception e) { // unreadable numbers or JSON
            status = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** Answers a JSON value, or a byte[] for a stored file. */
    private Object route(HttpExchange exchange, byte[] body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());

        if (path.equals("/api/account/weixin_login") || path.equals("/api/account/weibo_login")) {
            expect(method, "POST");
            return login(path.contains("weixin") ? "weixin" : "weibo", required(query, "id"));
        } else if (path.equals("/api/files/upload_tokens")) {
            expect(method, "POST");
            return newUploadTokens(Integer.parseInt(required(query, "count")));
        } else if (path.equals("/api/documents/featured")) {
            expect(method, "GET");
            return page(null, query);
        } else if (path.equals("/api/documents/user_docs")) {
            expect(method, "GET");
            return page(required(query, "userid"), query);
        } else if (path.equals("/api/documents")) {
            expect(method, "POST");
            return postDoc(signedIn(exchange), body);
        } else if (path.startsWith("/api/documents/")) {
            JSONObject doc = findDoc(path.substring("/api/documents/".length()));
            if (method.equals("GET")) {
                doc.put("readCount", doc.getIntValue("readCount") + 1);
                return doc;
            }
            if (!method.equals("PUT")) expect(method, "DELETE");
            if (!signedIn(exchange).getString("userId").equals(doc.getString("authorId"))) {
                throw new Refused(403, "not the author of this document");
            }
            if (method.equals("PUT")) {
                doc.put("data", jsonText(body));
            } else {
                docs.remove(Long.parseLong(doc.getString("id")));
            }
            return new JSONObject();
        } else if (path.equals("/") && method.equals("POST")) {
            return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } else if (method.equals("GET") && !path.startsWith("/api/") && files.containsKey(path.substring(1))) {
            return files.get(path.substring(1));
        }
        throw new Refused(404, "no such resource: " + method + " " + path);
    }

    /** The user of this open id, made at its first login; each login opens a new session. */
    private JSONObject login(String platform, String openId) {
        JSONObject user = usersByOpenId.get(platform + ":" + openId);
        if (user == null) {
            user = new JSONObject(true);
            user.put("userId", String.valueOf(nextId()));
            user.put("nickname", (platform.equals("weixin") ? "微信用户" : "微博用户") + (usersByOpenId.size() + 1));
            user.put("username", platform + "_" + openId);
            user.put("portraitId", "");
            user.put("portraitUrl", "");
            usersByOpenId.put(platform + ":" + openId, user);
        }
        String session = newSecret();
        usersBySession.put(session, user);
        JSONObject userData = new JSONObject(true);
        userData.put("token", session);
        userData.put("userInfo", user);
        return userData;
    }

    private JSONObject newUploadTokens(int count) {
        JSONArray tokens = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject pair = new JSONObject(true);
            pair.put("key", newSecret());
            pair.put("token", newSecret());
            uploadTokens.put(pair.getString("key"), pair.getString("token"));
            tokens.add(pair);
        }
        return result("tokens", tokens);
    }

    private JSONObject upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = parseMultipart(contentType, body);
        if (!parts.containsKey("key") || !parts.containsKey("file")) {
            throw new Refused(400, "key and file are required");
        }
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        byte[] token = parts.get("token");
        String given = uploadTokens.get(key);
        if (given == null || token == null || !given.equals(new String(token, StandardCharsets.UTF_8))) {
            throw new Refused(401, "bad upload token for key " + key);
        }
        files.put(key, parts.get("file"));
        return result("key", key);
    }

    private JSONObject postDoc(JSONObject author, byte[] body) {
        String id = String.valueOf(nextId());
        JSONObject doc = new JSONObject(true);
        doc.put("id", id);
        doc.put("authorId", author.getString("userId"));
        doc.put("authorInfo", author);
        doc.put("data", jsonText(body));
        doc.put("url", "http://127.0.0.1:" + port + "/api/documents/" + id);
        doc.put("readCount", 0);
        doc.put("public", true);
        docs.put(Long.parseLong(id), doc);
        return doc;
    }

    /** Newest docs first (of one author, or all), at most limit, older than the cursor ("0": from the start). */
    private JSONObject page(String authorId, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        String cursor = query.containsKey("pagination") ? query.get("pagination") : "0";
        long before = Long.parseLong(cursor);
        Collection<JSONObject> older = before == 0 ? docs.values() : docs.tailMap(before, false).values();
        JSONArray list = new JSONArray();
        for (JSONObject doc : older) {
            if (list.size() >= limit) break;
            if (authorId == null || authorId.equals(doc.getString("authorId"))) list.add(doc);
        }
        JSONObject page = result("docs", list);
        // The next cursor is the last doc's id; an empty page keeps the cursor it was given.
        page.put("pagination", list.isEmpty() ? cursor : list.getJSONObject(list.size() - 1).getString("id"));
        return page;
    }

    private JSONObject findDoc(String id) {
        JSONObject doc = null;
        try {
            doc = docs.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (doc == null) throw new Refused(404, "no document " + id);
        return doc;
    }

    private JSONObject signedIn(HttpExchange exchange) {
        JSONObject user = usersBySession.get(exchange.getRequestHeaders().getFirst("X-Duotu-Token"));
        if (user == null) throw new Refused(401, "not signed in");
        return user;
    }

    /** An id like DateUtils.generateId(): milliseconds since ID_EPOCH shifted left by 22; the low bits keep ids unique. */
    private long nextId() {
        lastId = Math.max((System.currentTimeMillis() - ID_EPOCH) << 22, lastId + 1);
        return lastId;
    }

    private static String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The body as text, once it is known to be a JSON object. */
    private static String jsonText(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (JSON.parseObject(text) == null) throw new Refused(400, "a JSON document is required");
        return text;
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw new Refused(405, method + " not allowed here");
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new Refused(400, name + " is required");
        return value;
    }

    private static JSONObject result(String name, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(name, value);
        return object;
    }

    private static byte[] error(String message) {
        return JSON.toJSONString(result("error", message)).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            try {
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    /** multipart/form-data parts by name; ISO-8859-1 keeps one char per byte, so files pass unchanged. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new Refused(400, "a multipart/form-data body is required");
        String delimiter = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int start = text.indexOf("\r\n", at) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            int split = text.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) throw new Refused(400, "broken multipart body");
            Matcher name = PART_NAME.matcher(text.substring(start, split));
            if (name.find()) {
                parts.put(name.group(1), text.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = end + 2;
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
