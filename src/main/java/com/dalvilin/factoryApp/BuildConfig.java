package com.dalvilin.factoryApp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
