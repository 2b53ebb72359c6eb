package com.cyvedor.gdx.copter;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
