package com.belmenia;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
