package com.welmeren.presentation.artpad;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.live.LiveProgramDetailsFragment_MembersInjector;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Builds the ArtPad component. Every dependency it hands out is read from the one AppComponent
 * given to the Builder.
 */
public final class DaggerArtPadActivityComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inject methods fill members on an object the caller has already constructed and return that
   * same object. No values are kept between calls, so each call reads appComponent again.
   */
  public static final class ArtPadActivityComponentImpl implements ArtPadActivityComponent {
    public final AppComponent appComponent;

    public final ArtPadActivityComponentImpl componentImpl = this;

    /**
     * Private so that only Builder.build creates it, after the appComponent requirement has been
     * checked.
     */
    private ArtPadActivityComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * The body is empty, so calling this assigns nothing on the activity.
     */
    @Override
    public void injectActivity(ArtPadActivity activity) {
    }

    /**
     * Delegates to a method with a suffixed name. Java cannot declare two methods with the same
     * name and parameter type that differ only in return type.
     */
    @Override
    public void injectSectionsViewModel(SectionsViewModel viewModel) {
      injectSectionsViewModel2(viewModel);
    }

    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment fragment) {
      injectLiveProgramDetailsFragment2(fragment);
    }

    @Override
    public void injectViewModel(ArtPadActivityViewModel viewModel) {
      injectArtPadViewModel(viewModel);
    }

    @Override
    public void injectNewShowViewModel(NewShowViewModel viewModel) {
      injectNewShowViewModel2(viewModel);
    }

    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel viewModel) {
      injectCompetitionsViewModel2(viewModel);
    }

    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel viewModel) {
      injectLiveEventsViewModel2(viewModel);
    }

    /**
     * These twenty BaseViewModel assignments are repeated identically in every view-model injector
     * below. A change to the base members must be made in all five blocks.
     */
    public final ArtPadActivityViewModel injectArtPadViewModel(ArtPadActivityViewModel instance) {
      BaseViewModel_MembersInjector.i(instance, Preconditions.e(appComponent.D()));
      BaseViewModel_MembersInjector.e(instance, Preconditions.e(appComponent.k()));
      BaseViewModel_MembersInjector.f(instance, Preconditions.e(appComponent.m()));
      BaseViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseViewModel_MembersInjector.q(instance, Preconditions.e(appComponent.d()));
      BaseViewModel_MembersInjector.k(instance, Preconditions.e(appComponent.q()));
      BaseViewModel_MembersInjector.n(instance, Preconditions.e(appComponent.A()));
      BaseViewModel_MembersInjector.h(instance, Preconditions.e(appComponent.y()));
      BaseViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.v()));
      BaseViewModel_MembersInjector.g(instance, Preconditions.e(appComponent.e()));
      BaseViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.t()));
      BaseViewModel_MembersInjector.s(instance, Preconditions.e(appComponent.f()));
      BaseViewModel_MembersInjector.l(instance, Preconditions.e(appComponent.a()));
      BaseViewModel_MembersInjector.m(instance, Preconditions.e(appComponent.g()));
      BaseViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.x()));
      BaseViewModel_MembersInjector.p(instance, Preconditions.e(appComponent.G()));
      BaseViewModel_MembersInjector.r(instance, Preconditions.e(appComponent.w()));
      BaseViewModel_MembersInjector.o(instance, Preconditions.e(appComponent.s()));
      BaseViewModel_MembersInjector.j(instance, Preconditions.e(appComponent.E()));
      BaseViewModel_MembersInjector.t(instance, Preconditions.e(appComponent.l()));
      return instance;
    }

    /**
     * The base block runs first, then the single CompetitionsViewModel member. Base-class members
     * are always set before subclass ones.
     */
    public final CompetitionsViewModel injectCompetitionsViewModel2(CompetitionsViewModel instance) {
      BaseViewModel_MembersInjector.i(instance, Preconditions.e(appComponent.D()));
      BaseViewModel_MembersInjector.e(instance, Preconditions.e(appComponent.k()));
      BaseViewModel_MembersInjector.f(instance, Preconditions.e(appComponent.m()));
      BaseViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseViewModel_MembersInjector.q(instance, Preconditions.e(appComponent.d()));
      BaseViewModel_MembersInjector.k(instance, Preconditions.e(appComponent.q()));
      BaseViewModel_MembersInjector.n(instance, Preconditions.e(appComponent.A()));
      BaseViewModel_MembersInjector.h(instance, Preconditions.e(appComponent.y()));
      BaseViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.v()));
      BaseViewModel_MembersInjector.g(instance, Preconditions.e(appComponent.e()));
      BaseViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.t()));
      BaseViewModel_MembersInjector.s(instance, Preconditions.e(appComponent.f()));
      BaseViewModel_MembersInjector.l(instance, Preconditions.e(appComponent.a()));
      BaseViewModel_MembersInjector.m(instance, Preconditions.e(appComponent.g()));
      BaseViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.x()));
      BaseViewModel_MembersInjector.p(instance, Preconditions.e(appComponent.G()));
      BaseViewModel_MembersInjector.r(instance, Preconditions.e(appComponent.w()));
      BaseViewModel_MembersInjector.o(instance, Preconditions.e(appComponent.s()));
      BaseViewModel_MembersInjector.j(instance, Preconditions.e(appComponent.E()));
      BaseViewModel_MembersInjector.t(instance, Preconditions.e(appComponent.l()));
      CompetitionsViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.c()));
      return instance;
    }

    /**
     * The same base block, followed by one BaseLiveEventsViewModel member read from
     * appComponent.j().
     */
    public final LiveEventsViewModel injectLiveEventsViewModel2(LiveEventsViewModel instance) {
      BaseViewModel_MembersInjector.i(instance, Preconditions.e(appComponent.D()));
      BaseViewModel_MembersInjector.e(instance, Preconditions.e(appComponent.k()));
      BaseViewModel_MembersInjector.f(instance, Preconditions.e(appComponent.m()));
      BaseViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseViewModel_MembersInjector.q(instance, Preconditions.e(appComponent.d()));
      BaseViewModel_MembersInjector.k(instance, Preconditions.e(appComponent.q()));
      BaseViewModel_MembersInjector.n(instance, Preconditions.e(appComponent.A()));
      BaseViewModel_MembersInjector.h(instance, Preconditions.e(appComponent.y()));
      BaseViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.v()));
      BaseViewModel_MembersInjector.g(instance, Preconditions.e(appComponent.e()));
      BaseViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.t()));
      BaseViewModel_MembersInjector.s(instance, Preconditions.e(appComponent.f()));
      BaseViewModel_MembersInjector.l(instance, Preconditions.e(appComponent.a()));
      BaseViewModel_MembersInjector.m(instance, Preconditions.e(appComponent.g()));
      BaseViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.x()));
      BaseViewModel_MembersInjector.p(instance, Preconditions.e(appComponent.G()));
      BaseViewModel_MembersInjector.r(instance, Preconditions.e(appComponent.w()));
      BaseViewModel_MembersInjector.o(instance, Preconditions.e(appComponent.s()));
      BaseViewModel_MembersInjector.j(instance, Preconditions.e(appComponent.E()));
      BaseViewModel_MembersInjector.t(instance, Preconditions.e(appComponent.l()));
      BaseLiveEventsViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.j()));
      return instance;
    }

    /**
     * A fragment, not a view model, so it receives only its own four members and none of the
     * BaseViewModel block.
     */
    public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment2(LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragment_MembersInjector.b(instance, Preconditions.e(appComponent.B()));
      LiveProgramDetailsFragment_MembersInjector.c(instance, Preconditions.e(appComponent.e()));
      LiveProgramDetailsFragment_MembersInjector.d(instance, Preconditions.e(appComponent.q()));
      LiveProgramDetailsFragment_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      return instance;
    }

    /**
     * After the base block, four BaseShowViewModel members are set. They read G, q, b and v again,
     * which the base block already queried.
     */
    public final NewShowViewModel injectNewShowViewModel2(NewShowViewModel instance) {
      BaseViewModel_MembersInjector.i(instance, Preconditions.e(appComponent.D()));
      BaseViewModel_MembersInjector.e(instance, Preconditions.e(appComponent.k()));
      BaseViewModel_MembersInjector.f(instance, Preconditions.e(appComponent.m()));
      BaseViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseViewModel_MembersInjector.q(instance, Preconditions.e(appComponent.d()));
      BaseViewModel_MembersInjector.k(instance, Preconditions.e(appComponent.q()));
      BaseViewModel_MembersInjector.n(instance, Preconditions.e(appComponent.A()));
      BaseViewModel_MembersInjector.h(instance, Preconditions.e(appComponent.y()));
      BaseViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.v()));
      BaseViewModel_MembersInjector.g(instance, Preconditions.e(appComponent.e()));
      BaseViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.t()));
      BaseViewModel_MembersInjector.s(instance, Preconditions.e(appComponent.f()));
      BaseViewModel_MembersInjector.l(instance, Preconditions.e(appComponent.a()));
      BaseViewModel_MembersInjector.m(instance, Preconditions.e(appComponent.g()));
      BaseViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.x()));
      BaseViewModel_MembersInjector.p(instance, Preconditions.e(appComponent.G()));
      BaseViewModel_MembersInjector.r(instance, Preconditions.e(appComponent.w()));
      BaseViewModel_MembersInjector.o(instance, Preconditions.e(appComponent.s()));
      BaseViewModel_MembersInjector.j(instance, Preconditions.e(appComponent.E()));
      BaseViewModel_MembersInjector.t(instance, Preconditions.e(appComponent.l()));
      BaseShowViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.G()));
      BaseShowViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.q()));
      BaseShowViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseShowViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.v()));
      return instance;
    }

    /**
     * The base block, then three BaseSectionsViewModel members. Two of them re-read a and c, the
     * same getters used elsewhere.
     */
    public final SectionsViewModel injectSectionsViewModel2(SectionsViewModel instance) {
      BaseViewModel_MembersInjector.i(instance, Preconditions.e(appComponent.D()));
      BaseViewModel_MembersInjector.e(instance, Preconditions.e(appComponent.k()));
      BaseViewModel_MembersInjector.f(instance, Preconditions.e(appComponent.m()));
      BaseViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.b()));
      BaseViewModel_MembersInjector.q(instance, Preconditions.e(appComponent.d()));
      BaseViewModel_MembersInjector.k(instance, Preconditions.e(appComponent.q()));
      BaseViewModel_MembersInjector.n(instance, Preconditions.e(appComponent.A()));
      BaseViewModel_MembersInjector.h(instance, Preconditions.e(appComponent.y()));
      BaseViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.v()));
      BaseViewModel_MembersInjector.g(instance, Preconditions.e(appComponent.e()));
      BaseViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.t()));
      BaseViewModel_MembersInjector.s(instance, Preconditions.e(appComponent.f()));
      BaseViewModel_MembersInjector.l(instance, Preconditions.e(appComponent.a()));
      BaseViewModel_MembersInjector.m(instance, Preconditions.e(appComponent.g()));
      BaseViewModel_MembersInjector.d(instance, Preconditions.e(appComponent.x()));
      BaseViewModel_MembersInjector.p(instance, Preconditions.e(appComponent.G()));
      BaseViewModel_MembersInjector.r(instance, Preconditions.e(appComponent.w()));
      BaseViewModel_MembersInjector.o(instance, Preconditions.e(appComponent.s()));
      BaseViewModel_MembersInjector.j(instance, Preconditions.e(appComponent.E()));
      BaseViewModel_MembersInjector.t(instance, Preconditions.e(appComponent.l()));
      BaseSectionsViewModel_MembersInjector.b(instance, Preconditions.e(appComponent.h()));
      BaseSectionsViewModel_MembersInjector.c(instance, Preconditions.e(appComponent.a()));
      BaseSectionsViewModel_MembersInjector.a(instance, Preconditions.e(appComponent.c()));
      return instance;
    }
  }

  public static final class Builder {
    public AppComponent appComponent;

    /**
     * Private; obtain a Builder through DaggerArtPadActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Must be called before build. Returns the builder so calls can be chained.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.b(appComponent);
      return this;
    }

    public ArtPadActivityComponent build() {
      // Throws IllegalStateException when setAppComponent was never called, so the failure happens
      // here rather than at the first injection.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ArtPadActivityComponentImpl(appComponent);
    }
  }
}
