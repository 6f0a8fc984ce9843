package com.welmeren.presentation.details.show;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * Injection targets of the older show screen's component (DaggerShowActivityComponent): its view
 * model and its details info panel, which the classic live tab embeds too.
 */
public interface ShowActivityComponent extends SSActivityComponent {

    void inject(SectionsViewModel obj);

    void inject(LiveEventsViewModel obj);

    void inject(CompetitionsViewModel obj);

    void inject(ShowViewModel obj);

    void inject(DetailsInfoFragment obj);
}
