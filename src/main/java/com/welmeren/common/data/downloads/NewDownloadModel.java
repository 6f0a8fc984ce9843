package com.welmeren.common.data.downloads;

/** A running or queued download: its content id, the download manager's state and its progress. */
public class NewDownloadModel {

    private final String contentId;
    private final int state;
    private final float percentage;

    public NewDownloadModel(String contentId, int state, float percentage) {
        this.contentId = contentId;
        this.state = state;
        this.percentage = percentage;
    }

    public String getContentId() {
        return contentId;
    }

    public int getState() {
        return state;
    }

    public float getPercentage() {
        return percentage;
    }
}
