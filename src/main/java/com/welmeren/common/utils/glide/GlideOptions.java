package com.welmeren.common.utils.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override only narrows the return type to GlideOptions so chained calls keep this type. Each
 * cast throws ClassCastException if the superclass returns an object of another class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a0(boolean skipMemoryCache) {
        return (GlideOptions) super.a0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions b0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions f0(boolean isRequired) {
        return (GlideOptions) super.f0(isRequired);
    }

    /**
     * GlideRequests calls this on a new GlideOptions to turn plain RequestOptions into
     * GlideOptions before applying them.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @NonNull
    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * This is declared again so a copy comes back typed as GlideOptions with no cast at the call
     * site.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions f(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.f(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions g(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions h(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions i(int resourceId) {
        return (GlideOptions) super.i(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions j(int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @NonNull
    @Override
    public GlideOptions M() {
        return (GlideOptions) super.M();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions N() {
        return (GlideOptions) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions O() {
        return (GlideOptions) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions S(int width, int height) {
        return (GlideOptions) super.S(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions T(@NonNull Priority priority) {
        return (GlideOptions) super.T(priority);
    }

    /**
     * The type parameter Y ties the value's type to the option's type at compile time.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions X(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.X(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions Y(@NonNull Key key) {
        return (GlideOptions) super.Y(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions Z(float sizeMultiplier) {
        return (GlideOptions) super.Z(sizeMultiplier);
    }
}
