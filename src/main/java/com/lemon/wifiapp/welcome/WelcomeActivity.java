/*
 * Gives the base host activity a new SplashFragment as the first fragment it shows.
 */
package com.lemon.wifiapp.welcome;

import app.base.ui.FragmentHostActivity;

import navigation.SupportFragment;

import splash.SplashFragment;

public final class WelcomeActivity extends FragmentHostActivity {

  @Override
  public final SupportFragment createInitialFragment() {
    return new SplashFragment();
  }
}
