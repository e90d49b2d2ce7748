/*
 * Stand-in for the app's API server, which can't be had. It listens on 127.0.0.1 only and answers
 * the four calls the app makes, as the app sends them (TAdAPI, TFindAPI, TIndexAPI), from a JSON
 * data file: the ad list (index.php module=ad action=get), an ad click (smallapp.php module=ad
 * action=click adid), a page of the find list (smallapp.php POST model=zxgw action=activity page
 * perPage) and the monthly count (smallapp.php action=yuyue). Every answer is the body TFormRequest
 * parses: {"errorCode": 0, "data": ..., "allRows": ...}, or a non-zero errorCode with an errorMsg.
 * "{host}" in the data stands for the stand-in's own address; it serves the data folder's images/.
 * Data with an "error" object ({"errorCode": ..., "errorMsg": ...}) answers every call with it.
 */
package com.lorvelia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiStandIn {
    private final HttpServer server;
    private final File images;
    private final String host;
    private JsonObject data;
    private final Map<String, Integer> clicks = new HashMap<>();

    /** Serves the data file on the port, at http://127.0.0.1:port. */
    public ApiStandIn(int port, File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        images = new File(dataFile.getParentFile(), "images");
        use(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server.createContext("/", this::handle);
        server.start();
    }

    public String host() {
        return host;
    }

    /** Answers from this data (the data file's form) from now on. */
    public synchronized void use(String json) {
        data = JsonParser.parseString(json.replace("{host}", host)).getAsJsonObject();
    }

    public synchronized int clicks(String adid) {
        return clicks.getOrDefault(adid, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(images, path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/images/") && image.isFile()) {
            send(exchange, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, params);
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, Map<String, String> params) {
        if (data.has("error")) {
            return data.getAsJsonObject("error");
        }
        String action = String.valueOf(params.get("action"));
        if (path.equals("/index.php") && "ad".equals(params.get("module")) && action.equals("get")) {
            JsonArray ads = new JsonArray();
            for (JsonElement ad : data.getAsJsonArray("ads")) {
                if (ad.getAsJsonObject().get("addtype").getAsString().equals(params.get("addtype"))) {
                    ads.add(ad);
                }
            }
            return success(ads, ads.size());
        }
        if (!path.equals("/smallapp.php")) {
            return error(404, "no such page: " + path);
        }
        if ("ad".equals(params.get("module")) && action.equals("click")) {
            String adid = params.get("adid");
            for (JsonElement ad : data.getAsJsonArray("ads")) {
                if (ad.getAsJsonObject().get("adid").getAsString().equals(adid)) {
                    clicks.merge(adid, 1, Integer::sum);
                    return success(new JsonPrimitive(clicks.get(adid)), 1);
                }
            }
            return error(1, "unknown adid: " + adid);
        }
        if ("zxgw".equals(params.get("model")) && action.equals("activity")) {
            JsonArray all = data.getAsJsonArray("activities");
            int perPage = Integer.parseInt(params.get("perPage"));
            int from = (Integer.parseInt(params.get("page")) - 1) * perPage;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + perPage, all.size()); i++) {
                page.add(all.get(i));
            }
            return success(page, all.size());
        }
        if (action.equals("yuyue")) {
            JsonObject count = new JsonObject();
            count.add("month", data.get("month"));
            return success(count, 1);
        }
        return error(2, "unknown call: " + params);
    }

    private static JsonObject success(JsonElement payload, int allRows) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", 0);
        body.add("data", payload);
        body.addProperty("allRows", allRows);
        return body;
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", code);
        body.addProperty("errorMsg", message);
        return body;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
