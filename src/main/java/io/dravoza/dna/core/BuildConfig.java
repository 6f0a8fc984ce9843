package io.dravoza.dna.core;

public final class BuildConfig {
  public static final String PLATFORM = "android";

  public static final String DC_VERSION_NAME = "3.22.0";
  public static final Integer DC_VERSION_CODE = 190032200;
  public static final String PEER_AGENT_VERSION = "5.27.0";
  public static final String PANAMA_VERSION = "3.28.0";

  public static final String INTEGRATION_TAG = "s" + DC_VERSION_NAME + "-p" + PANAMA_VERSION;

  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "io.dravoza.dna.core";
  public static final String DRAVOZA_KEY_METADATA_NAME = "io.dravoza.dna.DravozaKey";

  public static final String SENTRY_ENVIRONMENT = "production";
}
