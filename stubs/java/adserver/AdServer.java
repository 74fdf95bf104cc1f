package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad server: a small HTTP server on the loopback address that serves the files of
 * a folder (the config, one ad file per slot id, a placeholder image and video) and logs each
 * report request. Run it with {@code start(folder, port)}; port 0 takes a free one.
 */
public final class AdServer {
    private final HttpServer server;
    private final File root;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private AdServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdServer start(File root, int port) throws IOException {
        return new AdServer(root, port);
    }

    /** The address every path is served under, ending with '/'. */
    public String getUrlPrefix() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The query of each report request so far. */
    public List<String> getReports() {
        return new ArrayList<String>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println("[adserver] " + exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        byte[] body = new byte[0];
        int status = 404;
        if (path.equals("/report")) {
            reports.add(query);
            status = 200;
        } else {
            File file = new File(root, path).getCanonicalFile();
            if (file.getPath().startsWith(root.getPath() + File.separator) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                status = 200;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
