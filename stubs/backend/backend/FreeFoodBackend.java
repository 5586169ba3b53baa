// Stand-in for the app's PHP backend (the server behind network/FreeFoodApi), for the SMS gateway
// that sends its OTPs, and for the payment page a coupon order's form_action points at. A small
// HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver); the work is done by Shop.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code FreeFoodBackend b = FreeFoodBackend.start(0); System.setProperty("freefood.api",
 * b.baseUrl()); ... b.stop();}. OTP texts are printed and kept in {@link #sentTexts()}.
 */
public final class FreeFoodBackend {
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private final byte[] placeholder;
    private final Shop shop;

    private FreeFoodBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        placeholder = resource("placeholder.png");
        shop = new Shop(new String(resource("seed.json"), StandardCharsets.UTF_8), baseUrl(), text -> {
            System.out.println("[sms] " + text);
            outbox.add(text);
        });
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "freefood-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port), seeded from backend/seed.json. */
    public static FreeFoodBackend start(int port) {
        try {
            return new FreeFoodBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Every text the SMS gateway stand-in has sent, oldest first. */
    public List<String> sentTexts() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        FreeFoodBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("FREE FOOD backend stand-in at " + backend.baseUrl());
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = FreeFoodBackend.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) return readAll(in);
        }
        return Files.readAllBytes(Paths.get("stubs/backend/backend", name));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.equals("img/placeholder.png")) {
                reply(ex, 200, "image/png", placeholder);
            } else if (path.startsWith("billing/")) {
                Map<String, String> form = form(ex.getRequestURI().getRawQuery());
                form.putAll(form(body));
                reply(ex, 200, "text/html; charset=utf-8", shop.billing(path.substring(8), form));
            } else {
                JsonObject request = body.trim().isEmpty() ? null : Shop.GSON.fromJson(body, JsonObject.class);
                String answer = shop.call(path, request);
                if (answer == null) json(ex, 404, Shop.error("No such path: /" + path));
                else reply(ex, 200, "application/json; charset=utf-8", answer);
            }
        } catch (JsonParseException | ClassCastException | IllegalStateException e) {
            json(ex, 400, Shop.error("Malformed request body"));
        } catch (Shop.Refused e) {
            json(ex, e.code, Shop.error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Shop.error("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    /** Form fields, URL-decoded; a field that does not decode is kept as is. */
    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | IOException keep) {
                // not encoded: keep the raw text
            }
            out.put(pair.substring(0, eq), value);
        }
        return out;
    }

    private static void json(HttpExchange ex, int code, Object answer) throws IOException {
        reply(ex, code, "application/json; charset=utf-8", Shop.GSON.toJson(answer));
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        reply(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
