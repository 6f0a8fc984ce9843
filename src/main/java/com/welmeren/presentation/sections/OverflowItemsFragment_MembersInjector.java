/*
 * Static setters that assign the resource provider and the feature flag source straight into
 * OverflowItemsFragment fields. DaggerSectionsComponent calls both after null-checking each value.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.utils.ResourceProvider;

public final class OverflowItemsFragment_MembersInjector {
  public static void injectResourceProvider(OverflowItemsFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectFeatureFlagDataSource(OverflowItemsFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }
}
