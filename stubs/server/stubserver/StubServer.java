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
 * "authorId", "authorInfo", "data" (the posted JSON text), "url", "readCount"}. In the stored data
 * each image with a "fileId" (the cover, each section's "secImage") gets its "fileUrl" on the image
 * host (GET /<key> here), and loses its device-only "localPath" and "token".
 * A refusal answers its message with a 4xx status.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Requests are handled one at a time, on the server's own thread. */
public class StubServer implements HttpHandler {

    /** The same epoch as DateUtils.generateId, so the app reads the right dates out of ids. */
    private static final long ID_EPOCH = 1413763200000L;
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final HttpServer server;
    private final int port;
    private long lastId;

    private final Map<String, JSONObject> usersByOpenId = new HashMap<>(); // "weixin:openid" -> user
    private final Map<String, JSONObject> usersBySession = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();      // key -> upload token
    private final Map<String, byte[]> files = new HashMap<>();
    /** Documents by id, newest (largest id) first. */
    private final TreeMap<Long, JSONObject> docs = new TreeMap<>(Collections.<Long>reverseOrder());

    /** A refusal: answered with this status and the message. */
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
        this.port = port;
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
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        // The server's own thread keeps the process running.
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            Object result = route(exchange, readAll(exchange.getRequestBody()));
            answer = result instanceof byte[] ? (byte[]) result : JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
        } catch (Refused e) {
            status = e.status;
            answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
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
            return login(path.contains("weixin") ? "weixin" : "weibo", query.get("id"));
        } else if (path.equals("/api/files/upload_tokens")) {
            return newUploadTokens(Integer.parseInt(query.get("count")));
        } else if (path.equals("/api/documents/featured")) {
            return page(null, query);
        } else if (path.equals("/api/documents/user_docs")) {
            return page(query.get("userid"), query);
        } else if (path.equals("/api/documents")) {
            return postDoc(signedIn(exchange), body);
        } else if (path.startsWith("/api/documents/")) {
            JSONObject doc = docs.get(Long.parseLong(path.substring("/api/documents/".length())));
            if (doc == null) throw new Refused(404, "no document " + path);
            if (method.equals("GET")) {
                doc.put("readCount", doc.getIntValue("readCount") + 1);
                return doc;
            }
            if (!signedIn(exchange).getString("userId").equals(doc.getString("authorId"))) {
                throw new Refused(403, "not the author of this document");
            }
            if (method.equals("PUT")) {
                doc.put("data", withImageUrls(body));
            } else {
                docs.remove(doc.getLong("id"));
            }
            return new JSONObject();
        } else if (path.equals("/")) {
            return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
        byte[] file = files.get(path.substring(1));
        if (file == null) throw new Refused(404, "no such resource: " + path);
        return file;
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
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        if (!new String(parts.get("token"), StandardCharsets.UTF_8).equals(uploadTokens.get(key))) {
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
        doc.put("data", withImageUrls(body));
        doc.put("url", "http://127.0.0.1:" + port + "/api/documents/" + id);
        doc.put("readCount", 0);
        docs.put(Long.parseLong(id), doc);
        return doc;
    }

    /** The posted doc text with each uploaded image served from the image host, as readers need it. */
    private String withImageUrls(byte[] body) {
        JSONObject data = JSON.parseObject(new String(body, StandardCharsets.UTF_8), Feature.OrderedField);
        JSONArray images = new JSONArray();
        images.add(data.getJSONObject("cover"));
        JSONArray sections = data.getJSONArray("sections");
        for (int i = 0; sections != null && i < sections.size(); i++) {
            images.add(sections.getJSONObject(i).getJSONObject("secImage"));
        }
        for (int i = 0; i < images.size(); i++) {
            JSONObject image = images.getJSONObject(i);
            if (image == null || image.getString("fileId") == null) continue;
            image.put("fileUrl", "http://127.0.0.1:" + port + "/" + image.getString("fileId"));
            image.remove("localPath");
            image.remove("token");
        }
        return data.toJSONString();
    }

    /** Newest docs first (of one author, or all), at most limit, older than the cursor ("0": from the start). */
    private JSONObject page(String authorId, Map<String, String> query) {
        int limit = Integer.parseInt(query.get("limit"));
        String cursor = query.get("pagination");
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

    private static JSONObject result(String name, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(name, value);
        return object;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('='); // none in an image's ?imageView2/... text, which is ignored
                if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return query;
    }

    /** multipart/form-data parts by name; ISO-8859-1 keeps one char per byte, so files pass unchanged. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        String delimiter = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int at = 0; !text.startsWith("--", at + delimiter.length()); ) {
            int split = text.indexOf("\r\n\r\n", at + delimiter.length());
            int end = text.indexOf(delimiter, split);
            Matcher name = PART_NAME.matcher(text.substring(at, split));
            name.find();
            parts.put(name.group(1), text.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            at = end;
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
