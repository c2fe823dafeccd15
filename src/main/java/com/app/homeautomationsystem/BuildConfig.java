package com.app.homeautomationsystem;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
