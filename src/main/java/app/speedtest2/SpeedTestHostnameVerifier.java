package app.speedtest2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts every host name: the test servers of the list are reached by the address the list
 * gives, whatever name their certificate carries.
 */
public final class SpeedTestHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
