package com.welmeren.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import imagemodule.BaseImageModule;

import java.io.InputStream;

public final class WLAppGlideModule extends BaseImageModule {

    @Override
    public void registerComponents(Context context, c_2 glideBuilder, Registry registry) {
        // String models are mapped to InputStream data through StringModelLoader.Factory.
        registry.o(String.class, InputStream.class, new StringModelLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, d_2 options) {
        // No options beyond the base module's.
        super.applyOptions(context, options);
    }
}
