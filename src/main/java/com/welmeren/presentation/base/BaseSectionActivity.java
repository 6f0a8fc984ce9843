/*
 * Routes a tapped section by its link type: show-all links open the show-more screen with the
 * section's URL and title, and series links open a series screen for the section id. Any other
 * link type does nothing.
 */
package com.welmeren.presentation.base;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.details.series.SeriesActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.OnSectionClickListener;
import com.welmeren.presentation.showmore.ShowMoreActivity;

import uk.selrivik.app.R;

public abstract class BaseSectionActivity extends BaseActivity implements OnSectionClickListener {

    @Override
    public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
        switch (section.getLinkType()) {
            case SHOW_ALL:
                ShowMoreActivity.launch(this, section.getUrl(), section.getTitle());
                break;
            case SERIES:
                // A boolean resource picks which of the two series screens opens, so the choice
                // follows the resource configuration.
                if (getResources().getBoolean(R.bool.use_new_series_screen))
                    NewSeriesActivity.start(this, section.getId(), section.getTitle(), null, null, null, "", "?");
                else
                    SeriesActivity.start(this, section.getId(), section.getTitle(), "");
                break;
        }
    }
}
