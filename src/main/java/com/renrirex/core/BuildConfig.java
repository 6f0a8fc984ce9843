package com.renrirex.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.renrirex.core";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String FIREWORK_CHANNEL_ID = "FIREWORK_CHANNEL_ID_PLACEHOLDER";

  public static final String FIREWORK_PLAYLIST_ID = "FIREWORK_PLAYLIST_ID_PLACEHOLDER";

  public static final String SOURCEPOINT_PROPERTY_NAME = "SOURCEPOINT_PROPERTY_NAME_PLACEHOLDER";

  public static final String SOURCEPOINT_GDPR_PM_ID = "SOURCEPOINT_GDPR_PM_ID_PLACEHOLDER";

  public static final int SOURCEPOINT_ACCOUNT_ID = 0;

  public static final int SOURCEPOINT_PROPERTY_ID = 0;

  public static final int SOURCEPOINT_GDPR_ID = 0;

  public static final String GAMIFICATION_BASE_URL = "https://loyaltypoints.example";

  public static final String WEBAUTHN_RP_ID = "rp.example";
}
