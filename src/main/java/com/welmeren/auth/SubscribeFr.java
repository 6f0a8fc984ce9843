/*
 * Shows the subscription plan picker of the auth flow as a ViewPager2 of plans, with period tabs
 * when there is more than one period. Once the view exists, an activity lifecycle observer fetches
 * the NewAuthViewModel scoped to the parent fragment. It builds a PlanPagerAdapter whose callbacks
 * forward step changes, skips and plan choices to the view model, and subscribes to product
 * updates to toggle the adapter's empty state. Two posted layout passes then place the pager under
 * the header and size the adapter's placeholder to the disclaimer before the pager is shown.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.welmeren.databinding.SubscribeFrLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

public class SubscribeFr extends Fragment {

  private static final String SHOW_UPSELL_KEY = "SHOW_UPSELL_KEY";

  /**
   * The flag is stored in the arguments bundle, which the framework restores when the fragment is
   * recreated.
   */
  public static Fragment newInstance(boolean showUpsell) {
    Fragment fragment = new SubscribeFr();
    Bundle arguments = new Bundle();
    arguments.putBoolean(SHOW_UPSELL_KEY, showUpsell);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Holds the product subscription. clear in onDestroyView drops it and keeps the container usable
   * for the next view; dispose in onDestroy ends the container for good.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();

  public SubscribeFrLayoutBinding binding;
  public boolean showUpsell;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults to false when the key is absent. Relies on the fragment having arguments, as
    // newInstance always sets them.
    showUpsell = getArguments().getBoolean(SHOW_UPSELL_KEY, false);
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    binding = SubscribeFrLayoutBinding.inflate(LayoutInflater.from(getContext()), container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    disposables.clear();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ComponentActivity activity = getActivity();
    if (activity != null) {
      activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
          owner.getLifecycle().removeObserver(this);
          NewAuthViewModel viewModel =
                  new ViewModelProvider(SubscribeFr.this.getParentFragment()).get(NewAuthViewModel.class);
          // Keeps up to five pages on each side of the current one alive, so nearby plans are not
          // rebuilt while swiping.
          binding.plansViewPager.setOffscreenPageLimit(5);

          PlanPagerAdapter pagerAdapter =
            new PlanPagerAdapter(
              viewModel.resourceProvider,
              new ArrayList<>(viewModel.filterAvailablePlans(viewModel.subscriptionStore.getNewSubscriptions()).values()),
              /* showUpsell = */ showUpsell,
              false,
              Glide.with(SubscribeFr.this),
              new PlanPagerAdapter.Callbacks() {
                @Override
                public void onStepSelected(@NonNull NewAuthViewModel.AuthStep step) {
                  viewModel.stepSubject.onNext(step);
                }

                @Override
                public void onSkipPurchase() {
                  viewModel.skipPurchaseFlow();
                }

                @Override
                public void onPlanSelected(@NonNull NewSubscriptionUiModel subscriptionUiModel) {
                  viewModel.setPurchaseSelection(subscriptionUiModel);
                }
              });


          binding.plansViewPager.setAdapter(pagerAdapter);
          // Each product emission sets the adapter's empty state from whether the emitted
          // collection is empty.
          disposables.add(
            viewModel.subscriptionStore.observeProducts()
              .subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(skipEnabled -> pagerAdapter.setEmptyState(skipEnabled.isEmpty()))
          );

          // Tabs appear only for two or more period keys. Each label is its key with the first
          // letter upper-cased, so "monthly" becomes "Monthly".
          List<String> sectionKeys = new ArrayList<>(viewModel.subscriptionStore.getNewSubscriptions().getPeriods().keySet());
          if (sectionKeys.size() > 1) {
            binding.plansScreenTabs.setVisibility(View.VISIBLE);
            new TabLayoutMediator(binding.plansScreenTabs, binding.plansViewPager, (tab, position) -> {
              String title = sectionKeys.get(position);
              tab.setText(title.substring(0, 1).toUpperCase() + title.substring(1));
            }).attach();
          } else {
            binding.plansScreenTabs.setVisibility(View.GONE);
          }


          // Place the pager just below the tabs, or below the title when there are no tabs
          binding.plansViewPager.post(() -> {
            View headerSection =
              binding.plansScreenTabs.getVisibility() == View.VISIBLE ? binding.plansScreenTabs : binding.plansScreenTitle;
            // Posted so that bottoms and measured heights come from a finished layout. The margin
            // is the header's bottom plus the large spacing minus the content panel's height: a
            // bottom of 300px, a spacing of 24px and a panel of 100px give 224px.
            int newTopMargin = headerSection.getBottom()
              + getResources().getDimensionPixelSize(R.dimen.spacing_large)
              - binding.contentPanel.getMeasuredHeight();
            ((CoordinatorLayout.LayoutParams) binding.plansViewPager.getLayoutParams()).topMargin = newTopMargin;
          });

          binding.plansScreenTitle.setText(viewModel.resourceProvider.getString(R.string.pick_your_pack));
          binding.plansDisclaimer.setText(viewModel.subscriptionStore.getNewSubscriptions().getInitialIapDisclaimer());
          // Also posted so the disclaimer has been measured. The adapter gets that height as its
          // placeholder, and only then is the pager made visible and redrawn.
          binding.plansDisclaimer.post(() -> {
            if (binding.plansViewPager.getAdapter() != null) {
              ((PlanPagerAdapter) binding.plansViewPager.getAdapter()).setPlaceholderHeight(binding.plansDisclaimer.getMeasuredHeight());
              binding.plansViewPager.setVisibility(View.VISIBLE);
              binding.plansViewPager.getAdapter().notifyDataSetChanged();
            }
          });
        }
      });
    }
  }
}
