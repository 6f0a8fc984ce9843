/*
 * Opens a series page from a content id and two titles carried as intent extras. It builds a
 * component and view model, starts the series load on an I/O thread, and redraws info, seasons and
 * related rows each time the view model's series LiveData emits. The subscribe callback ignores
 * the loaded series, so showSeries runs only from that LiveData, and load errors go to the view
 * model's handleError. The section title from the intent is passed to the child fragments as
 * header and analytics origin.
 */
package com.welmeren.presentation.details.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.sections.SectionsFragment;

import io.reactivex.schedulers.Schedulers;

import uk.selrivik.app.R;

/**
 * Series details screen, with info, season tabs and related shows, all driven by one
 * NewSeriesViewModel observed through LiveData.
 */
public class SeriesActivity extends BaseActivity implements DaggerUtils.HasComponent {

    /**
     * Set in initContent. onCreate reads it at once, so initContent must have run before onCreate,
     * or onCreate fails with a null pointer.
     */
    private NewSeriesViewModel viewModel;
    private NewSeriesActivityComponent component;

    private DetailsInfoFragment infoFragment;

    private String sectionTitle;

    @Override
    public Object getComponent() {
        return getSeriesComponent();
    }

    public static void start(Context context, String contentId, String actionBarTitle, String sectionTitle) {
        context.startActivity(createIntent(context, contentId, actionBarTitle, sectionTitle));
    }

    public static Intent createIntent(
            Context context,
            String contentId,
            String actionBarTitle,
            String sectionTitle) {
        Intent intent = new Intent(context, SeriesActivity.class);
        // These keys must match the ones onCreate reads back with getStringExtra.
        intent.putExtra("CONTENT_ID_KEY", contentId);
        intent.putExtra("ACTION_BAR_TITLE_KEY", actionBarTitle);
        intent.putExtra("SECTION_TITLE_KEY", sectionTitle);
        return intent;
    }

    @Override
    public void initContent() {
        // Built from the application's AppComponent. getComponent and getSeriesComponent return
        // this field, so both give null until initContent has run.
        component = DaggerNewSeriesActivityComponent
                .builder()
                .setAppComponent(SSApplication.getAppComponent((Context) this))
                .build();
        this.viewModel = SSViewModelUtils.getViewModel(NewSeriesViewModel.class, component, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The return value true marks the event as consumed.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
        // Bound with the series the view model holds already (a re-created page; on a first open it
        // holds none). This happens before loadSeries is called, and the observer rebinds when data
        // arrives.
        infoFragment = (DetailsInfoFragment) getSupportFragmentManager().findFragmentById(com.welmeren.R.id.fragment_info);
        if (this.viewModel.seriesLiveData.getValue() != null) {
            infoFragment.bindSeries(this.viewModel.seriesLiveData.getValue());
        }
        infoFragment.hideAllActions();

        this.observeModel();
        String contentId = getIntent().getStringExtra("CONTENT_ID_KEY");
        // The subscription is kept in the view model's disposables. The success lambda is empty
        // because the screen is drawn only by the seriesLiveData observer registered just above.
        this.viewModel.disposables.add(this.viewModel.loadSeries(contentId)
                .subscribeOn(Schedulers.io())
                .subscribe(series -> { }, this.viewModel::handleError));

        // Read after the observer is registered. This works because LiveData only delivers to an
        // observer once the activity is started, which is after onCreate returns, so showSeries
        // already sees this title.
        sectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");
    }

    private void observeModel() {
        this.viewModel.seriesLiveData.observe(this, (seriesUiModel) -> {
            this.showSeries(seriesUiModel);
        });

    }

    private void showSeries(SeriesUiModel seriesUiModel) {
        if (seriesUiModel != null) {
            this.setupActionBar(seriesUiModel.getTitle());
        }

        // Info, seasons and related are redrawn in this order on every emission. Each step finds
        // its fragment by id, so all three must be present in activity_series.
        this.showInfo(seriesUiModel);
        this.showSeasons(seriesUiModel);
        this.showRelated(seriesUiModel);
    }

    private void showInfo(SeriesUiModel seriesUiModel) {
        this.infoFragment.bindSeries(seriesUiModel);
    }

    private void showRelated(SeriesUiModel seriesUiModel) {

        // Looked up again on every emission rather than cached like infoFragment. The header text
        // is fixed, and the analytics origin is the section title from the intent.
        SectionsFragment relatedShowsSection = (SectionsFragment) this.getSupportFragmentManager().findFragmentById(com.welmeren.R.id.relatedShowFragment);
        // Login state is passed as the flag argument of updateSections.
        boolean isAuth = this.viewModel.accountDataSource.hasSession();
        relatedShowsSection.setHeaderTitle("Related");
        relatedShowsSection.updateSections(seriesUiModel.getRelatedTileRowsModel(), isAuth);
        relatedShowsSection.setAnalyticsOrigin(sectionTitle);
    }

    private void showSeasons(SeriesUiModel seriesUiModel) {
        SeasonsFragment seasonsFragment = (SeasonsFragment) this.getSupportFragmentManager().findFragmentById(com.welmeren.R.id.seasonsFragment);
        // This must come before setSeries. setSeries rebuilds the tabs, and adding the first tab
        // to a TabLayout selects it, which fires onTabSelected, and that passes sectionTitle on as
        // the header.
        seasonsFragment.setSectionTitle(sectionTitle);
        seasonsFragment.setSeries(seriesUiModel);
        seasonsFragment.setTitle(sectionTitle);
    }

    public NewSeriesActivityComponent getSeriesComponent() {
        return this.component;
    }
}
