/*
 * Hosts the home screen: the base host activity shows a new HomeScreen as its first fragment.
 */
package com.lemon.wifiapp.home;

import app.base.ui.FragmentHostActivity;

import navigation.SupportFragment;

import home.HomeScreen;

/**
 * 首页
 */
public final class MainActivity extends FragmentHostActivity {

    @Override
    public final SupportFragment createInitialFragment() {
        return new HomeScreen();
    }
}
