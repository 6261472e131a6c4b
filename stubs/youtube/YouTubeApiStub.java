/*
 * Serves playlistItems pages on localhost from playlists.tsv, and one fixed PNG for every
 * thumbnail path, unlike YouTube, which serves each video's own thumbnails.
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the YouTube Data API v3 server, which can't be reached here: a small HTTP server on
 * this machine that answers GET {base}playlistItems page by page from playlists.tsv beside it
 * (playlistId, videoId, publishedAt, title, description; a line with only an id is an empty
 * playlist), and serves every thumbnail as thumbnail.png.
 */
public class YouTubeApiStub {

    private static final String DIR = "stubs/youtube/";
    private static HttpServer server;

    /** Starts the stand-in on the port and path of baseUrl (the app_url setting), once. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) return;
        URI base = URI.create(baseUrl);
        final String path = base.getPath();
        final Map<String, List<String[]>> playlists = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(DIR + "playlists.tsv"), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (!playlists.containsKey(cols[0])) playlists.put(cols[0], new ArrayList<String[]>());
            if (cols.length == 5) playlists.get(cols[0]).add(cols);
        }
        final byte[] thumbnail = Files.readAllBytes(Paths.get(DIR + "thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress("localhost", base.getPort()), 0);
        server.createContext(path + "thumbnails/", exchange -> send(exchange, 200, "image/png", thumbnail));
        server.createContext(path + "playlistItems", exchange -> {
            // Only playlistId, maxResults and pageToken are read; part and key are ignored,
            // whereas the YouTube Data API rejects a request without part.
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            List<String[]> items = playlists.get(query.get("playlistId"));
            if (items == null) {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String thumbs = "http://localhost:" + base.getPort() + path + "thumbnails/";
            send(exchange, 200, "application/json", page(items, query, thumbs).toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    /** Stops the stand-in, as a lost connection would; start brings it back. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static JSONObject page(List<String[]> items, Map<String, String> query, String thumbs) {
        int maxResults = Integer.parseInt(query.containsKey("maxResults") ? query.get("maxResults") : "5");
        // Page tokens are plain item offsets, such as "10" for the third page of five, whereas the
        // YouTube Data API issues opaque tokens.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(items.size(), from + maxResults);
        try {
            JSONArray array = new JSONArray();
            for (int i = from; i < to; i++) {
                String[] item = items.get(i);
                JSONObject thumbnails = new JSONObject()
                        .put("default", thumbnail(thumbs + item[1] + "/default.png", 120, 90))
                        .put("medium", thumbnail(thumbs + item[1] + "/mqdefault.png", 320, 180))
                        .put("high", thumbnail(thumbs + item[1] + "/hqdefault.png", 480, 360));
                JSONObject snippet = new JSONObject().put("publishedAt", item[2]).put("channelId", "UC" + item[0])
                        .put("title", item[3]).put("description", item[4]).put("thumbnails", thumbnails)
                        .put("playlistId", item[0]).put("position", i)
                        .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", item[1]));
                array.put(new JSONObject().put("kind", "youtube#playlistItem").put("etag", item[0] + "/" + i)
                        .put("id", item[0] + "." + item[1]).put("snippet", snippet));
            }
            JSONObject response = new JSONObject().put("kind", "youtube#playlistItemListResponse")
                    .put("etag", "page/" + from).put("items", array)
                    .put("pageInfo", new JSONObject().put("totalResults", items.size()).put("resultsPerPage", maxResults));
            if (to < items.size()) response.put("nextPageToken", String.valueOf(to));
            return response;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject thumbnail(String url, int width, int height) throws org.json.JSONException {
        return new JSONObject().put("url", url).put("width", width).put("height", height);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
