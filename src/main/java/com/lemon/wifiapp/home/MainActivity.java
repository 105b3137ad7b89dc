package com.lemon.wifiapp.home;

import app.base.ui.FragmentHostActivity;

import navigation.ProgressFragment;

import home.HomeScreen;

/**
 * 首页
 */
public final class MainActivity extends FragmentHostActivity {

    @Override
    public final ProgressFragment createInitialFragment() {
        // The home screen is the first fragment this activity shows.
        return new HomeScreen();
    }
}
