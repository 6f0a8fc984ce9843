package com.welmeren.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Every override narrows the return type to GlideRequest so chained calls keep this type. Each
 * cast fails with ClassCastException if the superclass returns an object of another class.
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * GlideRequests.b creates instances through this constructor, which is what lets the casts
     * there hold.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.g0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    public GlideRequest<TranscodeType> withoutTransition() {
        return (GlideRequest<TranscodeType>)super.d();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f(
            @NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h(@Nullable DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i(int resourceId) {
        return (GlideRequest<TranscodeType>) super.i(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> j(int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    /**
     * This is a named wrapper over t0. It differs from g0, which is a separate override taking the
     * same listener type.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addRequestListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.t0(requestListener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> u0(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.u0(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> v0(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.v0(uri);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> w0(@Nullable Integer integer) {
        return (GlideRequest<TranscodeType>) super.w0(integer);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> x0(@Nullable Object o) {
        return (GlideRequest<TranscodeType>) super.x0(o);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> y0(@Nullable String s) {
        return (GlideRequest<TranscodeType>) super.y0(s);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> N() {
        return (GlideRequest<TranscodeType>) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> S(int width, int height) {
        return (GlideRequest<TranscodeType>) super.S(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> T(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.T(priority);
    }

    /**
     * The type parameter Y ties the value's type to the option's type at compile time.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> X(
            @NonNull Option<Y> option, @NonNull Y y) {
        return (GlideRequest<TranscodeType>) super.X(option, y);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> Y(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.Y(key);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> Z(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.Z(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> a0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.a0(skipMemoryCache);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> b0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.b0(transformation);
    }



    /**
     * The bound "? super TranscodeType" lets transition options written for a supertype of the
     * result be used here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> D0(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.D0(transitionOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> f0(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.f0(isRequired);
    }
}
