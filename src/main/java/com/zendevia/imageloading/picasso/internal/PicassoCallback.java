/*
 * Bridges Picasso's load callback to the ImageLoaderConfig hooks, forwarding the failure exception
 * or signalling completion.
 */
package com.zendevia.imageloading.picasso.internal;

import com.zendevia.imageloading.ImageLoaderConfig;
import com.squareup.picasso.Callback;

public final class PicassoCallback implements Callback {
  public final ImageLoaderConfig config;
  
  public PicassoCallback(ImageLoaderConfig config) {
    this.config = config;
  }

  @Override
  public final void onError(Exception e) {
    this.config.getOnLoadFailed().invoke(e);
  }

  @Override
  public final void onSuccess() {
    this.config.getOnLoadCompleted().invoke();
  }
}
