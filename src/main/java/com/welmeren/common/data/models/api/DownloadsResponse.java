package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

/**
 * The download licence of a show: where its file is fetched, until when that link works, until
 * when the downloaded copy may be played, and what video analytics report for it.
 */
public class DownloadsResponse {

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("download_link_valid_until")
    private String downloadlinkValidUntil;

    @SerializedName("expiry_date")
    private String expiryDate;

    private YouboraAnalyticsResponse youboraAnalyticsResponse;

    public DownloadsResponse() {
    }

    /** The same licence with its analytics. */
    public DownloadsResponse(DownloadsResponse response, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        this.downloadLink = response.downloadLink;
        this.downloadlinkValidUntil = response.downloadlinkValidUntil;
        this.expiryDate = response.expiryDate;
        this.youboraAnalyticsResponse = youboraAnalyticsResponse;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getDownloadlinkValidUntil() {
        return downloadlinkValidUntil;
    }

    public void setDownloadlinkValidUntil(String downloadlinkValidUntil) {
        this.downloadlinkValidUntil = downloadlinkValidUntil;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        return youboraAnalyticsResponse;
    }

    public void setYouboraAnalyticsResponse(YouboraAnalyticsResponse youboraAnalyticsResponse) {
        this.youboraAnalyticsResponse = youboraAnalyticsResponse;
    }
}
