/*
 * Manages a playback heartbeat session against an HTTP API. init builds a Retrofit client for the
 * given base URL. startSession opens a session for the stored user and keeps the returned id in
 * mSessionId, and stopSession closes that session and clears the id once the server confirms.
 * updateSession reports a position for whichever id it is given. init must run with a non-empty
 * URL first: until then mDataSource is null, and each call returns a placeholder stream without
 * touching the network. Every request sends the same API key string resource.
 */
package com.welmeren.common.data.repositories;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.HeartBeatDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import timber.log.Timber;

public class HeartBeatRepository {
    public static final String TAG = HeartBeatRepository.class.getSimpleName();
    public final Retrofit.Builder mRetrofitBuilder;
    public final SharedPrefDataSource mSharedPrefDataSource;
    public final ResourceProvider resourceProvider;
    /**
     * Stays null until init receives a non-empty URL, and each public call checks it before making
     * a request.
     */
    public HeartBeatDataSource mDataSource;
    /**
     * An empty string means no open session. startSession sets it on success, and only a
     * successful stopSession clears it.
     */
    public String mSessionId = "";

    public HeartBeatRepository(final Retrofit.Builder retrofitBuilder,
                               final SharedPrefDataSource sharedPrefDataSource,
                               final ResourceProvider resourceProvider) {
        this.mRetrofitBuilder = retrofitBuilder;
        this.mSharedPrefDataSource = sharedPrefDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Init the repository with the HeartBeat API end point.
     *
     * @param heartBeatApiUrl The HeartBeat API URL string.
     */
    public void init(final String heartBeatApiUrl) {
        // A null or empty URL leaves mDataSource as it was, so a later empty call keeps any client
        // built before.
        if (!TextUtils.isEmpty(heartBeatApiUrl)) {
            final Retrofit retrofit = mRetrofitBuilder
                .baseUrl(heartBeatApiUrl)
                .build();
            mDataSource = retrofit.create(HeartBeatDataSource.class);
        }
    }

    /**
     * Start a HeartBeat session and remember its session id.
     *
     * @param contentId    The video content ID
     * @param platform     The platform info
     * @param deviceOsType The Device OS info
     */
    public Single<String> startSession(final String contentId,
                                       final String platform,
                                       final String deviceOsType,
                                       final long startPosition) {
        // Single.never neither emits nor errors, so a subscriber waits forever instead of
        // receiving a failure. The same happens when no user id is stored.
        if (mDataSource == null) {
            Timber.tag(TAG).i("Unable to start HeartBeat session. Have you called init()?");
            return Single.never();
        }
        if (TextUtils.isEmpty(mSharedPrefDataSource.getUserId())) {
            return Single.never();
        }

         // The session id is stored by setSessionId before subscribers receive it, so a
         // stopSession issued after success finds it. No subscribeOn is applied here, unlike
         // stopSession.
         return mDataSource.getSession(
            mSharedPrefDataSource.getUserId(),
            resourceProvider.getString(R.string.heartbeat_api_key),
            contentId,
            platform,
            deviceOsType,
            startPosition
        ).map(
            response -> response.getResponse().getSessionId()
        ).doOnSuccess(this::setSessionId);
    }

    @SuppressLint("CheckResult")
    public Single<Boolean> stopSession() {
        // A missing client and a missing session both emit TRUE, so "nothing to stop" counts as
        // stopped.
        if (mDataSource == null) {
            Timber.tag(TAG).i("Unable to stop HeartBeat session. Have you called init()?");
            return Single.just(Boolean.TRUE);
        }
        if (TextUtils.isEmpty(mSessionId)) {
            Timber.tag(TAG).i("Unable to stop HeartBeat session, the session id is empty.");
            return Single.just(Boolean.TRUE);
        }

        // doOnSuccess clears mSessionId only when the call succeeds. doOnError logs while the id
        // is still set, so a failed stop leaves it available for a retry.
        return mDataSource.stopSession(resourceProvider.getString(R.string.heartbeat_api_key), mSessionId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(this::onSessionStopped)
                .doOnError(this::onStopSessionError)
                .map(apiResponse -> Boolean.TRUE)
                .onErrorReturn(t -> {
                    // Turns any failure, once logged above, into FALSE, so callers see a value
                    // rather than the error.
                    return Boolean.FALSE;
                });
    }

    private void setSessionId(final String sessionId) throws Exception {
        this.mSessionId = sessionId;
    }

    private void onSessionStopped(final APIResponse response) throws Exception {
        Timber.d("Session stopped: " + mSessionId);
        mSessionId = "";
    }

    private void onStopSessionError(final Throwable err) throws Exception {
        Timber.d("Failed to stop session " + mSessionId);
        err.printStackTrace();
    }

    /**
     * Uses the id passed in, not mSessionId. When uninitialised, it returns Observable.empty,
     * which completes without emitting anything.
     */
    public Observable<APIResponse<Object>> updateSession(final String sessionId,
                                                         final long updatePosition) {
        if (mDataSource == null) {
            Timber.tag(TAG).i("Unable to update HeartBeat session. Have you called init()?");
            return Observable.empty();
        }
        return mDataSource.updateSession(resourceProvider.getString(R.string.heartbeat_api_key), sessionId,
            updatePosition);
    }
}
