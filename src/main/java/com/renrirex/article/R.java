package com.renrirex.article;

public final class R {
  private R() {
  }
}
