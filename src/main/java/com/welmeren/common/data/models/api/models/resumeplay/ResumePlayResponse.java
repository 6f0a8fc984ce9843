package com.welmeren.common.data.models.api.models.resumeplay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Immutable holder for the "videos" array. Gson sets the final field reflectively, so the Builder
 * is not involved when parsing JSON.
 */
public final class ResumePlayResponse {
    @SerializedName("videos")
    private final List<ResumePlayVideo> videos;

    private ResumePlayResponse(Builder builder) {
        videos = builder.videos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Null when the JSON has no "videos" key or withVideos was never called.
     */
    public List<ResumePlayVideo> getVideos() {
        return videos;
    }

    public static final class Builder {
        private List<ResumePlayVideo> videos;

        private Builder() {
        }

        /**
         * Sets the {@code videos} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param videos the {@code videos} to set
         * @return a reference to this Builder
         */
        public Builder withVideos(final List<ResumePlayVideo> videos) {
            // The list is stored by reference, not copied, so later changes to the caller's list
            // show through getVideos().
            this.videos = videos;
            return this;
        }

        /**
         * Returns a {@code ResumePlayResponse} built from the parameters previously set.
         *
         * @return a {@code ResumePlayResponse} built with parameters of this {@code ResumePlayResponse.Builder}
         */
        public ResumePlayResponse build() {
            return new ResumePlayResponse(this);
        }
    }
}
