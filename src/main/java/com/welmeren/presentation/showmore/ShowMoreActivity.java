/*
 * Opens a list screen for a "show more" URL. launch packs a title and the URL into the intent;
 * initContent builds the activity's Dagger component and gets a SectionsViewModel; onCreate sets
 * the action bar title, subscribes to the view model's sections and error streams, then asks it to
 * load the URL. Each sections result picks one of three fragments for mainContainer: a
 * RadioFragment when there are several sections and the first links to radio, a SectionsFragment
 * filled with the list when there are several of another kind, or a plain SectionsFragment for a
 * single section.
 */
package com.welmeren.presentation.showmore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.base.BaseSectionActivity;
import com.welmeren.presentation.details.RadioFragment;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.SectionsViewModel;

import java.util.List;

import javax.inject.Inject;

import uk.selrivik.app.R;

public class ShowMoreActivity extends BaseSectionActivity implements DaggerUtils.HasComponent {
    private String showMoreUrl;
    private ShowMoreActivityComponent showMoreComponent;
    private SectionsViewModel showMoreViewModel;
    @Inject
    FeatureFlagDataSource featureFlagDataSource;

    /**
     * The extra keys "TITLE_KEY" and "SHOW_MORE_URL_KEY" must match the ones read in onCreate,
     * since a missing extra reads back as null.
     */
    public static void launch(Context context, String ShowMoreApiUrl, String headerTitle) {
        Intent intent = new Intent(context, ShowMoreActivity.class);
        intent.putExtra("TITLE_KEY", headerTitle);
        intent.putExtra("SHOW_MORE_URL_KEY", ShowMoreApiUrl);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        // showMoreComponent is assigned before the view model lookup below. This activity is what
        // gets passed to DaggerUtils.getActivityComponent, and its getComponent returns this
        // field.
        showMoreComponent = DaggerShowMoreActivityComponent.newBuilder()
                .setAppComponent(SSApplication.getAppComponent((Context) this))
                .build();
        // Sets the feature flag source straight from the app component; showSections reads it to
        // choose the sections layout.
        featureFlagDataSource = SSApplication.getAppComponent((Context) this).getFeatureFlagDataSource();
        showMoreViewModel = SSViewModelUtils.getViewModel(SectionsViewModel.class,
                DaggerUtils.getActivityComponent(this, ShowMoreActivityComponent.class), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more);
        ButterKnife.bind(this);
        setupActionBar(getIntent().getStringExtra("TITLE_KEY"));
        // onCreate depends on initContent having already set showMoreViewModel, because both
        // observeData and loadSections call it.
        observeData();
        // Stored in a field because showRadio hands the same URL to RadioFragment.
        showMoreUrl = getIntent().getStringExtra("SHOW_MORE_URL_KEY");
        showMoreViewModel.loadSections(showMoreUrl, true);
    }

    private void observeData() {
        showMoreViewModel.getSections().observe(this, this::handleSections);
        showMoreViewModel.getError().observe(this, this::showError);
    }

    /**
     * Chooses a screen by list size. Three sections whose first links to RADIO open showRadio, and
     * three of any other kind go to showSections. Exactly one goes to showDefaultSections, and an
     * empty list leaves the screen unchanged. Only the first element's link type is checked.
     */
    private void handleSections(List<SectionUiModel> sectionUiModels) {
        if (sectionUiModels.size() > 1){
            if (sectionUiModels.get(0).getLinkType() == LinkType.RADIO){
                showRadio();
            } else
                showSections(sectionUiModels);
        } else if (sectionUiModels.size() != 0){
            showDefaultSections();
        }
    }

    /**
     * The error value is ignored, so every error shows the same unknown_error toast.
     */
    private void showError(Object error) {
        Toast.makeText(this, showMoreViewModel.getResourceProvider().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    private void showSections(List<SectionUiModel> sectionUiModels) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment gets its sections and click listener before the transaction commits.
        // replace removes whatever fragment mainContainer held, so a later result swaps the whole
        // screen.
        SectionsFragment sectionsFragment = SectionsFragment.newInstance(null,"Show More");
        sectionsFragment.updateSections(sectionUiModels, featureFlagDataSource.isNewSectionsLayoutEnabled());
        sectionsFragment.setSectionClickListener(this);
        transaction.replace(com.welmeren.R.id.mainContainer, sectionsFragment);
        transaction.commit();
    }

    private void showRadio() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The radio fragment receives the show-more URL rather than the loaded sections.
        transaction.replace(com.welmeren.R.id.mainContainer, RadioFragment.newInstance(showMoreUrl));
        transaction.commit();
    }

    private void showDefaultSections() {
        SectionsFragment sectionsFragment = new SectionsFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.welmeren.R.id.mainContainer, sectionsFragment);
        transaction.commit();
        // Passes the view model's current sections value, which is the single-item list that led
        // here.
        sectionsFragment.showSections(showMoreViewModel.getSections().getValue());
    }

    @Override
    public Object getComponent() {
        return getShowMoreComponent();
    }

    public ShowMoreActivityComponent getShowMoreComponent() {
        return showMoreComponent;
    }
}
