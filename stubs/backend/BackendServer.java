/*
 * Stand-in for the app's backend (the server behind api/Api.java), for tests and the start command.
 *
 * A plain JDK HttpServer on 127.0.0.1 that serves every Api.java endpoint under /api/ and its own
 * files (covers, PDFs, the APK, the avatar) under /files/, answering a byte range with 206 as file
 * servers do (Aria downloads only resumable files reliably). The catalogue (categories, standards with
 * their texts, the version) is read from data.json beside this file; everything that changes (users,
 * session tokens, SMS codes, follows, feedback, the version set by a test, the request log) is kept
 * in memory only and is gone when the server stops. No SMS goes out: codes are written to System.out.
 *
 * Settings (system properties): backend.dir, the folder holding data.json and files/ (default
 * "stubs/backend", relative to the working directory, which is the project root under Maven);
 * backend.tokenRenewSeconds, the age after which a used token is renewed through a New-Token
 * response header (default 3600; 0 renews on every request).
 *
 * Run: java backend.BackendServer [port]   (port 0 or none = any free port; prints the base URL)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    /** One request as it arrived: path is the full path (e.g. "/api/rest/standard/list"), query decoded. */
    public record Request(String method, String path, Map<String, List<String>> headers,
                          Map<String, String> query, String body) {
        /** First value of a header, name in any case; null when absent. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** One standardFeedBack/submit as received. */
    public record Feedback(String contact, String coverResultId, String feedBackType, String reason) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PHONE = Pattern.compile("\\d{11}");
    /** The token the one-click sign-in stand-in hands out. */
    private static final Pattern ONEKEY = Pattern.compile("ONEKEY-(\\d{11})-[0-9a-fA-F]{16}");
    private static final int SEARCH_PAGE_SIZE = 10;
    /** A renewed token keeps working this long, for requests already sent with it. */
    private static final long GRACE_MILLIS = 60_000;

    // data.json, read once
    private static final class Category { String id, name; List<Category> children = List.of(); }
    private static final class Standard {
        String id, name, num, one, two, releaseUnit, cover, pdf, content, directory, notice, preface;
        int isrepeal;
        JsonElement releaseDate, implementDate;      // days from today (number) or "yyyy-MM-dd"
        transient String release, implement, childClass;
        transient long implementMillis;
        transient int catalog;
    }
    private static final class Version { int versionCode; String versionName, state, note, apk; }
    private static final class Data { Version version; String avatar; List<Category> categories; List<Standard> standards; }

    // in-memory state
    private static final class User { int userId; String phone, name, source, createTime; }
    private static final class Session { final String phone; final long issued; String successor; long retiredAt;
        Session(String phone, long issued) { this.phone = phone; this.issued = issued; } }
    private record Follow(int id, int userId, String standardId) {}
    private record Caller(User user, String newToken) {}

    private final Path dir;
    private final Data data;
    private final Map<String, Standard> standards = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();          // by phone
    private final Map<String, Session> sessions = new HashMap<>();    // by token
    private final List<Follow> follows = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private int nextUserId = 10001, nextFollowId = 1;
    private volatile long fileDelayMillis;
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        dir = Path.of(System.getProperty("backend.dir", "stubs/backend"));
        Path json = dir.resolve("data.json");
        if (!Files.isRegularFile(json)) {
            throw new IllegalStateException("backend data not found: " + json.toAbsolutePath() + " (set -Dbackend.dir)");
        }
        data = GSON.fromJson(Files.readString(json, UTF_8), Data.class);
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
        for (Standard s : data.standards) {
            s.release = date(s.releaseDate, today);
            s.implement = date(s.implementDate, today);
            s.implementMillis = LocalDate.parse(s.implement).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (int i = 0; i < data.categories.size(); i++) {
                Category one = data.categories.get(i);
                for (Category two : one.children) {
                    if (one.id.equals(s.one) && two.id.equals(s.two)) {
                        s.childClass = one.name + "/" + two.name;
                        s.catalog = i + 1;
                    }
                }
            }
            if (s.childClass == null) throw new IllegalStateException("standard " + s.id + ": unknown category " + s.two);
            standards.put(s.id, s);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** e.g. "http://127.0.0.1:PORT/api/"; Api.java's relative paths append to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** URL under which the server serves one of its files, e.g. fileUrl("gb.png"). */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- hooks for tests ----

    /** What download/getInfo answers from now on (state "1" = forced update). */
    public synchronized void setVersion(int versionCode, String versionName, String state) {
        data.version.versionCode = versionCode;
        data.version.versionName = versionName;
        data.version.state = state;
    }

    /** Files are sent from now on in two halves with this pause between (0 = at once), so a client's progress shows. */
    public void setFileDelay(long millis) {
        fileDelayMillis = millis;
    }

    /** The last code "sent" to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Feedback> feedback() {
        return List.copyOf(feedback);
    }

    /** Every request received so far, oldest first (API and files). */
    public synchronized List<Request> requests() {
        return List.copyOf(requests);
    }

    public synchronized Request lastRequest() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    /** Logs this phone's user in (created on first use) as login/code would; returns the UserBean JSON with its fresh token. */
    public synchronized JsonObject signIn(String phone) {
        return userJson(user(phone, "sms"), newSession(phone));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, List.copyOf(v)));
            Request req = new Request(method, path, headers, parseQuery(ex.getRequestURI().getRawQuery()),
                    new String(ex.getRequestBody().readAllBytes(), UTF_8));
            synchronized (this) {
                requests.add(req);
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject reply = null;
            String newToken = null;
            if (path.startsWith("/api/")) {
                synchronized (this) {
                    List<String> tokens = new ArrayList<>();
                    headers.forEach((k, v) -> { if (k.equalsIgnoreCase("Token")) tokens.addAll(v); });
                    Caller caller = caller(tokens);
                    newToken = caller.newToken();
                    reply = route(method + " " + path.substring("/api/".length()), req, parse(req.body()), caller.user());
                }
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = GSON.toJson(reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (newToken != null) ex.getResponseHeaders().set("New-Token", newToken);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException | RuntimeException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path root = dir.resolve("files").toAbsolutePath().normalize();
        Path file = root.resolve(URLDecoder.decode(name, UTF_8)).normalize();
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (!file.startsWith(root) || !Files.isRegularFile(file) || !(head || ex.getRequestMethod().equals("GET"))) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String n = file.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        // A single "bytes=a-" or "bytes=a-b" range is answered 206 with Content-Range, as file
        // servers (nginx, object storage) do; Aria downloads resumably only then.
        byte[] body = Files.readAllBytes(file);
        int from = 0, to = body.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        // Only one range of the form "bytes=a-" or "bytes=a-b" with a inside the file gets 206. A
        // start at or past the end, a suffix range ("bytes=-n") or several ranges get the whole
        // file with 200. Common file servers answer a range that starts past the end with 416, and
        // serve suffix ranges as 206.
        if (m != null && m.matches() && Long.parseLong(m.group(1)) < body.length
                && (m.group(2).isEmpty() || Long.parseLong(m.group(2)) >= Long.parseLong(m.group(1)))) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = (int) Math.min(to, Long.parseLong(m.group(2)));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, to - from + 1);
            int half = (to - from + 1) / 2;
            ex.getResponseBody().write(body, from, half);
            if (fileDelayMillis > 0) {
                ex.getResponseBody().flush();
                try {
                    Thread.sleep(fileDelayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            ex.getResponseBody().write(body, from + half, to - from + 1 - half);
        }
    }

    /** Who sent the request (by its Token header), renewing an old token. */
    private Caller caller(List<String> tokens) {
        Session s = null;
        for (String t : tokens) {
            if (s == null && !t.isEmpty()) s = sessions.get(t);
        }
        if (s == null) return new Caller(null, null);
        long now = System.currentTimeMillis();
        String fresh = null;
        if (s.successor != null) {
            if (now - s.retiredAt > GRACE_MILLIS) return new Caller(null, null);
            while (s.successor != null) {
                fresh = s.successor;
                s = sessions.get(fresh);
            }
        } else if (now - s.issued >= Long.getLong("backend.tokenRenewSeconds", 3600) * 1000) {
            fresh = newSession(s.phone);
            s.successor = fresh;
            s.retiredAt = now;
        }
        return new Caller(users.get(s.phone), fresh);
    }

    /** One API call; null = no such endpoint (HTTP 404). */
    private JsonObject route(String call, Request req, JsonObject body, User user) {
        switch (call) {
            case "GET download/getInfo": {
                if (!"Android".equalsIgnoreCase(req.query().getOrDefault("sysType", ""))) return fail(404, "没有该平台的版本");
                Version v = data.version;
                JsonObject o = new JsonObject();
                o.addProperty("downloadUrl", fileUrl(v.apk));
                o.addProperty("note", v.note);
                o.addProperty("sysType", "Android");
                o.addProperty("versionCode", v.versionCode);
                o.addProperty("versionName", v.versionName);
                o.addProperty("state", v.state);
                return ok(o);
            }
            case "POST rest/standardtree/allTree": {
                JsonArray tree = new JsonArray();
                for (Category one : data.categories) {
                    JsonObject o = category(one, "0");
                    JsonArray children = new JsonArray();
                    for (Category two : one.children) children.add(category(two, one.id));
                    o.add("children", children);
                    tree.add(o);
                }
                return ok(tree);
            }
            case "POST rest/standard/list": {
                int page = Math.max(1, num(body, "pageNumber", 1));
                int size = pageSize(body);
                List<Standard> hits = find(str(body, "standardTreeOne"), str(body, "standardTreeTwo"), "");
                JsonArray list = new JsonArray();
                for (Standard s : slice(hits, page - 1, size)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("chName", s.name);
                    o.addProperty("id", s.id);
                    o.addProperty("implementDate", s.implement);
                    o.addProperty("pic", fileUrl(s.cover));
                    o.addProperty("releaseDate", s.release);
                    o.addProperty("standarClass", s.childClass);
                    o.addProperty("standardNum", s.num);
                    o.addProperty("isrepeal", String.valueOf(s.isrepeal));
                    list.add(o);
                }
                JsonObject p = new JsonObject();
                p.addProperty("pageNumber", page);
                p.addProperty("pageSize", size);
                p.addProperty("total", hits.size());
                p.addProperty("totalPage", (hits.size() + size - 1) / size);
                JsonObject o = new JsonObject();
                o.add("list", list);
                o.add("page", p);
                return ok(o);
            }
            case "POST rest/standard/detail": {
                Standard s = standards.get(str(body, "id"));
                if (s == null) return fail(404, "标准不存在");
                JsonObject o = new JsonObject();
                o.addProperty("userId", "");
                o.addProperty("_id", s.id);
                o.addProperty("chName", s.name);
                o.addProperty("content", s.content);
                o.addProperty("fengmianossUrl", fileUrl(s.cover));
                o.addProperty("implementDate", s.implement);
                o.addProperty("isFollow", user != null && follow(user, s.id) != null ? "1" : "0");
                o.addProperty("isrepeal", s.isrepeal);
                o.addProperty("pdfossUrl", fileUrl(s.pdf));
                o.addProperty("releaseUnit", s.releaseUnit);
                o.addProperty("releaseDate", s.release);
                o.addProperty("standardChildClass", s.childClass);
                o.addProperty("standardNum", s.num);
                o.addProperty("downFilePath", "");
                return ok(o);
            }
            case "POST rest/standard/diretory", "POST rest/standard/notice", "POST rest/standard/preface": {
                Standard s = standards.get(str(body, "id"));
                if (s == null) return fail(404, "标准不存在");
                String text = call.endsWith("diretory") ? s.directory : call.endsWith("notice") ? s.notice : s.preface;
                JsonObject o = new JsonObject();
                o.addProperty("content", text == null ? "" : text);
                return ok(o);
            }
            case "POST rest/search/all": {
                int no = Math.max(1, num(body, "no", 1));
                List<Standard> hits = find(str(body, "oneId"), str(body, "twoId"), str(body, "key"));
                JsonArray list = new JsonArray();
                for (Standard s : slice(hits, no - 1, SEARCH_PAGE_SIZE)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("catalog", s.catalog);
                    o.addProperty("coverId", s.id);
                    o.addProperty("id", s.id);
                    o.addProperty("implementDate", s.implementMillis);
                    o.addProperty("name", s.name);
                    o.addProperty("num", s.num);
                    o.addProperty("releaseDate", s.release);
                    o.addProperty("zhClass", s.childClass);
                    o.addProperty("isrepeal", String.valueOf(s.isrepeal));
                    o.addProperty("pic", fileUrl(s.cover));
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                o.addProperty("no", no);
                o.addProperty("size", SEARCH_PAGE_SIZE);
                o.addProperty("total", hits.size());
                o.addProperty("totalPage", (hits.size() + SEARCH_PAGE_SIZE - 1) / SEARCH_PAGE_SIZE);
                return ok(o);
            }
            case "POST standardFollow/add": {
                if (user == null) return fail(401, "请先登录");
                Standard s = standards.get(str(body, "id"));
                if (s == null) return fail(404, "标准不存在");
                Follow f = follow(user, s.id);
                if (f == null) {
                    f = new Follow(nextFollowId++, user.userId, s.id);
                    follows.add(f);
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(f.id()));
                return ok(o);
            }
            case "POST standardFollow/remove": {
                if (user == null) return codeBean(401, "请先登录");
                String id = str(body, "id");   // the standard's id (or the follow record's)
                boolean removed = follows.removeIf(f -> f.userId() == user.userId
                        && (f.standardId().equals(id) || String.valueOf(f.id()).equals(id)));
                return removed ? codeBean(200, "取消收藏成功") : codeBean(404, "未收藏该标准");
            }
            case "POST standardFollow/list": {
                if (user == null) return fail(401, "请先登录");
                int page = num(body, "pageNumber", 0);
                int size = pageSize(body);
                String key = norm(str(body, "seacrhKey"));
                List<Follow> mine = new ArrayList<>();
                for (int i = follows.size() - 1; i >= 0; i--) {   // newest first
                    Follow f = follows.get(i);
                    Standard s = standards.get(f.standardId());
                    if (f.userId() == user.userId && (key.isEmpty() || norm(s.name).contains(key) || norm(s.num).contains(key))) {
                        mine.add(f);
                    }
                }
                JsonArray list = new JsonArray();
                for (Follow f : slice(mine, Math.max(0, page), size)) {
                    Standard s = standards.get(f.standardId());
                    JsonObject o = new JsonObject();
                    o.addProperty("chName", s.name);
                    o.addProperty("coverResultId", s.id);
                    o.addProperty("deleted", 0);
                    o.addProperty("fengmianossUrl", fileUrl(s.cover));
                    o.addProperty("id", f.id());
                    o.addProperty("implementDate", s.implement);
                    o.addProperty("memberId", user.userId);
                    o.addProperty("releaseDate", s.release);
                    o.addProperty("standardChildClass", s.childClass);
                    o.addProperty("standardNum", s.num);
                    o.addProperty("isrepeal", s.isrepeal);
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                o.addProperty("pageNum", page);
                o.addProperty("pageSize", size);
                o.addProperty("total", mine.size());
                return ok(o);
            }
            case "POST standardFeedBack/submit": {
                String id = str(body, "coverResultId");
                if (!standards.containsKey(id)) return codeBean(404, "标准不存在");
                feedback.add(new Feedback(str(body, "contact"), id, str(body, "feedBackType"), str(body, "reason")));
                return codeBean(200, "提交成功");
            }
            case "POST login/sendlogincode": {
                String phone = str(body, "phone");
                if (!PHONE.matcher(phone).matches()) return codeBean(400, "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                System.out.flush();
                return codeBean(200, "发送成功");
            }
            case "POST login/code": {
                String phone = str(body, "phone");
                String code = str(body, "code");
                if (!PHONE.matcher(phone).matches()) return fail(400, "手机号码格式不正确");
                if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return fail(400, "验证码错误");
                smsCodes.remove(phone);
                return ok(userJson(user(phone, "sms"), newSession(phone)));
            }
            case "POST login/tencent": {
                Matcher m = ONEKEY.matcher(str(body, "token"));
                if (!m.matches()) return fail(401, "一键登录失败");
                String phone = m.group(1);
                return ok(userJson(user(phone, "onekey"), newSession(phone)));
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private User user(String phone, String source) {
        return users.computeIfAbsent(phone, p -> {
            User u = new User();
            u.userId = nextUserId++;
            u.phone = p;
            u.name = "用户" + p.substring(p.length() - 4);
            u.source = source;
            u.createTime = time(System.currentTimeMillis());
            return u;
        });
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.add("address", JsonNull.INSTANCE);
        o.addProperty("avatar", data.avatar == null ? null : fileUrl(data.avatar));
        o.add("companyId", JsonNull.INSTANCE);
        o.add("companyName", JsonNull.INSTANCE);
        o.addProperty("createTime", u.createTime);
        o.add("email", JsonNull.INSTANCE);
        o.addProperty("id", String.valueOf(u.userId));
        o.add("job", JsonNull.INSTANCE);
        o.addProperty("name", u.name);
        o.addProperty("phone", u.phone);
        o.add("sex", JsonNull.INSTANCE);
        o.addProperty("source", u.source);
        o.addProperty("token", token);
        o.addProperty("updateTime", time(System.currentTimeMillis()));
        o.addProperty("userId", u.userId);
        return o;
    }

    private String newSession(String phone) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), new Session(phone, System.currentTimeMillis()));
        return token.toString();
    }

    private Follow follow(User user, String standardId) {
        for (Follow f : follows) {
            if (f.userId() == user.userId && f.standardId().equals(standardId)) return f;
        }
        return null;
    }

    /** Standards in a first- and second-level category ("" or "0" = all) whose name or number holds key. */
    private List<Standard> find(String one, String two, String key) {
        String k = norm(key);
        List<Standard> hits = new ArrayList<>();
        for (Standard s : data.standards) {
            if ((all(one) || s.one.equals(one)) && (all(two) || s.two.equals(two))
                    && (k.isEmpty() || norm(s.name).contains(k) || norm(s.num).contains(k))) {
                hits.add(s);
            }
        }
        return hits;
    }

    private static boolean all(String id) {
        return id.isEmpty() || id.equals("0");
    }

    private static String norm(String s) {
        return s.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    /** Page number index (from 0) of the given size. */
    private static <T> List<T> slice(List<T> all, int index, int size) {
        long from = (long) index * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int pageSize(JsonObject body) {
        int size = num(body, "pageSize", 10);
        return size > 0 ? size : 10;
    }

    private static JsonObject category(Category c, String pid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("pid", pid);
        return o;
    }

    private static String date(JsonElement e, LocalDate today) {
        return e.getAsJsonPrimitive().isNumber() ? today.plusDays(e.getAsLong()).toString() : e.getAsString();
    }

    private static String time(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = codeBean(200, "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = codeBean(code, msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject codeBean(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }
}
