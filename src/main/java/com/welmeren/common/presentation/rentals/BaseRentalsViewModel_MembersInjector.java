/*
 * Static helper that assigns the given SeriesRepository, null included, to a
 * BaseRentalsViewModel's seriesRepository field.
 */
package com.welmeren.common.presentation.rentals;

import com.welmeren.common.data.repositories.SeriesRepository;

public final class BaseRentalsViewModel_MembersInjector {
  public static void injectSeriesRepository(BaseRentalsViewModel instance,
      SeriesRepository seriesRepository) {
    instance.seriesRepository = seriesRepository;
  }
}
