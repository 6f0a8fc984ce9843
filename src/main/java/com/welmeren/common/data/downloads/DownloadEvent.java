/*
 * Describes one immutable change in a content item's download state, created only through static
 * factories because the constructor is private. Each factory fixes the status and fills only the
 * fields that status needs, leaving the rest null. Readers should check getStatus before reading
 * the id, percentage or error.
 */
package com.welmeren.common.data.downloads;

/**
 * A change of a show's download as its page shows it: not downloaded, queued, a download step,
 * paused, deleted, refused for want of a subscription (none) or failed.
 */
public class DownloadEvent {

    public enum Status { NOT_DOWNLOADED, SUBSCRIPTION_REQUIRED, QUEUED, DOWNLOAD, PAUSED, DELETE, CANCEL, ERROR }

    /**
     * Coarse progress steps, carried only by progress events.
     */
    public enum DownloadPercentage { NONE, ONE_QUARTER, HALF, THREE_QUARTERS, COMPLETING, COMPLETED }

    private final Status status;
    private final String contentId;
    private final DownloadPercentage percentage;
    private final Throwable error;

    /**
     * Private so status and fields always come in the pairings the factories below set.
     */
    private DownloadEvent(Status status, String contentId, DownloadPercentage percentage, Throwable error) {
        this.status = status;
        this.contentId = contentId;
        this.percentage = percentage;
        this.error = error;
    }

    public static DownloadEvent progress(String contentId, DownloadPercentage percentage) {
        return new DownloadEvent(Status.DOWNLOAD, contentId, percentage, null);
    }

    public static DownloadEvent notDownloaded() {
        return new DownloadEvent(Status.NOT_DOWNLOADED, null, null, null);
    }

    /**
     * Reports SUBSCRIPTION_REQUIRED and carries no content id, percentage or error.
     */
    public static DownloadEvent none() {
        return new DownloadEvent(Status.SUBSCRIPTION_REQUIRED, null, null, null);
    }

    public static DownloadEvent error(Throwable error) {
        return new DownloadEvent(Status.ERROR, null, null, error);
    }

    public static DownloadEvent queued(String contentId) {
        return new DownloadEvent(Status.QUEUED, contentId, null, null);
    }

    public static DownloadEvent paused(String contentId) {
        return new DownloadEvent(Status.PAUSED, contentId, null, null);
    }

    public static DownloadEvent removed() {
        return new DownloadEvent(Status.DELETE, null, null, null);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Null for not-downloaded, subscription, error and removed events; set by the queued, paused
     * and progress factories.
     */
    public String getContentId() {
        return contentId;
    }

    /** The download step; null unless this is a download event. */
    public DownloadPercentage getPercentage() {
        return percentage;
    }

    public Throwable getError() {
        return error;
    }
}
