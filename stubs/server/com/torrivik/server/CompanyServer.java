// Working replacement for the company's server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers each route the app calls at base_url + route + output_type. The app
// posts a JSON object of its keys (see GsonRequest) and gets a JSON object back. The state lives in
// memory, seeded from the data files in stubs/server/data and the photos in stubs/server/photos;
// every reply is computed from the request and that state, and what the app writes is kept, so
// later reads return it. Every route but the login checks the request's session id.
package com.torrivik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

public class CompanyServer implements AutoCloseable {

    /** The app's R.string.base_url is http://127.0.0.1:18207/Service/, output_type "/json". */
    public static final int PORT = 18207;
    static final String PREFIX = "/Service/";
    static final String SUFFIX = "/json";

    /** Answers one call; a route throws Reject to refuse it with a code and a text. */
    public interface Route {
        JsonObject handle(Call call);
    }

    private static CompanyServer shared;

    private final File home;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private HttpServer http;

    /** The state: collections of JSON objects, by name. */
    public JsonObject data;
    /** Session id -> user object. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** Photo path -> JPEG bytes: the seeded files and those the app uploads. */
    public final Map<String, byte[]> photos = new TreeMap<>();
    /** Every call received, oldest first. */
    public final List<Call> calls = new ArrayList<>();

    public CompanyServer(File home) {
        this.home = home;
        CoreRoutes.register(this);
        WarehouseRoutes.register(this);
        ProductionRoutes.register(this);
        LaboratoryRoutes.register(this);
        ExternRoutes.register(this);
        reset();
    }

    /** One server for the whole run, started on first use, from stubs/server under the working directory. */
    public static synchronized CompanyServer shared() {
        if (shared == null) shared = new CompanyServer(new File("stubs/server")).start();
        return shared;
    }

    /** Back to the seeded state, without sessions or calls. */
    public synchronized void reset() {
        data = new JsonObject();
        File[] files = new File(home, "data").listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            try {
                merge(data, JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        sessions.clear();
        calls.clear();
        photos.clear();
        File[] photoFiles = new File(home, "photos").listFiles();
        for (File file : photoFiles == null ? new File[0] : photoFiles) {
            try {
                photos.put(file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Collections of the same name in several data files are joined. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (into.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                into.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
            } else {
                into.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    public CompanyServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Port " + PORT + " is taken", e);
        }
        http.createContext(PREFIX, this::serve);
        http.start();
        return this;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    /** A route that needs a valid session. */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** A route that needs no session (the login). */
    public void openRoute(String name, Route route) {
        openRoutes.put(name, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(PREFIX) && path.endsWith(SUFFIX) ? path.substring(PREFIX.length(), path.length() - SUFFIX.length()) : "";
        byte[] request = exchange.getRequestBody().readAllBytes();
        int status = 200;
        JsonObject reply;
        synchronized (this) {
            Route route = openRoutes.containsKey(name) ? openRoutes.get(name) : routes.get(name);
            if (route == null || !"POST".equals(exchange.getRequestMethod())) {
                status = 404;
                reply = Call.fail(404, "Onbekende route " + name);
            } else {
                String text = new String(request, StandardCharsets.UTF_8);
                Call call = new Call(this, name, text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
                calls.add(call);
                if (call.user == null && !openRoutes.containsKey(name)) {
                    reply = "IsSessieActief".equals(name) ? new JsonObject() : Call.fail(103, "Sessie ongeldig");
                    if ("IsSessieActief".equals(name)) reply.addProperty("Geldig", false);
                } else {
                    try {
                        reply = route.handle(call);
                    } catch (Call.Reject r) {
                        reply = Call.fail(r.code, r.getMessage());
                    }
                }
                call.reply = reply;
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the state, for routes and tests ----

    /** The named collection; an empty one is made when the data files have none. */
    public JsonArray list(String collection) {
        if (!data.has(collection)) data.add(collection, new JsonArray());
        return data.getAsJsonArray(collection);
    }

    /** The objects of a collection that pass the test. */
    public List<JsonObject> all(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(collection)) {
            if (test.test(element.getAsJsonObject())) found.add(element.getAsJsonObject());
        }
        return found;
    }

    /** The first object whose field, read as text, equals value; null if none. */
    public JsonObject find(String collection, String field, Object value) {
        List<JsonObject> found = all(collection, o -> o.has(field) && !o.get(field).isJsonNull()
                && o.get(field).getAsString().equals(String.valueOf(value)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Counts one more in the row of rows whose field has that value, adding the row if needed. */
    public static void tally(JsonArray rows, String field, JsonElement value, String count) {
        JsonObject row = null;
        for (JsonElement r : rows) {
            if (r.getAsJsonObject().get(field).equals(value)) row = r.getAsJsonObject();
        }
        if (row == null) {
            row = new JsonObject();
            row.add(field, value);
            row.addProperty(count, 0);
            rows.add(row);
        }
        row.addProperty(count, row.get(count).getAsInt() + 1);
    }

    /** Keeps a photo the app sent as base64 and returns its path. */
    public String storePhoto(String folder, String name, String base64) {
        String path = folder + "/" + name;
        photos.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** The last call to the route, or null. */
    public synchronized Call last(String route) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).route.equals(route)) return calls.get(i);
        }
        return null;
    }

    static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    Set<String> routeNames() {
        return routes.keySet();
    }
}
