/*
 * Loads the user's resume-play videos for a region and a package list, maps them to UI models, and
 * republishes each result through resumePlaySubject for other observers. A failed request or
 * mapping yields an empty list instead of an error, and that empty list is published too.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.ResumePlayUiModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ResumePlayRepository {
    /**
     * Starts with an empty list, and as a BehaviorSubject it hands the latest list to each new
     * subscriber.
     */
    public BehaviorSubject<List<ResumePlayUiModel>> resumePlaySubject =
        BehaviorSubject.createDefault(new ArrayList<>());
    public APIDataSource apiDataSource;
    public final String userId;

    public ResumePlayRepository(APIDataSource apiDataSource, final String userId) {
        this.apiDataSource = apiDataSource;
        this.userId = userId;
    }

    public Observable<List<ResumePlayUiModel>> fetchResumePlayItems(final String region,
                                                                    List<String> availablePackages) {
        final Observable<ResumePlayResponse> responseObservable =
            apiDataSource.getResumePlayItems(
                userId,
                region,
                TextUtils.join("%2C", availablePackages)
            ).subscribeOn(Schedulers.io());

        return responseObservable.map(response ->
            SSMapper.toResumePlayUiModels(response.getVideos()))
            .onErrorReturnItem(new ArrayList<>())
            .doOnNext(this::publishResumePlayItems);
    }

    private void publishResumePlayItems(final List<ResumePlayUiModel> resumePlayUiModels)
        throws Exception {
        resumePlaySubject.onNext(resumePlayUiModels);
    }
}
