/*
 * Turns String models into URLs that carry the request's target size as width and height query
 * parameters, then hands the fetch to Glide's GlideUrl-to-InputStream loader. Factory creates a
 * WLUrlLoader around that loader. getUrl calls buildSizedUrl, which removes earlier width and
 * height parameters before appending the new ones.
 */
package com.welmeren.common.utils.glide;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.Set;

import timber.log.Timber;

@SuppressWarnings("ConstantConditions")
public class WLUrlLoader extends BaseGlideUrlLoader<String> {

    public WLUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public String getUrl(String model, int width, int height, Options options) {
        return WLUrlLoader.buildSizedUrl(model, width, height);
    }

    @Override
    public boolean handles(String model) {
        // Accepts every String, so strings that are not URLs also reach buildSizedUrl.
        return true;
    }

    /**
     * For example, img.png?width=10&q=1 at 300 by 200 keeps q=1, drops width=10 and gains
     * width=300 and height=200.
     */
    public static String buildSizedUrl(String url, int width, int height) {
        Uri uri = Uri.parse(url);

        // remove existing
        if (!TextUtils.isEmpty(uri.getQueryParameter("width"))) {
            uri = removeQueryParameter(uri, "width");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("height"))) {
            uri = removeQueryParameter(uri, "height");
        }
        // add new
        uri = uri.buildUpon()
                .appendQueryParameter("width", width + "")
                .appendQueryParameter("height", height + "")
                .build();

        // Logs each built URL at debug level through Timber.
        Timber.d("Glide image request: %s", uri);
        return uri.toString();
    }

    /**
     * This rebuilds the query without the given name. Every value of a repeated parameter is kept.
     */
    public static Uri removeQueryParameter(Uri uri, String parameter) {
        final Set<String> params = uri.getQueryParameterNames();
        // clearQuery keeps the scheme, authority, path and fragment, so only the query is rebuilt.
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String param : params) {
            if (!param.equals(parameter)) {
                for (String value : uri.getQueryParameters(param)) {
                    newUri.appendQueryParameter(param, value);
                }
            }
        }
        return newUri.build();
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        public Factory() {
        }

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The GlideUrl loader taken from multiFactory does the network fetch; this class only
            // produces the URL.
            return new WLUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        @Override
        public void teardown() {
        }

    }
}
