/*
 * Serves files under ROOT over HTTPS with a Last-Modified header. An existing file is always
 * answered with 200 and its whole body, even for a request carrying If-Modified-Since, where
 * Apache can answer 304. Its index pages list names only, without Apache's sizes or dates.
 */
package datamart;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the weather datamart (dd.weather.gc.ca) and the NOAA radar server
 * (radar.weather.gov), which no machine here reaches: an HTTPS file server on 127.0.0.1:443 over
 * the tree stubs/datamart/www, whose paths mirror the URLs. The JVM settings in the pom point both
 * names at this machine (stubs/datamart/hosts) and trust its certificate (datamart.p12).
 * A folder URL gets an index page as Apache's does: C=N|M sorts by name or modification time,
 * O=A|D the order, P= filters the names with a glob, F=0 lists the links in a ul, F=1 in a pre.
 */
public final class DatamartServer {
    public static final Path ROOT = Paths.get("stubs/datamart/www");
    private static HttpsServer server;

    private DatamartServer() {
    }

    /**
     * Starts the server once per JVM. Call it from inside a Robolectric test, once the sandbox has
     * installed its TLS provider, so that the server and the app's connections share it.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "datamart".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/datamart/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "datamart");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", DatamartServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Path file = ROOT.resolve(path.substring(1)).normalize();
            if (!file.startsWith(ROOT) || !Files.exists(file)) {
                send(exchange, 404, "text/plain", ("Not Found: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (Files.isDirectory(file)) {
                String page = index(path, file, query(exchange.getRequestURI().getRawQuery()));
                send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                        .format(ZonedDateTime.ofInstant(Files.getLastModifiedTime(file).toInstant(), ZoneOffset.UTC)));
                send(exchange, 200, contentType(file), Files.readAllBytes(file));
            }
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("[&;]")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static String index(String path, Path folder, Map<String, String> query) throws IOException {
        Comparator<Path> order = Comparator.comparing(p -> p.getFileName().toString());
        // Apache also sorts by size (C=S) and by description (C=D); here any C other than M sorts
        // by name.
        if ("M".equals(query.get("C"))) {
            order = Comparator.<Path, Long>comparing(DatamartServer::modified).thenComparing(order);
        }
        if ("D".equals(query.get("O"))) {
            order = order.reversed();
        }
        Pattern glob = query.containsKey("P") ? globPattern(query.get("P")) : null;
        List<String> names;
        try (Stream<Path> files = Files.list(folder)) {
            names = files.filter(p -> glob == null || glob.matcher(p.getFileName().toString()).matches())
                    .sorted(order)
                    .map(p -> p.getFileName() + (Files.isDirectory(p) ? "/" : ""))
                    .collect(Collectors.toList());
        }
        StringBuilder page = new StringBuilder("<html><head><title>Index of ").append(path)
                .append("</title></head><body><h1>Index of ").append(path).append("</h1>\n");
        // Apache's F=2 gives an HTML table; here every F other than 1 gives the ul list.
        if ("1".equals(query.get("F"))) {
            page.append("<pre><a href=\"?C=N;O=D\">Name</a> <a href=\"?C=M;O=A\">Last modified</a>\n")
                    .append("<a href=\"../\">Parent Directory</a>\n");
            for (String name : names) {
                page.append("<a href=\"").append(name).append("\">").append(name).append("</a>\n");
            }
            page.append("</pre>");
        } else {
            page.append("<ul><li><a href=\"../\"> Parent Directory</a></li>\n");
            for (String name : names) {
                page.append("<li><a href=\"").append(name).append("\"> ").append(name).append("</a></li>\n");
            }
            page.append("</ul>");
        }
        return page.append("</body></html>\n").toString();
    }

    static Pattern globPattern(String glob) {
        StringBuilder regex = new StringBuilder();
        for (char c : glob.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString());
    }

    static long modified(Path file) {
        try {
            return Files.getLastModifiedTime(file).toMillis();
        } catch (IOException e) {
            return 0;
        }
    }

    static String contentType(Path file) {
        String name = file.getFileName().toString();
        return name.endsWith(".xml") ? "application/xml" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".Z") ? "application/x-compress" : "application/octet-stream";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
