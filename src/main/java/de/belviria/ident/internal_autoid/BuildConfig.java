package de.belviria.ident.internal_autoid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.belviria.ident.internal_autoid";
  public static final String BUILD_TYPE = "release";
  public static final boolean CAMERA_MOCK = false;
}
