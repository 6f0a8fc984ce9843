package com.welmeren.presentation.sections;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * A section (a channel, a "show all" row or a series) was chosen in a sections list.
 */
public interface OnSectionClickListener {
    void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource);
}
