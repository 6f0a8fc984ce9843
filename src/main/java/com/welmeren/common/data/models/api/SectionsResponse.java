/*
 * A generic page wrapper: T is fixed by the declared type the response is parsed into, and each
 * Section<T> holds tiles of that type.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of sections (rails), each holding items of type T.
 */
public class SectionsResponse<T> {

    @SerializedName("sections")
    private List<Section<T>> sections;

    @SerializedName("service_messages")
    private ServiceMessages serviceMessages;

    @SerializedName("title")
    private String title;

    /**
     * Starts as an empty list, so a missing breadcrumbs key leaves an empty list rather than null
     * when the no-arg constructor runs. sections has no such default and stays null.
     */
    @SerializedName("breadcrumbs")
    private List<Breadcrumb> breadcrumbs = new ArrayList<>();

    public List<Section<T>> getSections() {
        return sections;
    }

    public ServiceMessages getServiceMessages() {
        return serviceMessages;
    }

    public String getTitle() {
        return title;
    }

    public List<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }
}
