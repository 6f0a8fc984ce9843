/*
 * Callback that receives the list of section UI models once they become available.
 */
package com.welmeren.presentation.sections.widgets;

import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.List;

public interface OnSectionsAvailableListener {
    void onSectionsAvailable(List<SectionUiModel> sections);
}
