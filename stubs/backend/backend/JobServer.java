/*
 * Replacement for the app's web backend, which cannot be had here: a small HTTP server on a free
 * localhost port that answers the endpoints the app calls with JSON arrays computed from a JSON
 * data file of jobs and notifications.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JobServer {

    private static final int PAGE_SIZE = 10;

    private final JsonArray jobs;
    private final JsonArray notifications;
    /** USER_ID of each DEVICE_ID that registerdevice was called with. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    private HttpServer server;
    private int port;

    public JobServer(Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        jobs = data.getAsJsonArray("jobs");
        notifications = data.getAsJsonArray("notifications");
    }

    /** Starts on a free port, or again on the port of an earlier start; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/", this::answer);
        server.start();
        port = server.getAddress().getPort();
        return "http://" + server.getAddress().getHostString() + ":" + port + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonArray answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/apps/allgovtjobs/":
                answer = page(matching("category", query.get("Category")), query.get("Page"));
                break;
            case "/apps/allstategovtjobs/":
                answer = page(matching("state", query.get("Category")), query.get("Page"));
                break;
            case "/apps/jobdetailsnew/":
                answer = matching("id", query.get("JOB_ID"));
                break;
            case "/apps/registerdevice/":
                devices.put(query.get("DEVICE_ID"), query.get("USER_ID"));
                JsonObject response = new JsonObject();
                response.addProperty("responses", "Device registered");
                answer = new JsonArray();
                answer.add(response);
                break;
            case "/apps/getnotifications/":
                answer = notificationsAfter(query.get("LastNotification"));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** The jobs whose field has the given value, in file order. */
    private JsonArray matching(String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement job : jobs) {
            if (job.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(job);
            }
        }
        return found;
    }

    private static JsonArray page(JsonArray all, String page) {
        JsonArray found = new JsonArray();
        int first = Integer.parseInt(page) * PAGE_SIZE;
        for (int i = first; i < Math.min(first + PAGE_SIZE, all.size()); i++) {
            found.add(all.get(i));
        }
        return found;
    }

    /** The notifications whose microdate is after the marker, oldest first; all for 0 or null. */
    private JsonArray notificationsAfter(String marker) {
        long after = marker == null || marker.equals("null") ? 0 : Long.parseLong(marker);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement notification : notifications) {
            if (microdate(notification) > after) {
                found.add(notification);
            }
        }
        found.sort(Comparator.comparingLong(JobServer::microdate));
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    private static long microdate(JsonElement notification) {
        return notification.getAsJsonObject().get("microdate").getAsLong();
    }
}
