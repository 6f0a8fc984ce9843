/*
 * Connects a SearchActivity to the views in its layout. The constructor looks up each required
 * view by id and stores it in a field of the activity. It also attaches debounced click listeners
 * that forward to the activity's click methods: one for the clear-history text and one for each of
 * the three suggestion texts. unbind may run only once; afterwards the activity's view fields are
 * null and the four listeners are detached.
 */
package com.welmeren.presentation.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means unbind has already run.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the three suggestion view fields
   * below serve the same purpose.
   */
  private View clearHistoryView;

  private View searchSuggestion1View;

  private View searchSuggestion2View;

  private View searchSuggestion3View;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, because that view is both cast into an
    // activity field and remembered in this binding.
    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.noSearchResults = Utils.findRequiredViewAsType(source, R.id.search_no_results_tv, "field 'noSearchResults'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearHistoryTv, "field 'clearHistoryTv' and method 'clearHistoryClick'");
    target.clearHistoryTv = Utils.castView(view, R.id.clearHistoryTv, "field 'clearHistoryTv'", TextView.class);
    clearHistoryView = view;
    // The debouncing listener drops further taps until it re-enables itself on the main thread, so
    // a quick double tap calls clearHistoryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor parameter, not the field, so this listener keeps the activity
        // reachable until unbind removes it.
        target.clearHistoryClick();
      }
    });
    target.labelPreviousSearchesTv = Utils.findRequiredViewAsType(source, R.id.labelPreviousSearchesTv, "field 'labelPreviousSearchesTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchSuggestion1 = Utils.findRequiredViewAsType(source, R.id.searchSuggestion1, "field 'searchSuggestion1'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.searchSuggestion1Tv, "field 'searchSuggestion1Tv' and method 'search1Click'");
    target.searchSuggestion1Tv = Utils.castView(view, R.id.searchSuggestion1Tv, "field 'searchSuggestion1Tv'", TextView.class);
    searchSuggestion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search1Click();
      }
    });
    target.searchSuggestion2 = Utils.findRequiredViewAsType(source, R.id.searchSuggestion2, "field 'searchSuggestion2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.searchSuggestion2Tv, "field 'searchSuggestion2Tv' and method 'search2Click'");
    target.searchSuggestion2Tv = Utils.castView(view, R.id.searchSuggestion2Tv, "field 'searchSuggestion2Tv'", TextView.class);
    searchSuggestion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search2Click();
      }
    });
    target.searchSuggestion3 = Utils.findRequiredViewAsType(source, R.id.searchSuggestion3, "field 'searchSuggestion3'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.searchSuggestion3Tv, "field 'searchSuggestion3Tv' and method 'search3Click'");
    target.searchSuggestion3Tv = Utils.castView(view, R.id.searchSuggestion3Tv, "field 'searchSuggestion3Tv'", TextView.class);
    searchSuggestion3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search3Click();
      }
    });
    target.searchSuggestionContainer = Utils.findRequiredView(source, R.id.searchSuggestionContainer, "field 'searchSuggestionContainer'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noSearchResults = null;
    target.clearHistoryTv = null;
    target.labelPreviousSearchesTv = null;
    target.progressBar = null;
    target.searchSuggestion1 = null;
    target.searchSuggestion1Tv = null;
    target.searchSuggestion2 = null;
    target.searchSuggestion2Tv = null;
    target.searchSuggestion3 = null;
    target.searchSuggestion3Tv = null;
    target.searchSuggestionContainer = null;

    // Each listener holds the activity, so detaching them stops the views from keeping it
    // reachable.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchSuggestion1View.setOnClickListener(null);
    searchSuggestion1View = null;
    searchSuggestion2View.setOnClickListener(null);
    searchSuggestion2View = null;
    searchSuggestion3View.setOnClickListener(null);
    searchSuggestion3View = null;
  }
}
