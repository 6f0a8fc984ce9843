package com.renrirex.article.api;

public final class R {
  private R() {
  }
}
