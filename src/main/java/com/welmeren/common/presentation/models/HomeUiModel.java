/*
 * Holds one home page as an AutoValue value that Android can pass as a Parcelable, made only
 * through builder(); neither property is marked nullable, so build() throws if sections or service
 * messages were never set.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;

/**
 * One page of the home screen: its sections and the service messages sent with it.
 */
@AutoValue
public abstract class HomeUiModel implements Parcelable {

    public abstract List<SectionUiModel> getSections();

    public abstract ServiceMessages getServiceMessages();

    public static Builder builder() {
        return new $AutoValue_HomeUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder sections(List<SectionUiModel> sections);

        public abstract Builder serviceMessages(ServiceMessages serviceMessages);

        public abstract HomeUiModel build();
    }
}
