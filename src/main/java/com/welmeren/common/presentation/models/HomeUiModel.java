package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;

/**
 * One page of sections as the section screens show it, with the service messages that came with
 * the page. Built through builder(); the Parcelable form is AutoValue_HomeUiModel.
 */
public abstract class HomeUiModel implements Parcelable {

    public abstract List<SectionUiModel> sections();

    @Nullable
    public abstract ServiceMessages serviceMessages();

    public static Builder builder() {
        return new $AutoValue_HomeUiModel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder sections(List<SectionUiModel> sections);

        public abstract Builder serviceMessages(@Nullable ServiceMessages serviceMessages);

        public abstract HomeUiModel build();
    }
}
