package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the speed-test site (https://www.speedtest.net: speedtest-config.php and
 * speedtest-servers-static.php) and for the test servers its list names, which cannot be reached
 * here. One local HTTPS server with a self-signed certificate (made with the JDK's keytool)
 * answers:
 * <ul>
 * <li>/speedtest-config.php: the client line (isp=, the caller's address, this site's client
 * position lat/lon), or none while placesClient is false;</li>
 * <li>/speedtest-servers-static.php: the servers FAR, NEAR and MIDDLE, all on this machine, at
 * different distances from that position, each under its own path /NAME/;</li>
 * <li>GET /NAME/random{W}x{H}.jpg: W*H*2 random bytes (the download);</li>
 * <li>POST /NAME/upload.php: reads the whole body and answers with its size (the upload).</li>
 * </ul>
 * The bytes each server really sends and receives are counted. A test starts it with
 * start(port), makes the JVM trust it with trustInThisJvm(), and points the app at it by setting
 * the system property "wifiapp.host" (app.speedtest2.HostSetting) to host().
 */
public final class SpeedTestSite {

    public static final String FAR = "far";
    public static final String NEAR = "near";
    public static final String MIDDLE = "middle";

    /** The client position the config reports; the servers lie about 1100 km, 3 km and 165 km away. */
    public static final double CLIENT_LAT = 30.25;
    public static final double CLIENT_LON = 120.17;
    /** False: the config page answers without its client line. start() sets it back to true. */
    public static volatile boolean placesClient = true;
    private static final String[][] SERVERS = {
            {FAR, "39.9042", "116.4074", "Beijing"},
            {NEAR, "30.2741", "120.1551", "Hangzhou"},
            {MIDDLE, "31.2304", "121.4737", "Shanghai"},
    };

    private static final String PASSWORD = "changeit";
    private static final Pattern DOWNLOAD_FILE = Pattern.compile("random(\\d+)x(\\d+)\\.jpg");

    private static final Map<String, AtomicLong> downloaded = new ConcurrentHashMap<>();
    private static final Map<String, AtomicLong> uploaded = new ConcurrentHashMap<>();
    private static File keyStoreFile;
    private static HttpsServer server;
    private static ExecutorService executor;

    private SpeedTestSite() {
    }

    /** Starts the site on 127.0.0.1:port (0: any free port) and returns its base URL. */
    public static synchronized String start(int port) throws Exception {
        stop();
        placesClient = true;
        SSLContext context = SSLContext.getInstance("TLS");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD.toCharArray());
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/speedtest-config.php", SpeedTestSite::config);
        server.createContext("/speedtest-servers-static.php", SpeedTestSite::serverList);
        for (String[] s : SERVERS) {
            downloaded.put(s[0], new AtomicLong());
            uploaded.put(s[0], new AtomicLong());
            server.createContext("/" + s[0] + "/", exchange -> testServer(s[0], exchange));
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "speedtest-site");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return "https://" + host() + "/";
    }

    /** "127.0.0.1:PORT", the value for the app's host setting. */
    public static synchronized String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Bytes the named server has sent in downloads / received in uploads since start. */
    public static long downloadedBytes(String name) {
        return downloaded.get(name).get();
    }

    public static long uploadedBytes(String name) {
        return uploaded.get(name).get();
    }

    /** An SSL context that trusts this site's certificate. */
    public static SSLContext clientContext() throws Exception {
        Object certificate = keyStore().getCertificate("site");
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("site", (java.security.cert.Certificate) certificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /** Makes this JVM's default SSL context (and HttpsURLConnection's default) trust the site. */
    public static void trustInThisJvm() throws Exception {
        SSLContext context = clientContext();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    // The key pair and its self-signed certificate for 127.0.0.1, made once per JVM.
    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStoreFile == null) {
            File file = new File(Files.createTempDirectory("speedtest-site").toFile(), "site.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "site", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            keyStoreFile = file;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void config(HttpExchange exchange) throws IOException {
        String client = exchange.getRemoteAddress().getAddress().getHostAddress();
        String clientLine = "<client ip=\"" + client + "\" lat=\"" + CLIENT_LAT + "\" lon=\"" + CLIENT_LON
                + "\" isp=\"Local network\" country=\"CN\" />\n";
        reply(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
                + (placesClient ? clientLine : "") + "</settings>\n");
    }

    // One line per server, as the site writes them: the url in http form and the host as name:8080
    // (the app makes the url https and pings the host without ":8080").
    private static void serverList(HttpExchange exchange) throws IOException {
        int port = server.getAddress().getPort();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n");
        for (int i = 0; i < SERVERS.length; i++) {
            String[] s = SERVERS[i];
            body.append("<server url=\"http://127.0.0.1:").append(port).append('/').append(s[0])
                    .append("/upload.php\" lat=\"").append(s[1]).append("\" lon=\"").append(s[2])
                    .append("\" name=\"").append(s[3]).append("\" country=\"China\" cc=\"CN\" sponsor=\"Local ")
                    .append(s[0]).append("\" id=\"").append(i + 1).append("\" host=\"127.0.0.1:8080\" />\n");
        }
        reply(exchange, body.append("</servers>\n</settings>\n").toString());
    }

    private static void testServer(String name, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        Matcher download = DOWNLOAD_FILE.matcher(file);
        if ("POST".equals(exchange.getRequestMethod()) && file.equals("upload.php")) {
            long size = 0;
            byte[] buffer = new byte[65536];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    size += n;
                    uploaded.get(name).addAndGet(n);
                }
            }
            reply(exchange, "size=" + size);
        } else if ("GET".equals(exchange.getRequestMethod()) && download.matches()) {
            long size = Long.parseLong(download.group(1)) * Long.parseLong(download.group(2)) * 2;
            byte[] chunk = new byte[65536];
            ThreadLocalRandom.current().nextBytes(chunk);
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = size; left > 0; left -= chunk.length) {
                    int n = (int) Math.min(chunk.length, left);
                    out.write(chunk, 0, n);
                    downloaded.get(name).addAndGet(n);
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
