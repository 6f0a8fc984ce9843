/*
 * Describes an article by URL, title, subtitle and a thumbnail, given either as a remote URL or as
 * an in-memory Bitmap. The constructors that take a Bitmap leave thumbnailUrl null, and
 * setLocalThumbnail clears it, so setting a local image drops the remote one. The Bitmap field is
 * transient, so only the URL and text fields take part in serialization.
 */
package com.dorvolia.src.model.local;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class VFArticleMetadata implements Serializable {

    private URL url;
    private String title;
    private String subtitle;
    private URL thumbnailUrl;
    private transient Bitmap localThumbnail;

    public VFArticleMetadata(URL url, String title, String subtitle, URL thumbnailUrl) {
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUrl = thumbnailUrl;
        this.localThumbnail = null;
    }

    public VFArticleMetadata(URL url, String title, String subtitle, Bitmap localThumbnail) {
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.localThumbnail = localThumbnail;
        this.thumbnailUrl = null;
    }

    /**
     * Parses both strings with java.net.URL and rethrows any MalformedURLException as an unchecked
     * RuntimeException, so bad input fails at construction. localThumbnail stays null.
     */
    public VFArticleMetadata(String url, String title, String subtitle, String thumbnailUrl) {
        try {
            this.url = new URL(url);
            this.title = title;
            this.subtitle = subtitle;
            this.thumbnailUrl = new URL(thumbnailUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only url is parsed here; thumbnailUrl keeps its default of null.
     */
    public VFArticleMetadata(String url, String title, String subtitle, Bitmap localThumbnail) {
        try {
            this.url = new URL(url);
            this.title = title;
            this.subtitle = subtitle;
            this.localThumbnail = localThumbnail;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public URL getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public URL getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Bitmap getLocalThumbnail() {
        return localThumbnail;
    }

    public void setLocalThumbnail(Bitmap localThumbnail) {
        this.localThumbnail = localThumbnail;
        thumbnailUrl = null;
    }
}
