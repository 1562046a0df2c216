package de.welrotro.android.mobileapp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "de.welrotro.android.mobileapp";
  public static final String BUILD_TYPE = "debug";
}
