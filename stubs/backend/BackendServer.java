// Stand-in for the app maker's backend (not served): the protocol of the spec on 127.0.0.1, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Answers every request of the spec's protocol table; "{base}" in the data file becomes baseUrl(). */
public class BackendServer {
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private JsonObject data;

    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        b.data = JsonParser.parseString(text.replace("{base}", b.baseUrl())).getAsJsonObject();
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The token's user becomes a member (userType "1") until endDate. */
    public synchronized void makeMember(String token, String endDate) {
        users.get(token).addProperty("userType", "1");
        users.get(token).addProperty("endDate", endDate);
    }

    /** "<path> <body>" of each request so far, path without the leading "/" but with any query. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + (query == null ? "" : "?" + query) + " " + body);
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("code", "0");
        out.addProperty("msg", "操作成功");
        String token = str(req, "token");
        switch (path) {
            case "api/config":
                JsonArray list = new JsonArray();
                JsonElement config = data.getAsJsonObject("config").get(str(req, "keyword"));
                if (config != null) {
                    list.add(config);
                }
                out.add("data", list);
                break;
            case "api/login":
                String phone = str(req, "phone");
                if (phone.isEmpty() && str(req, "openId").isEmpty()) {
                    out.addProperty("code", "1");
                    out.addProperty("msg", "手机号不能为空");
                    break;
                }
                JsonObject user = new JsonObject();
                String name = str(req, "userName");
                user.addProperty("userName", name.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name);
                user.addProperty("avatar", str(req, "avatar"));
                user.addProperty("phone", phone);
                user.addProperty("userType", "0");
                user.addProperty("endDate", "");
                String newToken = UUID.randomUUID().toString();
                users.put(newToken, user);
                out.addProperty("data", newToken);
                break;
            case "api/user/info":
                JsonObject u = users.get(token);
                if (u == null) {
                    out.addProperty("code", "401");
                    out.addProperty("msg", "登录已失效");
                } else {
                    JsonObject info = u.deepCopy();
                    info.remove("phone");
                    out.add("data", info);
                }
                break;
            case "api/video/ext":
            case "api/video/home":
                out.add("rows", data.get("videos"));
                break;
            case "api/relationship/systime":
                out.addProperty("data", String.valueOf(System.currentTimeMillis()));
                break;
            case "api/feedback/add":
                String opinion = str(req, "opinion");
                if (opinion.isEmpty()) {
                    out.addProperty("code", "1");
                    out.addProperty("msg", "意见不能为空");
                    break;
                }
                JsonObject fb = new JsonObject();
                fb.addProperty("phone", users.containsKey(token) ? str(users.get(token), "phone") : "");
                fb.addProperty("opinion", opinion);
                fb.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                fb.add("reply", null);
                feedback.computeIfAbsent(token, k -> new ArrayList<>()).add(0, fb);
                break;
            case "api/feedback/list":
                out.add("data", gson.toJsonTree(feedback.getOrDefault(token, new ArrayList<>())));
                break;
            case "api/recharge/list":
                out.add("data", data.get("prices"));
                break;
            case "api/device/add":
                break;
            case "api/version":
                JsonObject version = data.getAsJsonObject("version");
                out.add("data", newer(str(version, "versionName"), str(req, "appCode")) ? version : null);
                break;
            default:
                JsonElement page = path.startsWith("page/") ? data.getAsJsonObject("pages").get(path.substring(5)) : null;
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page.getAsString());
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Dotted numbers compared part by part, a missing part counting as 0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Args: [port (default 8080)] [data file (default stubs/backend/data.json)]. Serves until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println(b.baseUrl());
    }
}
