package com.welmeren.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builders created here are GlideRequest instances, so the casts in the methods below hold
     * only while the builders they receive come from this override.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(e, this, resourceClass, f);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> c() {
        return (GlideRequest<Bitmap>) super.c();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> j() {
        return (GlideRequest<Drawable>) super.j();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> p(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.p(bitmap);
    }

    /**
     * loadUri and loadResourceId are named wrappers over q and r. Their results are cast to
     * GlideRequest of Drawable.
     */
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.q(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> s(@Nullable String string) {
        return (GlideRequest<Drawable>) super.s(string);
    }

    @NonNull
    public GlideRequest<Drawable> loadResourceId(Integer id) {
        return (GlideRequest<Drawable>) super.r(id);
    }

    /**
     * Options passed in are always applied as GlideOptions, so later code that casts the current
     * options to GlideOptions does not fail.
     */
    @Override
    public void x(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.x(toSet);
        } else {
            // Plain options are wrapped in GlideOptions before being applied.
            super.x(new GlideOptions().a(toSet));
        }
    }
}
