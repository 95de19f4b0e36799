package com.quaroren.logic;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
