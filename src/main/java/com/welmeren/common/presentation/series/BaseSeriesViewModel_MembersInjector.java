/*
 * Static setters that assign an account data source, series repository, show repository or
 * watchlist data source to the matching field of a BaseSeriesViewModel, without a null check. Only
 * seriesRepository is declared in BaseSeriesViewModel itself, so the other three fields are
 * inherited from the classes it extends.
 */
package com.welmeren.common.presentation.series;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;

public final class BaseSeriesViewModel_MembersInjector {
  public static void injectAccountDataSource(BaseSeriesViewModel instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectSeriesRepository(BaseSeriesViewModel instance,
      SeriesRepository seriesRepository) {
    instance.seriesRepository = seriesRepository;
  }

  public static void injectShowRepository(BaseSeriesViewModel instance,
      ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }

  public static void injectWatchlistDataSource(BaseSeriesViewModel instance,
      WatchlistDataSource watchlistDataSource) {
    instance.watchlistDataSource = watchlistDataSource;
  }
}
