/*
 * Represents a named header entry among download items, compared by its name alone.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

public class DownloadHeaderUiModel implements DownloadItemUiModel {

    public String name;

    public DownloadHeaderUiModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match rather than instanceof means a subclass with the same name is never
        // equal. A null name is allowed, and two null names compare equal.
        if (o == null || DownloadHeaderUiModel.class != o.getClass()) return false;
        DownloadHeaderUiModel that = (DownloadHeaderUiModel) o;

        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {

        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "DownloadHeaderUiModel{" +
                "name='" + name + '\'' +
                '}';
    }
}
