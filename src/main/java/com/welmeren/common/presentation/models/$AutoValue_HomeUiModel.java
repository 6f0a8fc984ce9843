/*
 * Stores the home screen's sections and service messages in final fields and bases equality,
 * hashing and the text form on both. sections is required: the constructor throws
 * NullPointerException and Builder.build throws IllegalStateException when it is null, whereas
 * serviceMessages may be null throughout. The class is abstract, and build returns the concrete
 * AutoValue_HomeUiModel.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;
import java.util.Objects;

/**
 * The value class AutoValue makes for HomeUiModel (written by hand: no annotation processing
 * here). AutoValue_HomeUiModel adds the Parcelable part.
 */
abstract class $AutoValue_HomeUiModel extends HomeUiModel {

    private final List<SectionUiModel> sections;
    private final ServiceMessages serviceMessages;

    $AutoValue_HomeUiModel(List<SectionUiModel> sections, ServiceMessages serviceMessages) {
        if (sections == null) {
            throw new NullPointerException("Null sections");
        }
        this.sections = sections;
        this.serviceMessages = serviceMessages;
    }

    @Override
    public List<SectionUiModel> getSections() {
        return sections;
    }

    @Override
    public ServiceMessages getServiceMessages() {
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
        // Accepts any HomeUiModel, not only this class, and reads the other side through its
        // getters, so two implementations holding equal values compare equal.
        if (!(o instanceof HomeUiModel)) {
            return false;
        }
        HomeUiModel that = (HomeUiModel) o;
        // sections needs no null guard because the constructor rejects null; Objects.equals covers
        // serviceMessages being null on either side.
        return sections.equals(that.getSections()) && Objects.equals(serviceMessages, that.getServiceMessages());
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in after multiplying by 1000003; Objects.hashCode gives 0
        // when serviceMessages is null.
        return (1000003 ^ sections.hashCode()) * 1000003 ^ Objects.hashCode(serviceMessages);
    }

    static final class Builder extends HomeUiModel.Builder {
        private List<SectionUiModel> sections;
        private ServiceMessages serviceMessages;

        Builder() {
        }

        @Override
        public HomeUiModel.Builder sections(List<SectionUiModel> sections) {
            this.sections = sections;
            return this;
        }

        @Override
        public HomeUiModel.Builder serviceMessages(ServiceMessages serviceMessages) {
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
