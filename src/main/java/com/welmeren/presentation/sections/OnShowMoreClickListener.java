package com.welmeren.presentation.sections;

import android.content.Context;

import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * The "more" link of a tile row was pressed.
 */
public interface OnShowMoreClickListener {
    void onShowMoreClicked(Context context, SectionUiModel section);
}
