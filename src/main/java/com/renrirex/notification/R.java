package com.renrirex.notification;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static int gb_news_live_updates_channel_id=2132017630;

    public static int gb_news_notification_channel=2132017633;

    public static int gb_news_notification_channel_id=2132017634;
  }
}
