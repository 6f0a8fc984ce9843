/*
 * Loads the TV guide for a chosen day and publishes it as EPG data. loadEpg appends the formatted
 * date plus a UTC offset suffix to the base URL as one encoded path segment and fetches sections.
 * Each section then becomes a channel row with its tiles as events. The result lands in epgData on
 * the main thread, while failures go to the inherited error handler. Repositories must be injected
 * before loadEpg is called.
 */
package com.welmeren.presentation.main.tvguide;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.rentals.RentalStatus;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.main.tvguide.components.data.EPGDataImpl;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import com.welmeren.presentation.main.tvguide.models.EPGRow;
import com.welmeren.presentation.main.tvguide.models.EPGTile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TVGuideViewModel extends BaseViewModel implements SSViewModelFactory.Injectable {

    public SectionsRepository sectionsRepository;
    public StartUpRepository startUpRepository;
    public MutableLiveData<EPGDataImpl> epgData = new MutableLiveData<>();

    /**
     * The cast is unconditional, so any component other than MainActivityComponent throws a
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent activityComponent) {
            ((MainActivityComponent)activityComponent).injectTVGuide(this);
    }

    /**
     * Declared to throw so it can serve as the RxJava map function, whose apply method may throw
     * Exception.
     */
    private EPGDataImpl buildEpgData(HomeUiModel homeUiModel) throws Exception {
        return toEpgData(homeUiModel.getSections());
    }

    /**
     * One channel per section, with its tiles converted to events using account and feature-flag
     * state. The LinkedHashMap keeps section order. A section mapping to an equal channel key
     * replaces the earlier events, and an empty list gives empty data.
     */
    public final EPGDataImpl toEpgData(List<SectionUiModel> list) {
        LinkedHashMap<EPGChannel, List<EPGEvent>> linkedHashMap = new LinkedHashMap<>();

        for (SectionUiModel sectionUiModel : list) {
            linkedHashMap.put(EPGRow.fromSection(sectionUiModel),
                    EPGTile.fromTileItems(sectionUiModel.getTiles(), getAccountDataSource(), getFeatureFlagDataSource()));
        }

        return new EPGDataImpl(linkedHashMap);
    }

    /**
     * A tile is rented while its rental has not expired.
     */
    public boolean isRented(TileItemUiModel tile) {
        // A null rental status counts as not rented, and so does EXPIRED. Any other status counts
        // as rented.
        return tile.rentalStatus != null && tile.rentalStatus != RentalStatus.EXPIRED;
    }

    public MutableLiveData<EPGDataImpl> getEpgData() {
        return epgData;
    }

    public void loadEpg(String url, DateTime dateTime) {
        // Produces a four-digit year, two-digit month and two-digit day joined by hyphens, in the
        // zone carried by dateTime.
        String epgDate = DateTimeFormat.forPattern("YYYY-MM-dd").print(dateTime);
        String encodedUrl = epgDate.concat(getUtcOffsetSuffix());

        // The date and suffix are appended to the URL as one encoded path segment
        try {
            // Encoding escapes characters such as '/', ':' and '+' so the date and suffix stay a
            // single path segment. If encoding throws, the raw string is used.
            encodedUrl = URLEncoder.encode(encodedUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

      // appendEncodedPath takes the text as already encoded, so it is not escaped a second time.
      String urlWithQueryParam = Uri.parse(url)
                .buildUpon()
                .appendEncodedPath(encodedUrl)
                .build()
                .toString();

        // setValue must run on the main thread, hence observeOn before subscribe. Each call adds a
        // new subscription, and an earlier load still in flight is not cancelled.
        addDisposable(sectionsRepository.getSectionsFor(urlWithQueryParam)
          .map(this::buildEpgData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(epgData::setValue, this::handleError));
    }

}
