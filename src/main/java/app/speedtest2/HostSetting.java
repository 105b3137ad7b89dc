package app.speedtest2;

/**
 * The one setting for the outside hosts the code names (the speed-test site and the ping host):
 * the system property "wifiapp.host", a host or host:port. Unset, every address stays as given;
 * set, each is pointed at that host instead (a test or the start command sets it to the local
 * stand-in, e.g. "127.0.0.1:8443").
 */
public final class HostSetting {

    public static final String PROPERTY = "wifiapp.host";

    private HostSetting() {
    }

    /**
     * given is a URL ("https://www.speedtest.net/x.php" becomes "https://HOST/x.php") or a bare
     * host name (it becomes HOST without its port).
     */
    public static String target(String given) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            return given;
        }
        int scheme = given.indexOf("://");
        if (scheme < 0) {
            int port = host.lastIndexOf(':');
            return port > 0 ? host.substring(0, port) : host;
        }
        int path = given.indexOf('/', scheme + 3);
        return given.substring(0, scheme + 3) + host + (path < 0 ? "" : given.substring(path));
    }
}
