package com.renrirex.comments;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.renrirex.comments";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String COMMENTS_BASE_URL = "https://www.newschannel.example";

  public static final String LIVE_CONTAINER_ID = "watch-live";

  public static final String LIVE_POST_URL = "https://www.newschannel.example/watch/live";

  public static final String LIVE_TITLE = "Live";

  public static final String LIVE_DESCRIPTION = "Live";

  public static final String LIVE_THUMBNAIL_URL = "https://www.newschannel.example/res/avatars/default";

  public static final String THUMBNAIL_URL = "https://www.newschannel.example";

  public static final String CLONE_FROM = "";

  public static final String CLONE_TO = "";
}
