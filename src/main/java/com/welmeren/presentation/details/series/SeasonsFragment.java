package com.welmeren.presentation.details.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.sections.SectionsFragment;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

/**
 * Shows one tab per series section; picking a tab hands only that section to the child sections
 * fragment.
 */
public class SeasonsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private SectionsFragment sectionsFragment;

    /**
     * Filled by copySections. A tab's index is used to look up a section here, so entries must
     * stay in tab order.
     */
    private List<SectionUiModel> sections = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private String sectionTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return bindViews(inflater.inflate(R.layout.fragment_seasons, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.addOnTabSelectedListener(this);

        // The child fragment is only looked up here. setSeries and setTitle must run after this,
        // or sectionsFragment is still null and they throw NullPointerException.
        sectionsFragment = (SectionsFragment) getChildFragmentManager().findFragmentById(com.welmeren.R.id.tileRowsFragment);
    }

    /**
     * Kept and applied as the header title on every tab selection, so it must be set before a tab
     * can be selected.
     */
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Needs onViewCreated to have run first. tabTitles is rebuilt from scratch on each call, in
     * getSeasonsList() order. A series with no sections leaves no tabs.
     */
    public void setSeries(SeriesUiModel seriesUiModel) {
        sectionsFragment.setSeries(seriesUiModel);
        tabTitles.clear();
        sections.clear();
        copySections(seriesUiModel.getSeasonsList());
        for (SectionUiModel eachSection : seriesUiModel.getSeasonsList()) {
            tabTitles.add(eachSection.getTitle());
        }
        rebuildTabs();
    }

    public void setTitle(String title) {
        sectionsFragment.setAnalyticsOrigin(title);
    }

    /**
     * Rebuilds each section through the builder from its id, display type, tiles and image. The
     * title is not passed on, because tab labels come from tabTitles.
     */
    private void copySections(List<SectionUiModel> sectionsList) {
        for (SectionUiModel eachSection : sectionsList) {
            sections.add(SectionUiModel.builder()
                    .id(eachSection.getId())
                    .displayType(eachSection.getDisplayType())
                    .tiles(eachSection.getTiles())
                    .image(eachSection.getImage())
                    .build());
        }
    }


    /**
     * Tabs are added in tabTitles order, so tab N carries the title at tabTitles index N.
     */
    private void rebuildTabs() {
        tabLayout.removeAllTabs();
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
    }

    // Tab selected: shows only the section belonging to that tab
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // A one-element list, so the sections fragment shows only the chosen section.
        List<SectionUiModel> sUiModelList = new ArrayList<>();

        // Throws IndexOutOfBoundsException if this value is outside the bounds of sections.
        sUiModelList.add(sections.get(tab.getPosition()));

        // Read from resources on every selection and passed as the flag argument of updateSections.
        boolean isEpisodeNumEnabled = getResources().getBoolean(R.bool.is_episode_number_enabled);

        // The header is set before the sections are handed over.
        sectionsFragment.setHeaderTitle(sectionTitle);
        sectionsFragment.updateSections(sUiModelList, isEpisodeNumEnabled);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
