/*
 * Stand-in for the shop's server (no such server can be had here): a small JDK-only HTTP program that answers the
 * app's form POSTs to <store URL>wp-json/wmab/v1.2/<endpoint> from state held in memory.
 */
package store.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the store stand-in; {@code main} takes the port on the command line.
 * <p>
 * Seed data: {@code store-data.json}, found from the system property {@code store.data}, else the second command-line
 * argument, else {@code stubs/store/store-data.json} or {@code store-data.json} under the working directory.
 * <p>
 * Read API for tests: {@link #state()} returns the live {@link Store}: {@code carts} (session token -> Cart with
 * lines, vouchers, giftWrap, delayShipping, carrier, orderId), {@code customers} (lower-case e-mail -> Customer with
 * password, addresses, wishlist, devices, cartId), {@code orders}, {@code reviews}, {@code products} (seed maps,
 * "qty" = live stock), helpers {@code customer(email)}, {@code cart(token)}, {@code stock(productId, attributeId)},
 * {@code order(id)}. {@link #reset()} reloads the seed, dropping all changes.
 */
public class StoreServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataFile;
    private volatile Store store;
    private volatile Api api;

    private StoreServer(HttpServer http, ExecutorService pool, Path dataFile) throws IOException {
        this.http = http;
        this.pool = pool;
        this.dataFile = dataFile;
        reset();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static StoreServer start(int port) throws IOException {
        return start(port, null);
    }

    static StoreServer start(int port, String dataPath) throws IOException {
        Path data = findData(dataPath);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "store-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        StoreServer server = new StoreServer(http, pool, data);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    private static Path findData(String given) throws IOException {
        String prop = given != null ? given : System.getProperty("store.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        for (String c : new String[]{"stubs/store/store-data.json", "store-data.json", "../stubs/store/store-data.json"}) {
            if (Files.exists(Paths.get(c))) {
                return Paths.get(c);
            }
        }
        throw new IOException("store-data.json not found (set -Dstore.data=PATH)");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The store URL the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state (see the class comment); synchronize on it when reading while requests may run. */
    public Store state() {
        return store;
    }

    /** Drops every change: reloads the seed data file. */
    public synchronized void reset() throws IOException {
        Store s = new Store(dataFile);
        store = s;
        api = new Api(s);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
            Store s = store;
            Api.Req r = new Api.Req(params, base, s);
            // "//wp-json/..." (the spin-and-win URL) parses as an authority, leaving only "/wmab/v.." as the path.
            if (path.contains("/wmab/v")) {
                String endpoint = path.substring(path.lastIndexOf('/') + 1);
                StringBuilder line = new StringBuilder(endpoint);
                params.forEach((k, val) -> line.append(line.indexOf("?") < 0 ? '?' : '&').append(k).append('=').append(val));
                s.requests.add(line.toString());
                if (endpoint.equals("AppPayment") || endpoint.equals("appGetSpinWin")) {
                    String html;
                    synchronized (s) {
                        html = Pages.page(api, endpoint, r);
                    }
                    send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String json;
                synchronized (s) {
                    Map<String, Object> reply;
                    try {
                        reply = api.handle(endpoint, r);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = Api.fail("Bad request: " + e);
                    }
                    json = Json.write(reply);
                }
                send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, "image/png", Pages.png(s, path));
                return;
            }
            Object[] file;
            synchronized (s) {
                file = Pages.file(api, path, r);
            }
            if (file != null && file[0].equals("redirect")) {
                ex.getResponseHeaders().set("Location", (String) file[1]);
                ex.sendResponseHeaders(302, -1);
                return;
            }
            if (file != null) {
                send(ex, (String) file[0], (byte[]) file[1]);
                return;
            }
            String html;
            synchronized (s) {
                html = Pages.html(api, path, r);
            }
            send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", Json.write(Api.fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Reads a=b&c=d; later values win (body after query). Values the app sends unencoded (JSON, '+' in phone codes)
     * are kept as sent when they do not decode cleanly.
     */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("store stand-in at " + server.baseUrl());
    }
}
