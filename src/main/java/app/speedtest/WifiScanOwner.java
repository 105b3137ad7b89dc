package app.speedtest;

import app.callback.Callback;

/**
 * Keeps only the fragment it was created for.
 */
public final class WifiScanOwner implements Callback {
    public final WifiFragment owner;

    public WifiScanOwner(WifiFragment fragment) {
        this.owner = fragment;
    }
}
