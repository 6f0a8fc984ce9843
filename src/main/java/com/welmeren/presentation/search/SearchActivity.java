/*
 * Drives a search screen: a query that arrives as an ACTION_SEARCH intent, at launch or through
 * onNewIntent, goes to the view model, and four LiveData streams from the view model drive the
 * screen. Results replace a tagged results fragment and are handed to it once that fragment's view
 * lifecycle is created. Errors remove the fragment, reload recent searches and show a no-results
 * label. Up to three recent searches fill suggestion rows, and tapping one re-submits it through
 * the toolbar SearchView. The Dagger component built in initContent supplies the view model that
 * onCreate and every later step depend on.
 */
package com.welmeren.presentation.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.presentation.base.BaseActivity;

import com.welmeren.common.SSApplication;

import com.welmeren.databinding.ActivitySearchBinding;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;

import java.util.List;

import com.welmeren.utils.CustomTypefaceSpan;

import uk.selrivik.app.R;

public class SearchActivity extends BaseActivity implements DaggerUtils.HasComponent {
    /**
     * A plain explicit intent with no action, so handleIntent ignores it until a search is
     * submitted.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    public SearchActivityViewModel viewModel;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public ActivitySearchBinding binding;
    /**
     * Built and used to inject this activity in initContent, passed to the view model lookup, and
     * returned by getComponent.
     */
    public SearchActivityComponent component;

    @Override
    public void initContent() {
        component = DaggerSearchActivityComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(this)).build();
        component.injectSearchActivity(this);
        // onCreate dereferences viewModel at once, so initContent has to run before it; the view
        // model is obtained through the component built just above.
        viewModel = SSViewModelUtils.getViewModel(SearchActivityViewModel.class, component, this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title uses the same string as the search hint, with one typeface span covering
            // every character from 0 to its length.
            SpannableString span = new SpannableString(viewModel.getResourceProvider()
                .getString(R.string.search));
            Typeface typeface = ResourcesCompat.getFont(this, R.font.secondary_font);
            span.setSpan(new CustomTypefaceSpan(typeface), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(span);
        }
        // Observers are attached before the recent searches load and before the launching intent is
        // handled, so the first search's results, loading state and errors all reach the screen.
        observeViewModel();
        viewModel.loadRecentSearches();

        // Here getIntent is the launching intent; later intents arrive through onNewIntent.
        handleIntent(getIntent());

        binding.searchNoResultsTv.setText(viewModel.getResourceProvider()
            .getString(R.string.show_more_no_results_label));

        binding.clearHistoryTv.setText(viewModel.getResourceProvider().
            getString(R.string.clear_history_label));

        binding.labelPreviousSearchesTv.setText(viewModel.getResourceProvider().
            getString(R.string.previous_searches_label));

        // Each suggestion row re-submits its own current text, so a row searches exactly what it
        // shows.
        binding.searchSuggestion1Tv.setOnClickListener(this::onFirstSuggestionClick);
        binding.searchSuggestion2Tv.setOnClickListener(this::onSecondSuggestionClick);
        binding.searchSuggestion3Tv.setOnClickListener(this::onThirdSuggestionClick);
        binding.clearHistoryTv.setOnClickListener(this::onClearHistoryClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_search, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Expanding the action view opens the search field as soon as the menu exists, without
        // waiting for a tap.
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(viewModel.getResourceProvider().getString(R.string.search));
        // With the searchable info for this component, a submitted query is sent as an
        // ACTION_SEARCH intent carrying SearchManager.QUERY, which is the form handleIntent reads.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest search instead of the launching
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // Any other action, including the plain intent from createIntent, is ignored. The
        // no-results label is hidden before searching so that an earlier failure does not linger
        // while the new query runs.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // getStringExtra returns null when the extra is absent, and that null is passed
            // straight to the view model.
            String query = intent.getStringExtra(SearchManager.QUERY);
            binding.searchNoResultsTv.setVisibility(View.GONE);

            viewModel.search(query);
        }
    }

    private void onFirstSuggestionClick(View view) {
        submitQuery(binding.searchSuggestion1Tv.getText());
    }

    private void onSecondSuggestionClick(View view) {
        submitQuery(binding.searchSuggestion2Tv.getText());
    }

    private void onThirdSuggestionClick(View view) {
        submitQuery(binding.searchSuggestion3Tv.getText());
    }

    private void onClearHistoryClick(View view) {
        viewModel.clearSearchHistory();
    }

    /**
     * Errors are shown as "no results". The recent searches come back and the fragment is removed so
     * stale results do not stay beside the message.
     */
    private void onLoadError(Object error) {
        viewModel.loadRecentSearches();
        removeSearchFragment();
        binding.searchNoResultsTv.setVisibility(View.VISIBLE);
    }

    public final void removeSearchFragment() {
        Fragment previousFragment =
            getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG");
        if (previousFragment != null) {
            FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(previousFragment);
            // commit schedules the removal instead of performing it immediately.
            fragmentTransaction.commit();
        }
    }

    private void setLoadingVisibility(Boolean loading) {
        binding.progressBarInclude.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void observeViewModel() {
        // All four observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed and get the latest value when they become active.
        viewModel.getSearchResults().observe(this, this::showResultsFragment);
        viewModel.getLoading().observe(this, this::setLoadingVisibility);
        viewModel.getErrorLiveData().observe(this, this::onLoadError);
        viewModel.getRecentSearches().observe(this, this::showSuggestions);
    }

    public final void showSuggestions(List<String> results) {
        // An empty list clears and hides all three rows and their container, so the
        // previous-searches section disappears entirely.
        if (results.isEmpty()) {
            binding.searchSuggestion1Tv.setText("");
            binding.searchSuggestion1.setVisibility(View.GONE);
            binding.searchSuggestion2Tv.setText("");
            binding.searchSuggestion2.setVisibility(View.GONE);
            binding.searchSuggestion3Tv.setText("");
            binding.searchSuggestion3.setVisibility(View.GONE);
            binding.searchSuggestionContainer.setVisibility(View.GONE);

        } else {
            binding.searchSuggestionContainer.setVisibility(View.VISIBLE);
            int index = 0;

            // Positions 0 to 2 map to the three rows and later entries fall through to default, so
            // a list of five shows its first three and drops the last two.
            for (String suggestion : results) {
                switch (index) {
                    case 0:
                        binding.searchSuggestion1Tv.setText(suggestion);
                        binding.searchSuggestion1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        binding.searchSuggestion2Tv.setText(suggestion);
                        binding.searchSuggestion2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.searchSuggestion3Tv.setText(suggestion);
                        binding.searchSuggestion3.setVisibility(View.VISIBLE);
                        break;
                    default:
                }
                index++;
            }
        }
    }

    public final void showResultsFragment(List results) {
        // Suggestions are hidden while results show; the reload of recent searches in onLoadError
        // can bring them back.
        binding.searchSuggestionContainer.setVisibility(View.GONE);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Create fragment with search results.
        SearchResultsFragment resultsFragment = new SearchResultsFragment();
        // replace drops whatever was in the container, and the tag lets removeSearchFragment find
        // this fragment later; each results emission builds a new fragment.
        fragmentTransaction.replace(R.id.fragment_container, resultsFragment, "SEARCH_FRAGMENT_TAG");
        fragmentTransaction.commit();
        // The results cannot be rendered until the fragment has a view, so they are delivered
        // through its view lifecycle owner, which is emitted only once the committed transaction
        // creates that view.
        resultsFragment.getViewLifecycleOwnerLiveData()
            .observe(this,
                owner -> observeFragmentLifecycle(resultsFragment, results, owner));
    }

    public final void submitQuery(CharSequence query) {
        // searchMenuItem and searchView exist only after onCreateOptionsMenu, so this must not run
        // before the menu is built; passing true to setQuery submits the text as well as filling
        // the field.
        searchMenuItem.expandActionView();
        searchView.setQuery(query, true);
    }

    /**
     * Passes the results to the search results fragment once its
     * view lifecycle reaches onCreate.
     *
     * @param searchResultsFragment search results fragment created
     * @param owner                 The fragment's view lifecycle owner, may be null
     * @param results               Search results to be set on the fragment
     */
    private void observeFragmentLifecycle(SearchResultsFragment searchResultsFragment,
                                          List results, LifecycleOwner owner) {
        // The view lifecycle LiveData emits null when the fragment's view is destroyed, and there
        // is nothing to render then.
        if (owner == null) {
            return;
        }

        // An observer added to a lifecycle that is already created still receives onCreate, so the
        // results render even if the view was created before this line runs.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                searchResultsFragment.renderSections(results);
            }
        });
    }

    @Override
    public SearchActivityComponent getComponent() {
        // Null until initContent has run.
        return component;
    }
}
