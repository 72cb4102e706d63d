package com.example.ldp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
