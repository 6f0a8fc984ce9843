package com.welmeren.presentation.details.show;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * Injection targets of the older show screen's component (DaggerShowActivityComponent): the screen,
 * its view model and its details info panel, which the classic live tab embeds too; as a mobile
 * activity component it also fills the related rows' sections view model.
 */
public interface ShowActivityComponent extends SSMobileActivityComponent {

    void inject(ShowActivity obj);

    void inject(SectionsViewModel obj);

    void inject(LiveEventsViewModel obj);

    void inject(CompetitionsViewModel obj);

    void inject(ShowViewModel obj);

    void inject(DetailsInfoFragment obj);
}
