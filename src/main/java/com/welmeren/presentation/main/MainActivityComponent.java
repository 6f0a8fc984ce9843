package com.welmeren.presentation.main;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.presentation.player.ExoPlayerActivityComponent;
import com.welmeren.presentation.rentals.RentalsViewModel;
import com.welmeren.presentation.watchlist.WatchlistViewModel;

/**
 * Injection targets for the main screen. The live, show, sections and competitions targets are
 * inherited from SSMobileActivityComponent rather than declared here; the player's from
 * ExoPlayerActivityComponent, for the live tab's inline player.
 */
public interface MainActivityComponent extends SSMobileActivityComponent, ExoPlayerActivityComponent {
    void injectMyVideos(MyVideosViewModel myVideosViewModel);
    void injectDownloads(DownloadsViewModel viewModel);
    void injectWatchlist(WatchlistViewModel watchlistViewModel);
    void injectRentals(RentalsViewModel rentalsViewModel);
    void injectMain(MainViewModel viewModel);
    void injectTVGuide(TVGuideViewModel tvGuideViewModel);
    void injectMainActivity(MainActivity mainActivity);
    void inject(com.welmeren.presentation.live.LiveViewModel liveViewModel);
    void inject(com.welmeren.presentation.downloads.DownloadShowViewHolder downloadShowViewHolder);

}
