package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's own cloud APIs (which can't be had here): one small HTTP server on
 * loopback, 127.0.0.1:{@value #PORT}, that the tests and the start command start and that the app's
 * configuration (the base-URL keys of its settings files) points at.
 * <p>
 * It answers from the request and from what it has stored, never with a fixed reply:
 * <ul>
 *   <li>an endpoint registered in {@link Endpoints} (the one place parts add theirs) handles the
 *   requests for its method and path;</li>
 *   <li>any other request uses the generic store keyed by path: PUT/POST/PATCH store the body under
 *   the path and echo it, GET returns what is stored there (404 if nothing), DELETE removes it.</li>
 * </ul>
 * Every request is kept in {@link #requests()} so a test can see what the app sent.
 */
public final class CloudStandIn {

    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
    /** Content type of an answer whose body is a file, held base64 in the store and sent as bytes. */
    public static final String BINARY = "application/octet-stream";

    /** How long start() waits for the port while another test run on this machine holds it. */
    private static final long BIND_WAIT_MS = 5 * 60 * 1000;

    private static CloudStandIn sInstance;

    private final HttpServer mServer;
    private final List<Route> mRoutes = new ArrayList<>();
    private final Map<String, String> mStore = new ConcurrentHashMap<>();
    private final List<Request> mRequests = Collections.synchronizedList(new ArrayList<>());

    /** An endpoint's handler: its answer from the request and the store. */
    public interface Handler {
        Response handle(Request request, Map<String, String> store) throws IOException;
    }

    /** A handler that reads and writes JSON. */
    public interface JsonHandler {
        Response handle(Request request, Map<String, String> store) throws JSONException;
    }

    /** The JSON handler as an endpoint's handler: a body (or stored value) that is not JSON gets 400. */
    public static Handler json(JsonHandler handler) {
        return (request, store) -> {
            try {
                return handler.handle(request, store);
            } catch (JSONException e) {
                return Response.json(400, "{\"message\":\"Malformed request\"}");
            }
        };
    }

    /** What the app sent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A header by name, any case. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** The answer. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String body) {
            return new Response(status, "application/json; charset=utf-8", body);
        }
    }

    private static final class Route {
        final String method;
        final String pathPrefix;
        final Handler handler;

        Route(String method, String pathPrefix, Handler handler) {
            this.method = method;
            this.pathPrefix = pathPrefix;
            this.handler = handler;
        }
    }

    private CloudStandIn() throws IOException {
        mServer = bind();
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        }));
        Endpoints.register(this);
        mServer.start();
    }

    private static HttpServer bind() throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT);
        long deadline = System.currentTimeMillis() + BIND_WAIT_MS;
        while (true) {
            try {
                return HttpServer.create(address, 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** Starts the stand-in (once per JVM) with an empty store; returns the running one. */
    public static synchronized CloudStandIn start() {
        if (sInstance == null) {
            try {
                sInstance = new CloudStandIn();
            } catch (IOException e) {
                throw new IllegalStateException("cloud stand-in could not bind " + BASE_URL, e);
            }
        }
        return sInstance;
    }

    /** Stops the stand-in and frees its port. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mServer.stop(0);
            sInstance = null;
        }
    }

    /**
     * Registers a handler for the requests of this method (or "*" for any) whose path starts with
     * pathPrefix; the longest matching prefix wins.
     */
    public void route(String method, String pathPrefix, Handler handler) {
        synchronized (mRoutes) {
            mRoutes.add(new Route(method, pathPrefix, handler));
        }
    }

    /** The generic store: body by path. */
    public Map<String, String> store() {
        return mStore;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /** Empties the store and the request log. */
    public void reset() {
        mStore.clear();
        mRequests.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            mRequests.add(request);
            Handler handler = find(request);
            response = handler != null ? handler.handle(request, mStore) : storeRequest(request);
        } catch (Exception e) {
            response = Response.json(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        byte[] bytes = response.body == null ? new byte[0] : response.contentType.equals(BINARY)
                ? java.util.Base64.getDecoder().decode(response.body) : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Handler find(Request request) {
        Route best = null;
        synchronized (mRoutes) {
            for (Route r : mRoutes) {
                boolean methodMatches = r.method.equals("*") || r.method.equalsIgnoreCase(request.method);
                if (methodMatches && request.path.startsWith(r.pathPrefix)
                        && (best == null || r.pathPrefix.length() > best.pathPrefix.length())) {
                    best = r;
                }
            }
        }
        return best == null ? null : best.handler;
    }

    private Response storeRequest(Request request) {
        switch (request.method) {
            case "PUT":
            case "POST":
            case "PATCH":
                mStore.put(request.path, request.body);
                return Response.json(200, request.body);
            case "DELETE":
                return mStore.remove(request.path) != null ? Response.json(204, "") : Response.json(404, "");
            default:
                String stored = mStore.get(request.path);
                return stored != null ? Response.json(200, stored) : Response.json(404, "");
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = new LinkedHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(java.net.URLDecoder.decode(key, "UTF-8"), java.net.URLDecoder.decode(value, "UTF-8"));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Request(exchange.getRequestMethod(), uri.getPath(), query, headers, body);
    }
}
