package d4;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Runs a ping task on the calling thread: resolves the host, pings it task.count times
 * task.intervalMillis ms apart and reports each result, then the stats, to the listener. A host
 * that does not resolve goes to the listener's onError. A cancelled task stops quietly.
 */
public final class PingRunner implements Runnable {
    public final PingTask task;
    public final PingTask.Listener listener;

    public PingRunner(PingTask task, PingTask.Listener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        InetAddress address;
        try {
            address = InetAddress.getByName(task.host);
        } catch (UnknownHostException e) {
            listener.onError(e);
            return;
        }
        long sent = 0;
        long lost = 0;
        float totalMillis = 0f;
        for (int i = 0; i < task.count; i++) {
            if (i > 0) {
                try {
                    Thread.sleep(task.intervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (task.cancelled) {
                return;
            }
            e4.PingResult result = ping(address, task.options.timeoutMillis);
            if (task.cancelled) {
                return;
            }
            sent++;
            if (result.reachable) {
                totalMillis += result.timeTaken;
            } else {
                lost++;
            }
            listener.onResult(result);
        }
        // The average is taken over the answered pings only.
        listener.onFinished(new e4.PingStats(sent, lost, sent > lost ? totalMillis / (sent - lost) : 0f));
    }

    /**
     * One ping: the system's ping command where there is one, else InetAddress.isReachable (ICMP
     * when allowed, else a TCP connection to the echo port).
     */
    public static e4.PingResult ping(InetAddress address, int timeoutMillis) {
        try {
            return systemPing(address, timeoutMillis);
        } catch (IOException noPingCommand) {
            long start = System.nanoTime();
            try {
                if (address.isReachable(timeoutMillis)) {
                    return new e4.PingResult(true, null, (System.nanoTime() - start) / 1_000_000f);
                }
                return new e4.PingResult(false, "no reply in " + timeoutMillis + " ms", 0f);
            } catch (IOException e) {
                return new e4.PingResult(false, e.getMessage(), 0f);
            }
        }
    }

    // "ping -c 1 -w <s> <ip>"; the time is read from the reply line's "time=12.3 ms".
    private static e4.PingResult systemPing(InetAddress address, int timeoutMillis) throws IOException {
        String seconds = String.valueOf(Math.max(1, timeoutMillis / 1000));
        Process process = new ProcessBuilder("ping", "-c", "1", "-w", seconds, address.getHostAddress())
                .redirectErrorStream(true).start();
        String output;
        try (InputStream in = process.getInputStream()) {
            output = new String(in.readAllBytes());
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        int at = output.indexOf("time=");
        if (at < 0) {
            return new e4.PingResult(false, "no reply in " + timeoutMillis + " ms", 0f);
        }
        int end = at + 5;
        while (end < output.length() && (Character.isDigit(output.charAt(end)) || output.charAt(end) == '.')) {
            end++;
        }
        return new e4.PingResult(true, null, Float.parseFloat(output.substring(at + 5, end)));
    }
}
