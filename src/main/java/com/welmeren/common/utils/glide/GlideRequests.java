/*
 * Extends Glide's RequestManager so that the builders it hands out are GlideRequest instances, and
 * so that its stored request options are GlideOptions. Overriding as() makes the other entry
 * points work: the superclass routes asBitmap, asDrawable and load through as(), so their results
 * can be cast.
 */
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

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; each call returns a new
        // builder.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Builds through the overridden as(Bitmap.class) and adds Bitmap decode options, so the
        // cast holds.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Same as asDrawable().load(bitmap), which gives a Drawable request.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * loadUri and loadResourceId are named wrappers over load(Uri) and load(Integer). Their results are cast to
     * GlideRequest of Drawable.
     */
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    public GlideRequest<Drawable> loadResourceId(Integer id) {
        return (GlideRequest<Drawable>) super.load(id);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // apply copies the settings of toSet into a fresh GlideOptions and leaves toSet itself
        // unmodified.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Plain options are wrapped in GlideOptions before being applied.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
