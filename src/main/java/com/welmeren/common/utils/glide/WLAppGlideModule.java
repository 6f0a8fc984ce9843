/*
 * Glide configuration module that adds one loader registration for String models and leaves the
 * builder options at the base class defaults.
 */
package com.welmeren.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class WLAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // String models are mapped to InputStream data through WLUrlLoader, ahead of Glide's own.
        registry.prepend(String.class, InputStream.class, new WLUrlLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder options) {
        super.applyOptions(context, options);
    }
}
