package com.zendevia.imageloading.picasso;

public final class R {

  private R() {

  }
}
