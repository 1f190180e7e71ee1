/*
 * Embedded HTTP server for tests, paired with a process-wide URL handler that sends every http and
 * https URL to it, keeping only the path and query. Tests stage replies per path with reply, and
 * every request URI, query included, is logged in requests for assertions. start may be called
 * before every test: it clears the log and the replies each time but creates the server only once.
 */
package com.brilenix.tictacbones;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A web server on 127.0.0.1 that answers the code's http and https requests, whatever host they
 * name, so that the code's own URLs stay as they are.
 */
class LocalWeb {
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /** The status and body for each path; other paths get 404. */
    static final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    private static HttpServer server;

    static void start() throws Exception {
        requests.clear();
        replies.clear();
        if (server != null) {
            return;
        }
        // Port 0 lets the OS pick a free port, which is then published through the localweb.port
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            Object[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), new Object[] {404, ""});
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, used for empty replies such as the
            // default 404.
            exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("localweb.port", String.valueOf(server.getAddress().getPort()));
        // The JDK's own http handler, created directly so the rewritten connection does not pass
        // back through the factory set below.
        final URLStreamHandler http = (URLStreamHandler) Class.forName("sun.net.www.protocol.http.Handler")
                .getDeclaredConstructor().newInstance();
        final URLStreamHandler toLocal = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps the path and query but drops the scheme and host, so an https URL
                // is fetched over plain http here.
                String local = "http://127.0.0.1:" + System.getProperty("localweb.port") + url.getFile();
                return new URL(null, local, http).openConnection();
            }
        };
        try {
            // URL accepts a factory only once per JVM and throws Error on any later attempt;
            // returning null for other protocols leaves them to the defaults.
            URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? toLocal : null);
        } catch (Error alreadySet) {
            // set by an earlier class loader; it reads the port from the property above
        }
    }

    static void reply(String path, int status, String body) {
        // Replaces any earlier reply for the same path; requests are matched on the path alone,
        // without the query.
        replies.put(path, new Object[] {status, body});
    }
}
