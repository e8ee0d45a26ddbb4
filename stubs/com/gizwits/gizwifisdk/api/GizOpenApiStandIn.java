// Stand-in for the Gizwits OpenAPI (cloud HTTP API) used by this app's CancelAccountActivity: a
// loopback HTTP server on 127.0.0.1 serving DELETE /app/users against GizCloudStandIn's accounts.
package com.gizwits.gizwifisdk.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class GizOpenApiStandIn {

    private GizOpenApiStandIn() {
    }

    static String start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", GizOpenApiStandIn::handle);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // server never keeps the JVM alive.
            Thread t = new Thread(server::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 404;
        String body = "{\"error_message\":\"not found\"}";
        if ("DELETE".equals(ex.getRequestMethod()) && "/app/users".equals(ex.getRequestURI().getPath())) {
            String uid = GizCloudStandIn.deleteAccount(ex.getRequestHeaders().getFirst("X-Gizwits-User-token"));
            code = uid == null ? 400 : 200;
            body = uid == null ? "{\"error_message\":\"token invalid\"}" : "{\"uid\":\"" + uid + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
