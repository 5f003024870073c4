// Stand-in for the site's CMS server, the API the app reads its token, settings and content from.
// Serves site.json beside it on 127.0.0.1: a master token only for the client id/secret it names,
// 401 without a token and 419 for a token it did not issue, search, id filters and paging applied.
package cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class CmsServer {
    private static HttpServer server;
    private static JsonObject site;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Starts on the port (0: a free one) with the site data of -Dcms.site or stubs/cms/site.json; returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        site = JsonParser.parseString(Files.readString(Path.of(System.getProperty("cms.site", "stubs/cms/site.json")))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CmsServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        tokens.clear();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            if (path.equals("/oauth/token") && method.equals("POST")) {
                Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject client = site.getAsJsonObject("client");
                if (!client.get("id").getAsString().equals(form.get("client_id"))
                        || !client.get("secret").getAsString().equals(form.get("client_secret"))) {
                    send(ex, 401, message("Invalid client credentials."));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", token);
                answer.addProperty("token_type", "Bearer");
                send(ex, 200, answer);
                return;
            }
            // Every /media/ path gets the same blank 4x4 PNG here, whatever file it names, while
            // the site's real server returns the stored file that SettingsManager.getImageUrl
            // names after "media/".
            if (path.startsWith("/media/") && method.equals("GET")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
                reply(ex, 200, "image/png", png.toByteArray());
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (!path.startsWith("/api/")) {
                send(ex, 404, message("Not found."));
                return;
            }
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(ex, 401, message("Unauthenticated."));
                return;
            }
            String token = auth.substring(7);
            if (!tokens.contains(token)) {
                send(ex, 419, message("Unauthenticated. Invalid Master token."));
                return;
            }
            String[] parts = path.substring(5).split("/");
            JsonObject settings = site.getAsJsonObject("settings");
            JsonElement answer = null;
            if (method.equals("POST") && path.equals("/api/logout")) {
                tokens.remove(token);
                answer = message("Logged out.");
            } else if (method.equals("GET")) {
                switch (parts[0]) {
                    case "settings" -> answer = settings;
                    case "init" -> {
                        JsonObject init = new JsonObject();
                        init.add("_id", settings.get("_id"));
                        init.add("init_updated_at", settings.get("init_updated_at"));
                        answer = init;
                    }
                    case "categories" -> answer = site.get("categories");
                    case "pages", "posts" -> answer = parts.length > 1
                            ? byId(site.getAsJsonArray(parts[0]), parts[1])
                            : page(filter(site.getAsJsonArray(parts[0]), query), query);
                    case "tags" -> answer = page(filter(site.getAsJsonArray("tags"), query), query);
                    default -> { }
                }
            }
            if (answer == null) send(ex, 404, message("Not found."));
            else send(ex, 200, answer);
        } catch (Exception e) {
            send(ex, 500, message(String.valueOf(e)));
        }
    }

    /** Items matching the query: "search" in title or name, and any of the ids in "categories" / "tags". */
    private static List<JsonElement> filter(JsonArray items, Map<String, String> query) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            String text = (o.has("title") ? o.get("title") : o.get("name")).getAsString();
            String search = query.get("search");
            if (search != null && !text.toLowerCase().contains(search.toLowerCase())) continue;
            if (!matchesIds(o, "categories", query) || !matchesIds(o, "tags", query)) continue;
            found.add(item);
        }
        return found;
    }

    private static boolean matchesIds(JsonObject item, String key, Map<String, String> query) {
        String wanted = query.get(key);
        if (wanted == null || wanted.isEmpty()) return true;
        if (!item.has(key)) return false;
        List<String> ids = Arrays.asList(wanted.split(","));
        for (JsonElement id : item.getAsJsonArray(key)) if (ids.contains(id.getAsString())) return true;
        return false;
    }

    /** One page ("page" from 1, "per_page" items, 10 by default) when "page" is given, else all. */
    private static JsonArray page(List<JsonElement> items, Map<String, String> query) {
        int size = items.size(), from = 0, to = size;
        if (query.containsKey("page")) {
            int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
            from = Math.min(size, (Math.max(1, Integer.parseInt(query.get("page"))) - 1) * perPage);
            to = Math.min(size, from + perPage);
        }
        JsonArray answer = new JsonArray();
        items.subList(from, to).forEach(answer::add);
        return answer;
    }

    private static JsonElement byId(JsonArray items, String id) {
        for (JsonElement item : items) if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item;
        return null;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        reply(ex, code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
