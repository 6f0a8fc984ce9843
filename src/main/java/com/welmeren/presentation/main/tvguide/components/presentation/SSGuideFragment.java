/*
 * Shows a day-by-day programme guide, with a row of date tabs above an EPG grid; subclasses supply
 * the layouts, time zone, tab titles, error texts and click handling. onAttach caches the two
 * layout resources and onCreateView inflates them into their containers. Once the host activity is
 * created, the tabs are built and the listeners attached. Selecting a tab passes its stored
 * DateTime to showDate, which hides the grid behind a progress bar until showEpgData delivers
 * data. The tabsInitialized and tabsPending flags, set by populateTabs, decide when a selection
 * loads data and make the default tab get selected once after a rebuild.
 */
package com.welmeren.presentation.main.tvguide.components.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;

import uk.selrivik.app.R;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

public abstract class SSGuideFragment extends Fragment implements TabLayout.OnTabSelectedListener {
   public EPGView epgView;
   public TabLayout tabLayout;
   public SwipeRefreshLayout swipeRefresh;
   public View errorPlaceholder;
   public View progressBar;
   public TextView errorTitleView;
   public TextView errorSubtitleView;

   /**
    * True from populateTabs until a tab dated within today is selected; while it is true,
    * onTabSelected does not call selectDate.
    */
   public boolean tabsInitialized;
   /**
    * Set at the end of populateTabs and consumed by the next showDate, which then schedules one
    * selection of the default tab.
    */
   public boolean tabsPending;
   /**
    * Cached in onAttach from the subclass getters, so both values are ready when onCreateView
    * reads them later in the lifecycle.
    */
   public int tabLayoutRes;
   public int epgLayoutRes;

   public abstract DateTimeZone getTimeZone();

   public abstract int getTabLayoutRes();

   public abstract int getEpgLayoutRes();

   public abstract int getTabCount();

   public abstract String getTabTitle(int position);

   public abstract String getErrorTitle();

   public abstract String getErrorSubtitle();

   public abstract String getResetButtonText();

   public abstract void onProgramClick(EPGChannel channel, EPGEvent program);

   public abstract void onFutureProgramClick(EPGChannel channel, EPGEvent program);

   public abstract void onPastProgramClick(EPGChannel channel, EPGEvent program);

   public abstract void onProgramLongClick(EPGChannel channel, EPGEvent program);

   /**
    * Position of the tab shown by default; populateTabs also adds this many past days, so with 2
    * the tabs start two days ago and position 2 is today.
    */
   public int getDefaultTabIndex() {
      return 0;
   }

   public void selectDate(DateTime dateTime) {
      showDate(dateTime);
   }

   public void showError() {
      errorPlaceholder.setVisibility(View.VISIBLE);
   }

   public void hideError() {
      errorPlaceholder.setVisibility(View.GONE);
   }

   public void showProgress() {
      progressBar.setVisibility(View.VISIBLE);
   }

   public void hideProgress() {
      progressBar.setVisibility(View.GONE);
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      DateTime date = ((DateTime) tab.getTag())
         .withZone(getTimeZone());
      // Half-open span from the start of today in the guide's zone to the next start of day, so a
      // tab dated today at any hour matches and tomorrow's midnight does not.
      Interval today = new Interval(DateTime.now().withZone(getTimeZone()).withTimeAtStartOfDay(), Days.ONE);
      // while the tabs are being rebuilt, selections load no data; reaching today's tab ends that phase
      if (!tabsInitialized) {
         selectDate(date);
      }
      if (today.contains(date)) {
         tabsInitialized = false;
      }
      // Finds the TextView that populateTabs gave the id text1; bold marks the selected tab, and
      // onTabUnselected restores normal weight.
      TextView tabName = tab.view.findViewById(android.R.id.text1);
      tabName.setTypeface(Typeface.create(tabName.getTypeface(), Typeface.BOLD));
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      TextView tabName = tab.view.findViewById(android.R.id.text1);
      tabName.setTypeface(Typeface.create(tabName.getTypeface(), Typeface.NORMAL));
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_tvguide, container, false);
      progressBar = view.findViewById(R.id.progressbar);

      errorPlaceholder = view.findViewById(R.id.error_placeholder);
      errorTitleView = errorPlaceholder.findViewById(R.id.tv_error_title);
      errorSubtitleView = errorPlaceholder.findViewById(R.id.tv_error_subtitle);

      swipeRefresh = view.findViewById(R.id.swiperefresh);
      // The pull-to-refresh gesture is disabled, and nothing in this class enables it again.
      swipeRefresh.setEnabled(false);

      FrameLayout tabContainer = view.findViewById(R.id.tabs_container);
      FrameLayout epgContainer = view.findViewById(R.id.epg_container);

      // Inflating with attachToRoot true returns the container rather than the inflated view, so
      // the TabLayout is read as the container's first child; the subclass layout's root must be a
      // TabLayout and the container must start empty.
      FrameLayout tabLayoutContainer = (FrameLayout) inflater.inflate(tabLayoutRes, tabContainer, true);
      tabLayout = (TabLayout) tabLayoutContainer.getChildAt(0);
      // Same pattern: the EPG layout's root must be an EPGView.
      FrameLayout epgLayoutContainer = (FrameLayout) inflater.inflate(epgLayoutRes, epgContainer, true);
      epgView = (EPGView) epgLayoutContainer.getChildAt(0);

      return view;
   }

   public final void showDate(DateTime dateTime) {
      // perform an action before epg is drawn after a new date is selected.
      // do it only once, until the tabs are populated again
      if (tabsPending) {
         tabsPending = false;
         // The listener removes itself on its first call, so the default tab is selected only
         // once, just before the next frame; returning true lets that frame draw.
         tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
               tabLayout.getViewTreeObserver()
                  .removeOnPreDrawListener(this);
               tabLayout.getTabAt(getDefaultTabIndex()).select();
               return true;
            }
         });
      }

      // The grid is cleared and kept invisible, with the progress bar shown, until showEpgData
      // supplies data for the new date; INVISIBLE rather than GONE keeps its layout size.
      epgView.reset();
      showProgress();
      epgView.setVisibility(View.INVISIBLE);
      epgView.setDateTime(dateTime);
   }

   /**
    * Completes what showDate starts: it loads the data, redraws, then swaps the progress bar for
    * the grid.
    */
   public void showEpgData(EPGData epgData) {
      epgView.setEPGData(epgData);
      epgView.redraw(true);
      hideProgress();
      epgView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onDestroyView() {
      // Releases the grid's resources before the base class tears down the view hierarchy.
      epgView.release();
      super.onDestroyView();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      tabLayoutRes = getTabLayoutRes();
      epgLayoutRes = getEpgLayoutRes();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Updates run only while the fragment is started and are stopped again in onStop.
      epgView.startUpdates();
   }

   @Override
   public void onStop() {
      super.onStop();
      epgView.stopUpdates();
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentActivity fragmentActivity = getActivity();
      if (fragmentActivity != null) {
         // An observer added to a lifecycle already past CREATED still receives onCreate at once,
         // and this one removes itself, so the setup runs exactly once for each onViewCreated
         // call.
         fragmentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
               owner.getLifecycle().removeObserver(this);
               errorTitleView.setText(getErrorTitle());
               errorSubtitleView.setText(getErrorSubtitle());
               epgView.setResetButtonText(getResetButtonText());
               // The tabs are built before this fragment is registered as their listener, so
               // TabLayout's automatic selection of the first added tab reaches no listener on
               // this first build.
               populateTabs(getTabCount());
               tabLayout.addOnTabSelectedListener(SSGuideFragment.this);
               epgView.setEPGClickListener(new EPGClickListener() {
                  @Override
                  public void onProgramClicked(int chIndex, EPGChannel channel, int livePositionIndex, EPGEvent program) {
                     if (channel == null) {
                        return;
                     }

                     if (program == null) {
                        return;
                     }

                     // Each click with both a channel and a program goes to exactly one handler,
                     // checked in order: past, then future, then current.
                     if (epgView.isPastProgram(program)) {
                        onPastProgramClick(channel, program);
                     } else if (epgView.isFutureProgram(program)) {
                        onFutureProgramClick(channel, program);
                     } else {
                        onProgramClick(channel, program);
                     }
                  }

                  @Override
                  public void onProgramLongClicked(int chIndex, EPGChannel channel, EPGEvent program) {
                     if (channel == null) {
                        return;
                     }

                     if (program == null) {
                        return;
                     }

                     onProgramLongClick(channel, program);
                  }

                  @Override
                  public void onResetButtonClicked() {
                     // On the default tab the grid is only redrawn in place; otherwise selecting
                     // the default tab goes through onTabSelected.
                     if (tabLayout.getSelectedTabPosition() == getDefaultTabIndex()) {
                        epgView.redraw(true);
                     } else {
                        tabLayout.getTabAt(getDefaultTabIndex()).select();
                     }
                  }
               });
            }
         });
      }
   }

   public void populateTabs(int tabCount) {
      tabsInitialized = true;
      tabLayout.removeAllTabs();
      Map<String, DateTime> tabs = new LinkedHashMap<>();
      // Always zero or negative: the absolute default index, negated, so a default index of 3
      // starts the loop at -3 and adds three past days to tabCount.
      int offset = Math.min(0, Math.abs(getDefaultTabIndex()) * -1);
      for (int i = offset; i < tabCount; i++) {
         String template;
         // Yesterday, today and tomorrow use the subclass titles as given; other days use the
         // pattern as a Joda format, giving a short weekday name and the day of month.
         if (i >= -1 && i <= 1) {
            template = getTabTitle(i);
         } else {
            template = "EE d";
         }
         // Each date keeps the current time of day and is shifted by whole days in the guide's
         // zone.
         DateTime date = DateTime.now().withZone(getTimeZone());

         if (i >= 0) {
            date = date.plusDays(i);
         } else {
            date = date.minusDays(Math.abs(i));
         }

         String finalName = template;
         if (i > 1 || i < -1) {
            finalName = date.toString(finalName);
         }
         // LinkedHashMap keeps the loop order; a repeated title replaces the stored date but keeps
         // its first position, leaving a single tab for both days.
         tabs.put(finalName, date);
      }

      for (String tabTitle : tabs.keySet()) {
         DateTime date = tabs.get(tabTitle);
         TextView v = new TextView(getContext());
         // The id text1 is what onTabSelected and onTabUnselected look up to change the weight.
         v.setId(android.R.id.text1);
         v.setGravity(Gravity.CENTER);
         v.setAllCaps(true);
         v.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.epg_tab_color));
         TabLayout.Tab tab = tabLayout.newTab()
            .setCustomView(v)
            .setIcon(null)
            .setText(tabTitle);
         // The tag carries the tab's DateTime, which onTabSelected casts back and passes to
         // selectDate.
         tab.setTag(date);
         tabLayout.addTab(tab);
      }
      tabsPending = true;
   }
}
