package com.lemon.wifiapp;

import android.app.Application;

import app.locator.ServiceLocator;

/**
 * Registers the application as the "application" service at start.
 */
public final class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.application = this;
    }
}
