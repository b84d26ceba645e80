// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend (ZJMSDataApi). A small HTTP server on 127.0.0.1: every path under
 * /beach/ answers from the seed data in seed.json and from what the app posts, in the JSON shape that
 * the app's beans read. Uploaded files are kept in a temporary folder and served back under
 * /beach/files/. Run on its own with `mvn -q -pl stubs exec:java` (port: -Dbeach.port, default 8089).
 */
public class BeachServer {

    /** One path's answer. */
    public interface Route {
        JsonObject handle(Request request);
    }

    /** The parameters of one call: query string and form fields, and the uploaded files by part name. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> files = new HashMap<>();

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public List<String> files(String name) {
            List<String> urls = files.get(name);
            return urls == null ? new ArrayList<String>() : urls;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final File fileDir;
    /** The seed data, changed by what the app posts. */
    public final JsonObject data;
    private int nextId = 1000;

    public BeachServer(int port) throws IOException {
        try (InputStream in = BeachServer.class.getResourceAsStream("seed.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        fileDir = Files.createTempDirectory("beachserver").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/beach/", this::serve);
        UserRoutes.register(this);
        ProgramRoutes.register(this);
        ExchangeRoutes.register(this);
        CollectionRoutes.register(this);
        ItemsRoutes.register(this);
        PatrolRoutes.register(this);
        BeachRoutes.register(this);
        SupervisionRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public BeachServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL that the app's base-URL setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/beach/";
    }

    /** Keeps a file that the stand-in serves under /beach/files/. */
    public void storeFile(String name, byte[] bytes) throws IOException {
        Files.write(new File(fileDir, name).toPath(), bytes);
    }

    /** The URL at which a stored file is served. */
    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    /** A new id for a stored record. */
    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public static JsonObject ok(String info, Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("info", info);
        answer.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return answer;
    }

    public static JsonObject fail(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("info", info);
        return answer;
    }

    /** The element of an array in the data whose field key equals value, or null. */
    public JsonObject find(String array, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** How many rows a page holds. */
    public static final int PAGE_SIZE = 15;

    /** Page number page (from "0") of the rows; an unreadable number gives the first page. */
    public static List<JsonObject> page(List<JsonObject> rows, String page) {
        int number;
        try {
            number = Math.max(0, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 0;
        }
        int from = Math.min(number * PAGE_SIZE, rows.size());
        return rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
    }

    /** A field of a stored object as text, "" when it is missing. */
    public static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    /** The URLs of uploaded files as a JSON array. */
    public static JsonArray urls(List<String> urls) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            array.add(url);
        }
        return array;
    }

    /** The first URL of uploaded files, or "". */
    public static String first(List<String> urls) {
        return urls.isEmpty() ? "" : urls.get(0);
    }

    /** Whether the beach is one of the user's. */
    public static boolean hasBeach(JsonObject user, String beachId) {
        for (JsonElement id : user.getAsJsonArray("beachIds")) {
            if (id.getAsString().equals(beachId)) {
                return true;
            }
        }
        return false;
    }

    /** The user with this id, or null. */
    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** The time now as the app's beans carry it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A message to a user about a matter, as mobileRead/allMessage lists it. type is one of 上报, 委派,
     * 督办, 公众举报, 处理完成.
     */
    public void message(String userId, String type, JsonObject matter) {
        JsonObject message = new JsonObject();
        message.addProperty("umId", newId("m"));
        message.addProperty("userId", userId);
        message.addProperty("messageTyep", type);
        message.add("checkId", matter.get("checkId"));
        message.add("probId", matter.get("probId"));
        message.addProperty("text", type + ": " + matter.get("prob").getAsString());
        message.addProperty("sendDate", now());
        message.addProperty("read", false);
        array("messages").add(message);
    }

    public JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/beach/".length());
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            File file = new File(fileDir, new File(path).getName());
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else {
                answer = new byte[0];
                code = 404;
            }
        } else {
            Route route = routes.get(path);
            if (route == null) {
                answer = "{}".getBytes(StandardCharsets.UTF_8);
                code = 404;
            } else {
                Request request = new Request();
                parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/")) {
                    parseMultipart(body, contentType, request);
                } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
                }
                JsonObject result;
                synchronized (this) {
                    result = route.handle(request);
                }
                answer = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Form fields go to params (a JSON string part is unquoted); file parts are stored and listed by URL. */
    private void parseMultipart(byte[] body, String contentType, Request request) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = text.split(java.util.regex.Pattern.quote(boundary));
        for (String part : parts) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = header(headers, "name");
            String fileName = header(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                String stored = newId("f") + "_" + new File(fileName).getName();
                storeFile(stored, bytes);
                List<String> urls = request.files.get(name);
                if (urls == null) {
                    urls = new ArrayList<>();
                    request.files.put(name, urls);
                }
                urls.add(fileUrl(stored));
            } else if (name != null) {
                String value = new String(bytes, StandardCharsets.UTF_8);
                if (headers.toLowerCase().contains("application/json")) {
                    JsonElement json = new JsonParser().parse(value);
                    value = json.isJsonPrimitive() ? json.getAsString() : value;
                }
                request.params.put(name, value);
            }
        }
    }

    private static String header(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BeachServer server = new BeachServer(Integer.parseInt(System.getProperty("beach.port", "8089"))).start();
        System.out.println("BeachServer at " + server.baseUrl());
    }
}
