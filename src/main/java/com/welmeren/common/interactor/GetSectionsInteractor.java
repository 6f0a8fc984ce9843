/*
 * Loads the home screen's sections and fills in two optional ones, resume play and competitions,
 * before handing the list to a Callback. fetchSections subscribes to the sections repository and
 * re-subscribes a minute after each completion. Each result goes to handleHomeModel, which
 * combines resume play items and competitions, merges them into a copy of the sections, and
 * reports the list and any service messages. All subscriptions share one CompositeDisposable, so
 * cancelJobs stops polling and pending merges together, and channelPresent records whether the
 * latest result had a channel section.
 */
package com.welmeren.common.interactor;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GetSectionsInteractor {

    public final SectionsRepository sectionsRepository;
    public final CompetitionsRepository competitionsRepository;
    /**
     * Holds the polling subscription and every merge subscription; clearing it disposes all of
     * them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final FeatureFlagDataSource featureFlagDataSource;
    public final SharedPrefDataSource sharedPrefDataSource;
    /**
     * Starts true and is reset to true by fetchSections; handleHomeModel sets it from each
     * received result.
     */
    public boolean channelPresent = true;

    public GetSectionsInteractor(SectionsRepository sectionsRepository,
                                 CompetitionsRepository competitionsRepository,
                                 FeatureFlagDataSource featureFlagDataSource,
                                 SharedPrefDataSource sharedPrefDataSource) {
        this.sectionsRepository = sectionsRepository;
        this.competitionsRepository = competitionsRepository;
        this.featureFlagDataSource = featureFlagDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    // Sections are polled again every minute only while a channel section is shown
    private ObservableSource maybeDelay(Observable observable) {
        // RxJava builds this repeat handler when the chain subscribes, right after fetchSections
        // sets the flag to true, so the delay branch is the one taken. Polling is stopped by
        // handleHomeModel clearing the disposables instead.
        if (channelPresent) {
            return observable.delay(1L, TimeUnit.MINUTES);
        } else {
            return observable;
        }
    }

    public void fetchSections(String sectionsUrl, Scheduler subscribeScheduler, Callback sectionListener) {
        // Clearing first drops any earlier polling loop and pending merge, so only one loop runs
        // per interactor.
        cancelJobs();
        channelPresent = true;

        log(String.format("Fetching sections for path: \"%s\"", sectionsUrl));

        disposables.add(
                sectionsRepository
                        .getSectionsFor(sectionsUrl)
                        .subscribeOn(subscribeScheduler)
                        .repeatWhen(observable -> maybeDelay(observable))
                        .subscribe(sections -> onSectionsReceived(subscribeScheduler, sectionListener, sections), throwable -> onSectionsError(sectionListener, throwable))
        );
    }

    private void onSectionsReceived(Scheduler subscribeScheduler, Callback sectionListener, HomeUiModel sections) {
        log("Received sections");
        handleHomeModel(sections, subscribeScheduler, sectionListener);
    }

    private void onSectionsError(Callback sectionListener, Throwable throwable) {
        logError(throwable);
        notifyError(throwable, sectionListener);
    }

    /**
     * Empty lists remove the matching section from baseSections in place, while non-empty lists
     * produce new lists with that section rebuilt. For example, with sections [resume_play,
     * competitions, news], no resume items and two competitions, the result is [competitions with
     * 2 items, news].
     */
    private List<SectionUiModel> mergeSections(List<SectionUiModel> baseSections,
                                               List<ResumePlayUiModel> resumePlayItems, List<CompetitionUiModel>
                                                       competitionItems) {
        List<SectionUiModel> sections = baseSections;

        if (resumePlayItems.isEmpty()) {
            log("Removed resume play section as it's empty!");
            removeSection(sections, "resume_play");
        } else {
            log("Successfully received resume play items");
            sections = withResumePlay(sections, resumePlayItems);
        }
        if (competitionItems.isEmpty()) {
            log("Removed competition section as it's empty!");
            removeSection(sections, "competitions");
        } else {
            log("Successfully received competition items");
            sections = withCompetitions(sections, competitionItems);
        }

        return sections;
    }

    /**
     * Every section whose urlMask equals competitions, ignoring case, is rebuilt with the
     * COMPETITIONS display type and the given items; other sections are kept as they are and in
     * the same order.
     */
    public final List<SectionUiModel> withCompetitions(List<SectionUiModel> baseSections, List<CompetitionUiModel>
            competitionItems) {
        List<SectionUiModel> result = new ArrayList<>();

        for (SectionUiModel baseSection : baseSections) {
            if (baseSection.getUrlMask().equalsIgnoreCase("competitions")) {
                result.add(SectionUiModel.builderFrom(baseSection).displayType(DisplayType.COMPETITIONS).competitions(competitionItems).build());
            } else {
                result.add(baseSection);
            }
        }

        return result;
    }

    public final List<SectionUiModel> withResumePlay(List<SectionUiModel> baseSections, List<ResumePlayUiModel> resumePlayItems) {
        List<SectionUiModel> result = new ArrayList<>();

        for (SectionUiModel baseSection : baseSections) {
            if (baseSection.getUrlMask().equalsIgnoreCase("resume_play")) {
                result.add(SectionUiModel.builderFrom(baseSection).displayType(DisplayType.RESUME_PLAY).resumePlayItems(resumePlayItems).build());
            } else {
                result.add(baseSection);
            }
        }

        return result;
    }

    /**
     * Reached when either fetch fails, since zip then errors; both optional sections are dropped
     * from baseSections so the remaining sections can still be shown.
     */
    private List<SectionUiModel> removeOptionalSectionsOnError(List<SectionUiModel> baseSections, Throwable throwable) {
        logError(throwable);
        removeSection(baseSections, "resume_play");
        removeSection(baseSections, "competitions");
        return baseSections;
    }

    public void cancelJobs() {
        // clear disposes the current subscriptions but leaves the container usable for later adds.
        disposables.clear();
        log("Jobs cancelled");
    }

    /**
     * Returns the first section whose urlMask matches ignoring case, or null when none does.
     */
    public final SectionUiModel findSection(List<SectionUiModel> sections, String urlMask) {
        for (SectionUiModel section : sections) {
            if (section.getUrlMask().equalsIgnoreCase(urlMask)) {
                Timber.d("Found the " + urlMask + " section");
                return section;
            }
        }

        return null;
    }

    public final Observable<List<CompetitionUiModel>> fetchCompetitions(List<SectionUiModel> sections) {
        SectionUiModel sectionUiModel = findSection(sections, "competitions");
        if (sectionUiModel != null) {
            String competitionsUrl = sectionUiModel.getUrl();
            if (!TextUtils.isEmpty(competitionsUrl)) {
                return competitionsRepository.getCompetitions(competitionsUrl);
            } else {
                log("Empty competitions url");
            }
        }
        // An empty list still emits once, so the zip in handleHomeModel can complete, and
        // mergeSections then removes the competitions section.
        return Observable.just(new ArrayList<>());
    }

    public final Observable<List<ResumePlayUiModel>> fetchResumePlay(List<SectionUiModel> sections) {
        SectionUiModel sectionUiModel = findSection(sections, "resume_play");
        if (sectionUiModel != null) {
            // Resume play needs a non-empty login token and the feature flag; otherwise the empty
            // list below leads to the section being removed.
            if (isUserLoggedIn() && featureFlagDataSource.isFlag56()) {
                String resumePlayUrl = sectionUiModel.getUrl();
                if (!TextUtils.isEmpty(resumePlayUrl)) {
                    log(String.format("Fetching resume play items for url %s", resumePlayUrl));
                    // The section URL is stored on the repository first; the items call itself
                    // takes only the login token.
                    sectionsRepository.setResumePlayUrl(resumePlayUrl);
                    return sectionsRepository.getResumePlayItems(sharedPrefDataSource.getLoginToken());
                } else {
                    log("Empty resume play url");
                }
            } else {
                log("No user logged in - removing resume play sections");
            }
        }
        return Observable.just(new ArrayList<>());
    }

    public final void removeSection(List<SectionUiModel> sections, String urlMask) {
        // Removing through the iterator lets every matching section be deleted while iterating;
        // the list must be modifiable.
        for (ListIterator<SectionUiModel> iter = sections.listIterator(); iter.hasNext(); ) {
            SectionUiModel section = iter.next();
            if (section.getUrlMask().equalsIgnoreCase(urlMask)) {
                iter.remove();
            }
        }
    }

    public final boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(sharedPrefDataSource.getLoginToken());
    }

    /**
     * True as soon as any section has the CHANNEL link type; an empty list gives false.
     */
    public final boolean hasChannelSection(List<SectionUiModel> sections) {
        for (SectionUiModel section : sections) {
            if (section.getLinkType().equals(LinkType.CHANNEL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receiver of results: sections and service messages arrive through separate calls, and errors
     * from the sections request arrive through onError.
     */
    public abstract static class Callback {
        public abstract void onSectionsReceived(List<SectionUiModel> sections);

        public abstract void onServiceMessages(ServiceMessages serviceMessages);

        public abstract void onError(Throwable throwable);
    }

    /**
     * Plain messages are logged at error level with a GSI prefix.
     */
    public final void log(String message) {
        Timber.e("GSI: %s", message);
    }

    public final void logError(Throwable throwable) {
        Timber.e("GSI:%s", throwable.getLocalizedMessage());
    }

    public final void notifyError(Throwable throwable, Callback sectionListener) {
        sectionListener.onError(throwable);
    }

    public final void handleHomeModel(HomeUiModel sections, Scheduler subscribeScheduler, Callback sectionListener) {
        // With no channel section the polling loop is cancelled, so this result is the last one
        // until fetchSections is called again.
        channelPresent = hasChannelSection(sections.getSections());
        if (!channelPresent) {
            cancelJobs();
        }

        // A copy, so removals and rebuilds never touch the list inside the HomeUiModel.
        List<SectionUiModel> baseSections = new ArrayList<>(sections.getSections());

        // zip pairs the single emission of each fetch and merges them; an error in either falls
        // back to removeOptionalSectionsOnError instead of reaching the Callback.
        disposables.add(
                Observable.zip(
                        fetchResumePlay(baseSections),
                        fetchCompetitions(baseSections),
                        (resumePlayItems, competitionItems) -> mergeSections(baseSections, resumePlayItems, competitionItems)
                )
                        .onErrorReturn(throwable -> removeOptionalSectionsOnError(baseSections, throwable))
                        .subscribeOn(subscribeScheduler)
                        .subscribe(sectionListener::onSectionsReceived, Throwable::printStackTrace)
        );

        // Service messages are sent right away, so they can reach the listener before the merged
        // sections, which arrive on the subscribe scheduler.
        notifyServiceMessages(sections.getServiceMessages(), sectionListener);
    }

    public final void notifyServiceMessages(ServiceMessages serviceMessages, Callback sectionListener) {
        if (serviceMessages != null) {
            sectionListener.onServiceMessages(serviceMessages);
        }
    }

}
