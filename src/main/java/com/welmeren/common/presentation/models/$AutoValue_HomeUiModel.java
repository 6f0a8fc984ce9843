package com.welmeren.common.presentation.models;

import androidx.annotation.Nullable;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;
import java.util.Objects;

/**
 * Value fields, equality and the builder of HomeUiModel; AutoValue_HomeUiModel adds the
 * Parcelable form. sections is required, serviceMessages may be null.
 */
abstract class $AutoValue_HomeUiModel extends HomeUiModel {

    private final List<SectionUiModel> sections;

    @Nullable
    private final ServiceMessages serviceMessages;

    $AutoValue_HomeUiModel(List<SectionUiModel> sections, @Nullable ServiceMessages serviceMessages) {
        if (sections == null) {
            throw new NullPointerException("Null sections");
        }
        this.sections = sections;
        this.serviceMessages = serviceMessages;
    }

    @Override
    public List<SectionUiModel> sections() {
        return sections;
    }

    @Nullable
    @Override
    public ServiceMessages serviceMessages() {
        return serviceMessages;
    }

    @Override
    public String toString() {
        return "HomeUiModel{sections=" + sections + ", serviceMessages=" + serviceMessages + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeUiModel)) {
            return false;
        }
        HomeUiModel that = (HomeUiModel) o;
        return sections.equals(that.sections())
                && Objects.equals(serviceMessages, that.serviceMessages());
    }

    @Override
    public int hashCode() {
        return Objects.hash(sections, serviceMessages);
    }

    static final class Builder extends HomeUiModel.Builder {
        private List<SectionUiModel> sections;
        private ServiceMessages serviceMessages;

        Builder() {
        }

        @Override
        public HomeUiModel.Builder sections(List<SectionUiModel> sections) {
            if (sections == null) {
                throw new NullPointerException("Null sections");
            }
            this.sections = sections;
            return this;
        }

        @Override
        public HomeUiModel.Builder serviceMessages(@Nullable ServiceMessages serviceMessages) {
            this.serviceMessages = serviceMessages;
            return this;
        }

        @Override
        public HomeUiModel build() {
            if (sections == null) {
                throw new IllegalStateException("Missing required properties: sections");
            }
            return new AutoValue_HomeUiModel(sections, serviceMessages);
        }
    }
}
