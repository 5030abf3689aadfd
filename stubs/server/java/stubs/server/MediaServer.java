// Stand-in for the app's media server (the real one can't be had), used by the tests and the start.
// It serves the same routes and JSON field names the app's Retrofit clients expect, from the data
// file media-data.json; likes, views, downloads and registered devices live in memory only.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaServer {

    public static final int PAGE_SIZE = 10;
    public static final int RANDOM_COUNT = 6;
    private static final String DATA_RESOURCE = "/stubs/server/media-data.json";
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    // Shapes of the data file; the server builds the answer fields from these.
    static final class Data { List<Category> categories; List<Map<String, String>> moreApps; }
    static final class Category {
        String id; int categoryType; String categoryName; String image; String downloadCounter;
        List<Item> items;
    }
    static final class Item {
        String id, fileName, thumb, videoCaption, quotesDescription, viewCounter, downloadCounter, fileSize;
        transient Category category;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final Map<String, Category> categoriesById = new HashMap<>();
    private final Map<String, Item> itemsById = new HashMap<>();
    private final Map<String, AtomicInteger> views = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> downloads = new ConcurrentHashMap<>();
    private final Set<String> likes = ConcurrentHashMap.newKeySet();    // deviceId + '\n' + mediaId
    private final Set<String> viewed = ConcurrentHashMap.newKeySet();   // deviceId + '\n' + mediaId
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private MediaServer(int port) throws IOException {
        data = loadData();
        for (Category c : data.categories) {
            categoriesById.put(c.id, c);
            for (Item item : c.items) {
                item.category = c;
                itemsById.put(item.id, item);
                views.put(item.id, new AtomicInteger(Integer.parseInt(item.viewCounter)));
                downloads.put(item.id, new AtomicInteger(Integer.parseInt(item.downloadCounter)));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/newAppsmedia/api/userMaster.php", ex -> handle(ex, this::userMaster));
        http.createContext("/newAppsmedia/api/mediaMaster.php", ex -> handle(ex, this::mediaMaster));
        http.createContext("/apps/More_Apps_Creative/Ads_Apps.json", ex -> handle(ex, p -> moreApps()));
        http.createContext("/media/", this::serveMedia);
        http.createContext("/", ex -> send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8)));
        http.setExecutor(executor);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and starts serving. */
    public static MediaServer start(int port) {
        try {
            MediaServer server = new MediaServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MediaServer server = start(port);
        System.out.println("Media server stand-in on " + server.baseUrl());
        // The HTTP dispatcher thread is not a daemon, so the JVM keeps running until killed.
    }

    private Data loadData() throws IOException {
        try (InputStream in = MediaServer.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) throw new IOException("Missing resource " + DATA_RESOURCE);
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
    }

    // ---- userMaster.php ----

    private Map<String, Object> userMaster(Map<String, String> p) {
        switch (p.getOrDefault("action", "")) {
            case "getCategory": return categories(p.get("categoryType"));
            case "searchVideo": return search(p.get("searchText"), page(p));
            case "userRegistration": return register(p.get("deviceId"));
            default: return status(0, "Unknown action");
        }
    }

    private Map<String, Object> categories(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : data.categories) {
            if (String.valueOf(c.categoryType).equals(type)) out.add(categoryJson(c));
        }
        return list(out);
    }

    private Map<String, Object> search(String text, int page) {
        if (isBlank(text)) return list(List.of());
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<Item> found = new ArrayList<>();
        for (Category c : data.categories) {
            if (c.categoryType != 2) continue;
            for (Item item : c.items) {
                if (item.videoCaption != null && item.videoCaption.toLowerCase(Locale.ROOT).contains(needle)) found.add(item);
            }
        }
        return itemList(pageOf(found, page), null);
    }

    private Map<String, Object> register(String deviceId) {
        if (isBlank(deviceId)) return status(0, "deviceId is required");
        devices.add(deviceId);
        return status(1, "Registered");
    }

    // ---- mediaMaster.php ----

    private Map<String, Object> mediaMaster(Map<String, String> p) {
        String deviceId = p.get("deviceId");
        String mediaId = p.get("mediaId");
        switch (p.getOrDefault("action", "")) {
            case "getMediaFile": return itemList(pageOf(itemsOf(p.get("categoryId")), page(p)), deviceId);
            case "getMediaRadom": return itemList(randomFew(itemsOf(p.get("categoryId"))), deviceId);
            case "mediaLike": return like(deviceId, mediaId, "1".equals(p.get("isLike")));
            case "getLike": return likes.contains(key(deviceId, mediaId)) ? status(1, "Liked") : status(0, "Not liked");
            case "mediaView": return count(views, mediaId, p.get("isView"), deviceId);
            case "mediaDownload": return count(downloads, mediaId, p.get("downloadCounter"), null);
            default: return status(0, "Unknown action");
        }
    }

    private List<Item> itemsOf(String categoryId) {
        Category c = categoryId == null ? null : categoriesById.get(categoryId);
        return c == null ? List.of() : c.items;
    }

    private List<Item> randomFew(List<Item> items) {
        List<Item> copy = new ArrayList<>(items);
        synchronized (random) {
            Collections.shuffle(copy, random);
        }
        return copy.subList(0, Math.min(RANDOM_COUNT, copy.size()));
    }

    private Map<String, Object> like(String deviceId, String mediaId, boolean liked) {
        if (isBlank(deviceId) || !itemsById.containsKey(mediaId)) return status(0, "Unknown media or device");
        if (liked) likes.add(key(deviceId, mediaId)); else likes.remove(key(deviceId, mediaId));
        return status(1, liked ? "Liked" : "Unliked");
    }

    /** Adds one to a view or download counter unless the flag is "0". */
    private Map<String, Object> count(Map<String, AtomicInteger> counters, String mediaId, String flag, String deviceId) {
        AtomicInteger counter = mediaId == null ? null : counters.get(mediaId);
        if (counter == null) return status(0, "Unknown media");
        if (!"0".equals(flag)) {
            counter.incrementAndGet();
            if (!isBlank(deviceId)) viewed.add(key(deviceId, mediaId));
        }
        return status(1, "Updated");
    }

    // ---- Ads_Apps.json ----

    private Map<String, Object> moreApps() {
        List<Map<String, String>> apps = new ArrayList<>();
        for (Map<String, String> app : data.moreApps) {
            Map<String, String> a = new LinkedHashMap<>(app);
            a.put("appIcon", url(app.get("appIcon")));
            apps.add(a);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", "1");
        out.put("MoreApps", apps);
        return out;
    }

    // ---- JSON building ----

    private Map<String, Object> categoryJson(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("categoryType", String.valueOf(c.categoryType));
        m.put("categoryName", c.categoryName);
        m.put("categoryImage", url(c.image));
        m.put("categoryImageThumb", url(c.image));
        m.put("fileName", c.image);
        m.put("downloadCounter", c.downloadCounter);
        return m;
    }

    private Map<String, Object> itemJson(Item item, String deviceId) {
        boolean isImage = !item.fileName.endsWith(".mp4");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", item.id);
        m.put("fileName", item.fileName);
        m.put("fileUrl", url(item.fileName));
        m.put("fileUrlThumb", url(item.thumb));
        m.put("fileUrlImg", url(isImage ? item.fileName : item.thumb));
        m.put("fileStatus", "1");
        m.put("fileSize", item.fileSize);
        m.put("videoCaption", item.videoCaption == null ? "" : item.videoCaption);
        m.put("quotesDescription", item.quotesDescription == null ? "" : item.quotesDescription);
        m.put("viewCounter", String.valueOf(views.get(item.id).get()));
        m.put("downloadCounter", String.valueOf(downloads.get(item.id).get()));
        m.put("isLike", likes.contains(key(deviceId, item.id)) ? 1 : 0);
        m.put("isView", viewed.contains(key(deviceId, item.id)) ? 1 : 0);
        return m;
    }

    private Map<String, Object> itemList(List<Item> items, String deviceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item item : items) out.add(itemJson(item, deviceId));
        return list(out);
    }

    /** {"status":1,"message":..,"data":[..]}, or status 0 with empty data. */
    private static Map<String, Object> list(List<?> rows) {
        Map<String, Object> m = status(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "No data found" : "Success");
        m.put("data", rows);
        return m;
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int from = page * PAGE_SIZE;
        if (page < 0 || from >= all.size()) return List.of();
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static int page(Map<String, String> p) {
        try {
            return isBlank(p.get("page")) ? 0 : Integer.parseInt(p.get("page").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String url(String name) {
        return baseUrl() + "/media/" + name;
    }

    private static String key(String deviceId, String mediaId) {
        return deviceId + "\n" + mediaId;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    // ---- HTTP plumbing ----

    private interface Route { Map<String, Object> answer(Map<String, String> params); }

    private void handle(HttpExchange ex, Route route) throws IOException {
        try {
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            send(ex, 200, JSON_TYPE, gson.toJson(route.answer(params)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, JSON_TYPE, gson.toJson(status(0, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- /media/<name>: placeholder files made on request and cached ----

    private void serveMedia(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        String type = mediaType(name);
        if (type == null || !name.matches("[A-Za-z0-9_.-]+")) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // No stored file is read. Each name gets content made on its first request: a 64x64 image
        // in one colour for an image name, or the fixed 512-byte MP4 header for an .mp4 name.
        // computeIfAbsent keeps that content for as long as the server runs.
        send(ex, 200, type, mediaCache.computeIfAbsent(name, MediaServer::makeMedia));
    }

    private static String mediaType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        // A name ending in .jpg or .jpeg is answered with PNG bytes, and the Content-Type says
        // image/png. A file server holding a real JPEG would send JPEG data instead.
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return null;
    }

    private static byte[] makeMedia(String name) {
        String type = mediaType(name);
        if (type.equals("video/mp4")) return placeholderMp4();
        return solidImage(name, type.equals("image/gif") ? "gif" : "png");
    }

    /** A 64x64 image in one colour picked from the name's hash. */
    private static byte[] solidImage(String name, String format) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, format, out)) throw new IOException("No ImageIO writer for " + format);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 512 bytes: an MP4 'ftyp' box followed by a 'free' box of zeros. Not playable video. */
    private static byte[] placeholderMp4() {
        byte[] bytes = new byte[512];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
        System.arraycopy(ftyp, 0, bytes, 0, ftyp.length);
        int free = bytes.length - ftyp.length;
        byte[] freeHead = {(byte) (free >>> 24), (byte) (free >>> 16), (byte) (free >>> 8), (byte) free, 'f', 'r', 'e', 'e'};
        System.arraycopy(freeHead, 0, bytes, ftyp.length, freeHead.length);
        return bytes;
    }
}
