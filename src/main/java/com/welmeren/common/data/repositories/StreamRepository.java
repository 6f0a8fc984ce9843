/*
 * Builds what the player and downloads need from the backend: each request is signed with an
 * expiry two hours ahead plus a hash of an id, that expiry and a secret string, and the returned
 * StreamResponse becomes a PlayerStream. getPlayerStream runs its stages in order: the stream
 * request, then conversion (ads, SSAI session, DAI or DRM path, or a second tokenized request),
 * then Youbora analytics, then play-next. Each stage wraps the PlayerStream it receives. The
 * thumbnail preview and VTT downloads go to fixed cache files and are tracked in
 * thumbnailDownloads, which is shared across calls.
 */
package com.welmeren.common.data.repositories;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder;
import com.google.gson.JsonObject;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.models.api.ThumbnailPreviews;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.GoogleDai;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ErrorMessageInResponseException;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import timber.log.Timber;

public class StreamRepository {

    public final AnalyticsManager analyticsManager;
    public final GaidProvider gaidProvider;
    public final SharedPrefDataSource sharedPrefDataSource;

    /**
     * Holds the in-flight preview and VTT downloads for the current item; cacheThumbnails clears
     * it before adding new ones, which disposes the previous item's downloads.
     */
    private final CompositeDisposable thumbnailDownloads = new CompositeDisposable();

    public StreamDataSource streamDataSource;
    public final YouboraRepository youboraRepository;
    public ResourceProvider resourceProvider;
    public AccountDataSource accountDataSource;

    public StreamRepository(StreamDataSource streamDataSource,
                            YouboraRepository youboraRepository,
                            ResourceProvider resourceProvider,
                            AccountDataSource accountDataSource, AnalyticsManager analyticsManager, SharedPrefDataSource sharedPrefDataSource, GaidProvider gaidProvider) {
        this.streamDataSource = streamDataSource;
        this.youboraRepository = youboraRepository;
        this.resourceProvider = resourceProvider;
        this.accountDataSource = accountDataSource;
        this.analyticsManager = analyticsManager;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.gaidProvider = gaidProvider;
    }

    /**
     * The URL is the prefix and session joined with no separator, so the prefix must already end
     * exactly where the session id begins.
     */
    public Observable<AmazonSsaiAdsResponse> fetchAmazonSsaiAds(String prefix, String session) {

        String url = prefix + session;
        return streamDataSource.getAmazonSsaiAds(url);
    }

    /**
     * Uses the same URL rule as fetchAmazonSsaiAds and sends the JSON body with it; toPlayerStream
     * blocks on the first result of this call.
     */
    public final Observable<AmazonSsaiSession> fetchAmazonSsaiSession(String prefix, String session, JsonObject postBody) {

        String url = prefix + session;
        return streamDataSource.getAmazonSsaiSession(url, postBody);
    }

    /**
     * The signature covers the content id and the expiry sent beside it. The request runs on the
     * io scheduler, and each response is then paired with Youbora data by enrichDownloadResponse.
     */
    public Observable<DownloadsResponse> getDownloadStream(String contentId) {
        String videoStreamUrl = resourceProvider.getString(R.string.download_base_url);
        String token = getExpiryTimestamp();
        String signature = generateDownloadToken(contentId, token);

        Timber.d("Download token generated");

        return streamDataSource.getDownloadStream(
                videoStreamUrl + contentId,
                token,
                signature,
                contentId,
                accountDataSource.getSharedPrefDataSource().getUserId(),
                Utils.getApiPlatformId(resourceProvider.getContext(), false))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> enrichDownloadResponse(contentId, response));
    }

    /**
     * Hashes id, timestamp and secret joined with no separators: id "abc" and timestamp "123" hash
     * "abc123" followed by the secret. Callers send the same timestamp alongside the result.
     */
    public final String generateDownloadToken(String contentId, String token) {
        String secretPhrase = resourceProvider.getString(R.string.token_secret);
        return Utils.hash(contentId + token+ secretPhrase);
    }

    /**
     * Fetches the play next item
     *
     * @param programmeId showId for original playable show
     * @param itemId      itemId for playable show that we want to grab next relative stream data
     * @param streamType  stream type (show, movie, etc...)
     * @return play next response
     */
    public Observable<PlayNextResponse> fetchPlayNextItem(String programmeId, String itemId, String streamType) {
        // appendPath encodes each segment, so an itemId containing a slash stays one path segment
        // instead of adding a path level.
        Uri playNextUrl = Uri.parse(resourceProvider.getString(R.string.api_base_url))
                .buildUpon()
                .appendPath(resourceProvider.getString(R.string.play_next_path))
                .appendPath(itemId)
                .build();
        return streamDataSource.getPlayNextItem(playNextUrl.toString(),
                resourceProvider.getString(R.string.client_key),
                Utils.getApiPlatformId(resourceProvider.getContext(), false),
                programmeId,
                streamType);
    }

    public Observable<PlayerStream> getPlayerStream(PlaybackItem item,
                                                    boolean clientPreferenceOffTrackingEnabled,
                                                    Set<String> cvcValues) {
        // requestType is computed once and passed to every stage, since it selects both the stream
        // endpoint and the Youbora stream type.
        String requestType = getStreamType(item);
        // use the request id if it is available, otherwise the item id

        String requestId = TextUtils.isEmpty(item.getPlaybackUrl()) ? item.getVodUrl() : item.getPlaybackUrl();
        // Errors from the stream request or from toPlayerStream reach the subscriber;
        // applyYouboraAnalytics and applyPlayNext replace their own errors with the stream they
        // were given.
        return requestStreamResponse(requestType, requestId, clientPreferenceOffTrackingEnabled)
                .flatMap(streamResponse -> toPlayerStream(cvcValues, requestType, item, clientPreferenceOffTrackingEnabled, streamResponse))
                .flatMap((PlayerStream playerStream) ->
                        applyYouboraAnalytics(item, requestType, clientPreferenceOffTrackingEnabled, playerStream))
                .flatMap(stream -> applyPlayNext(item, stream));
    }

    public final Observable<StreamResponse> requestStreamResponse(String requestType,
                                                             String requestId, boolean clientPreferenceOffTrackingEnabled) {

        // The same expiry must go into both the signature and the request, so it is computed once
        // here and reused.
        String token = getExpiryTimestamp();
        String signature = generateDownloadToken(requestId, token);
        // The advertising id is read only on subscription through fromCallable. Any failure
        // becomes an empty id, which fetchStreamObject sends as null, so a missing id never stops
        // the stream request.
        String encodedEntitlementNames = getEncodedEntitlements();

        // fetching advertising id
        return Observable.fromCallable(this::getAdvertisingId)
                .onErrorReturnItem("")
                .switchMap(advertisingId ->
                        fetchStreamObject(requestType, requestId, token, signature, encodedEntitlementNames,
                                clientPreferenceOffTrackingEnabled, advertisingId))

                .map(APIResponse::getResponse);
    }

    public final String getExpiryTimestamp() {
        // Gives now plus two hours, in epoch seconds. A clock at 1,000,000,000,000 ms gives
        // 1,000,007,200,000 ms, which is sent as "1000007200".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(DateTime.now().plusHours(2).getMillis()));
    }

    public final Observable<YouboraAnalyticsResponse> fetchYouboraAnalytics(PlaybackItem playbackItem,
                                                                       String streamPath,
                                                                       String requestType,
                                                                       boolean clientPreferenceTrackingLimitEnabled) {
        // Only "live" and "event" pass through unchanged; "replay" and "show" are both reported as
        // "show".
        String streamType = requestType.equals("live")
                || requestType.equals("event")
                ? requestType : "show";

        String yrAccountCode = accountDataSource.getSettings().getYouboraAccountCodeSetting().getYouboraAccountCode();
        String yrUserName = accountDataSource.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();

        // A blank customer name from the settings falls back to the bundled string resource, which
        // the default response below also uses.
        if(TextUtils.isEmpty(yrUserName)) {
            yrUserName = resourceProvider.getString(R.string.youbora_customer_name);
        }

        // The platform id depends on the tracking-limit preference; it goes into the request and
        // into the fallback response.
        String userTrackingLimit = Utils.getApiPlatformId(resourceProvider.getContext(), clientPreferenceTrackingLimitEnabled);

        // An empty account code ends here with an error before any request; applyYouboraAnalytics
        // then keeps the stream without analytics.
        if (TextUtils.isEmpty(yrAccountCode)) {
            return Observable.error(new Throwable("Npaw disabled for this client"));
        }

        // holds the last received response so it can be returned when required values are empty
        final YouboraAnalyticsResponse[] headResponse = new YouboraAnalyticsResponse[1];

        // retries once on error; if the request still fails, default youbora values are returned

        return youboraRepository.requestAnalytics(playbackItem.getVodUrl(), streamType, streamPath, userTrackingLimit, false).flatMap(youboraAnalyticsResponse -> {
            headResponse[0] = youboraAnalyticsResponse; // the request succeeded, so store its data
            // If any of the three required fields is empty, the response becomes an error with a
            // fixed message, so the fallback below can tell it apart from a network failure.
            if (TextUtils.isEmpty(youboraAnalyticsResponse.getContentCustomDimension1()) ||
                    TextUtils.isEmpty(youboraAnalyticsResponse.getContentTitle()) || TextUtils.isEmpty(youboraAnalyticsResponse.getContentCustomDimension9())) {
                return Observable.error(new Throwable("Required values are empty"));
            } else {
                return Observable.just(youboraAnalyticsResponse);
            }
        }).doOnError((Throwable t) -> logAnalyticsError(t)).retry(1L)
                .onErrorReturn((Throwable throwable) -> {
                    // Trace after the single retry: if the last attempt returned data without a
                    // title, the message matches and that stored response is emitted as it is. If
                    // the last attempt failed on the network, the exception is rethrown and
                    // onErrorReturnItem emits a default built from the customer name, item title
                    // and platform id.
                    if ("Required values are empty".equals(throwable.getMessage())) {
                        return headResponse[0];
                    } else {
                        throw new Exception(throwable);
                    }
                }).onErrorReturnItem(new YouboraAnalyticsResponse(yrUserName,
                        playbackItem.getTitle(),
                        userTrackingLimit));
    }

    /**
     * Runs on every failed attempt, including the one that is retried, so one fetch can log two
     * exceptions.
     */
    private void logAnalyticsError(Throwable t) throws Exception {
        this.analyticsManager.logException(t);
        Timber.d("Error from analytics api");
    }

    /**
     * These file names must match the ones cacheThumbnails deletes first, or files from a previous
     * item would remain.
     */
    private void cacheThumbnailPreviews(ResponseBody response) throws Exception {
        saveBodyToCache(response, "thumbnail_previews");
    }

    private void cacheVttCues(ResponseBody response) throws Exception {
        saveBodyToCache(response, "vtt_cues");
    }

    /**
     * Requests analytics for the download link with the last flag set to true. Any failure becomes
     * an empty YouboraAnalyticsResponse, so the download response is still emitted.
     */
    private ObservableSource enrichDownloadResponse(String contentId, APIResponse<DownloadsResponse> response) throws Exception {
        return youboraRepository.requestAnalytics(contentId,
                "show",
                response.getResponse().getDownloadLink(),
                Utils.getApiPlatformId(resourceProvider.getContext(), false),
                true)
                .onErrorReturn(throwable -> new YouboraAnalyticsResponse())
                .map(
                        youboraAnalyticsResponse ->
                                new DownloadsResponse(
                                        response.getResponse(),
                                        youboraAnalyticsResponse
                                )
                );
    }

    private ObservableSource<PlayerStream> toPlayerStream(Set cvcValues, String requestType,
                                            PlaybackItem playbackItem,
                                            boolean clientPreferenceOffTrackingEnabled,
                                            StreamResponse streamResponse) throws Exception {
        // A non-empty error text ends the chain with ErrorMessageInResponseException before any
        // caching or ad work; getError must not return null here.
        if (!streamResponse.getError().isEmpty()) {
            throw new ErrorMessageInResponseException(streamResponse.getError());
        }

        // Runs for every successful stream response, even if a later step fails, and starts
        // downloads that outlive this call.
        cacheThumbnails(streamResponse.getThumbnailPreviews());

        String vastUrl = "";
        String gdprConsent = "";
        // SSAI
        String ssaiPrefix = "";
        String ssaiSession = "";
        JsonObject postBody = null;

        // Defaults to an empty prefix, session and session result, so streams without SSAI still
        // carry a non-null config.
        AmazonSsaiConfig amazonSsaiConfig = new AmazonSsaiConfig("", "", new AmazonSsaiSession("", ""));

        if (streamResponse.getAds() != null) {
            if (streamResponse.getAds().getVast() != null) {
                Uri vastUri = Uri.parse(streamResponse.getAds().getVast());
                // append the cvc values to the vast url
                Uri.Builder builtAdVastUrl = vastUri.buildUpon();
                if (cvcValues != null) {
                    // Trace: cvc values {"a", "b"} add cvc=a, b, which the builder
                    // percent-encodes; the set's iteration order decides the join order.
                    builtAdVastUrl.appendQueryParameter("cvc", TextUtils.join(", ", cvcValues));
                }
                vastUrl = builtAdVastUrl.build().toString();
            }

            if (streamResponse.getAds().getSource() != null) {
                gdprConsent = streamResponse.getAds().getSource();
            }

            // Only the ssai type together with the media-tailor provider creates a session; every
            // other combination keeps the empty config.
            if ("ssai".equals(streamResponse.getAds().getType())) {
                if ("media-tailor".equals(streamResponse.getAds().getProvider())) {
                    // SSAI session url is built from the prefix and the session
                    ssaiPrefix = streamResponse.getAds().getPrefix();
                    ssaiSession = streamResponse.getAds().getSession();
                    postBody = streamResponse.getAds().getPostBody();
                    // blockingFirst waits on the current thread for the session. A failed call and
                    // a call that emits nothing both yield an empty session, so the stream does
                    // not fail.
                    AmazonSsaiSession amazonSsaiSession = fetchAmazonSsaiSession(ssaiPrefix, ssaiSession, postBody)
                            .onErrorReturnItem(new AmazonSsaiSession("", "")).blockingFirst(new AmazonSsaiSession("", ""));
                    amazonSsaiConfig = new AmazonSsaiConfig(ssaiPrefix, ssaiSession, amazonSsaiSession);
                }

            }

        }

        // drms stays an empty string when the response has no ident.
        String drms = "";
        if (streamResponse.getIdent() != null) {
            drms = streamResponse.getIdent();

        }
        Tokenization tokenization = streamResponse.getTokenization();

        // When a DAI block is present, its asset key takes priority over the plain stream URL
        // below.
        GoogleDai googleDai = streamResponse.getAds() != null ? streamResponse.getAds().getGoogleDai() : null;

        // Without tokenization the PlayerStream is built right away; with it, a second request
        // supplies the adaptive URL.
        if (tokenization == null) {

            // format 2 is HLS
            String streamPath = googleDai != null ? new ImaServerSideAdInsertionUriBuilder()
                    .setAssetKey(streamResponse.getAds().getGoogleDai().getAssetKey())
                    .setFormat(2)
                    .build()
                    .toString() : streamResponse.getStream();

            String licenseUrl = null;
            // Widevine is consulted only when no stream URL is present. The license URL stays null
            // if the DRM or Widevine block is missing, and the Widevine stream is taken only when
            // a license URL exists, so streamPath can remain empty.
            if (streamPath.isEmpty()) {
                Drm drm = streamResponse.getDrm();
                if (drm != null && drm.getWidevine() != null) {
                    licenseUrl = drm.getWidevine().getLicenseAcquisitionUrl();
                }

                if (!TextUtils.isEmpty(licenseUrl)) {
                    streamPath = streamResponse.getDrm().getWidevine().getStream();
                }
            }

            return Observable.just(new PlayerStream(streamPath,
                    licenseUrl,
                    streamResponse.getContentId(),
                    drms,
                    vastUrl,
                    gdprConsent,
                    streamResponse.getHeartBeatSettings(),
                    requestType,
                    streamResponse.getResizeMode(),
                    playbackItem,
                    null,
                    googleDai,
                    null,
                    amazonSsaiConfig));
        } else {
            return buildTokenizedStream(streamResponse,
                    tokenization,
                    drms,
                    vastUrl,
                    gdprConsent,
                    requestType,
                    clientPreferenceOffTrackingEnabled,
                    playbackItem,
                    googleDai,
                    amazonSsaiConfig);
        }
    }

    public final Observable<PlayerStream> buildTokenizedStream(
            StreamResponse response, Tokenization tokenization,
            String drms, String vastUrl, String gdprConsent,
            String requestType, boolean clientPreferenceTrackingLimitEnabled, PlaybackItem playbackItem,
            GoogleDai googleDai, AmazonSsaiConfig amazonSsaiConfig) {

        // Replaces the JVM-wide default CookieHandler with a new manager that accepts every
        // cookie; each call starts a fresh, empty store, and cookies from earlier calls are
        // dropped.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

        // The resulting stream has no license URL and plays the adaptive URL from the tokenized
        // response; the other fields come from the first response.
        return fetchTokenizedStreams(tokenization.getUrl(),
                tokenization.getUvid(),
                Utils.getApiPlatformId(resourceProvider.getContext(), clientPreferenceTrackingLimitEnabled))
                .map(tokenizedStreamsResponse ->
                        new PlayerStream(
                                tokenizedStreamsResponse.getStreams().getAdaptive(),
                                null,
                                response.getContentId(),
                                drms,
                                vastUrl,
                                gdprConsent,
                                response.getHeartBeatSettings(),
                                requestType,
                                response.getResizeMode(),
                                playbackItem,
                                null,
                                googleDai,
                                null,
                                amazonSsaiConfig));
    }

    public final Observable<StreamsResponse> fetchTokenizedStreams(String url, String video, String userTrackingLimit) {

        // Here the uvid is the signed id, in place of a content id.
        String expires = getExpiryTimestamp();
        String token = generateDownloadToken(video, expires);

        String loggedUserId = accountDataSource.getSharedPrefDataSource().getUserId();

        // If the tokenization URL already has a non-empty platform query parameter, the data
        // source receives null instead of the computed platform id.
        if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("platform"))) {
            userTrackingLimit = null;
        }

        return streamDataSource.getTokenizedStreamsResponse(url,
                loggedUserId,
                video,
                expires,
                token,
                userTrackingLimit);
    }

    public final String getStreamType(PlaybackItem playbackItem) {
        String requestType;
        // Trace: a RADIO tile maps to "live", LIVE_EVENT to "event", and any type not listed to
        // "show".
        switch (playbackItem.getTileType()) {
            case REPLAY:
                requestType = "replay";
                break;
            case LIVE:
            case PROGRAMME:
            case RADIO:
                requestType = "live";
                break;
            case LIVE_EVENT:
                requestType = "event";
                break;
            default:
                requestType = "show";
                break;
        }
        return requestType;
    }

    private Observable<APIResponse<StreamResponse>> fetchStreamObject(String requestType, String requestId,
                                                         String token,
                                                         String signature,
                                                         String encodedEntitlementNames,
                                                         boolean clientPreferenceTrackingLimitEnabled,
                                                         String adId)
            throws Exception {
        // The request id fills two parameter positions, and the GDPR consent and advertising id
        // are each passed twice; an empty advertising id is sent as null in both places.
        return streamDataSource.getStreamObject(requestType,
                requestId,
                accountDataSource.getSharedPrefDataSource().getUserId(),
                requestId,
                token,
                signature,
                encodedEntitlementNames,
                sharedPrefDataSource.getGdprConsent(),
                adId.isEmpty() ? null : adId,
                Utils.getApiPlatformId(resourceProvider.getContext(), clientPreferenceTrackingLimitEnabled),
                String.valueOf(Utils.getDeviceType(resourceProvider.getContext())),
                sharedPrefDataSource.getGdprConsent(),
                adId.isEmpty() ? null : adId);
    }

    private String getAdvertisingId() throws Exception {
        String advertisingId = "";
        // The gaid provider is asked only when the boolean resource enables it; otherwise the
        // empty id is returned.
        if ((resourceProvider.getBoolean(R.bool.advertising_id_enabled))) {
            advertisingId = this.gaidProvider.get();
        }
        return advertisingId;
    }

    public final String getEncodedEntitlements() {
        String encodedEntitlementNames = "";
        try {
            // Trace: entitlements "basic" and "sport" join to "basic,sport" and encode to
            // "basic%2Csport". An encoding exception is only printed and leaves the empty string.
            encodedEntitlementNames = URLEncoder.encode(getEntitlementNames(accountDataSource), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedEntitlementNames;
    }

    public final String getEntitlementNames(AccountDataSource accountDataSource) {
        String entitlementNames = "";
        // A null data source or subscription list gives an empty string. Each name is followed by
        // a comma and the last comma is cut off, so an empty list also gives an empty string.
        if (accountDataSource != null && accountDataSource.getSubscriptions() != null) {
            StringBuilder entitlementNamesBuilder = new StringBuilder("");
            for (ApiSubscription apiSubscription : accountDataSource.getSubscriptions()) {
                entitlementNamesBuilder.append(apiSubscription.getEntitlementName()).append(",");
            }
            if (entitlementNamesBuilder.length() > 0) {
                entitlementNames = entitlementNamesBuilder.substring(0, entitlementNamesBuilder.length() - 1);
            }
        }
        return entitlementNames;
    }

    public final void saveBodyToCache(ResponseBody body, String fileName) {
        // Any existing file with that name in the app cache directory is overwritten.
        File file = new File(resourceProvider.getContext().getCacheDir() + File.separator + fileName);

        // Both streams close when the block ends, even on error. An IOException is only printed
        // and can leave a partly written file.
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];

            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }

            os.flush();

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    public final Observable<ResponseBody> downloadFile(String filePath) {
        return streamDataSource.downloadFile(filePath);
    }


    private ObservableSource<PlayerStream> applyPlayNext(PlaybackItem playbackItem, PlayerStream playerStream) throws Exception {
        // Play-next is fetched only when the account setting exists and is explicitly true and the
        // item is enabled; a failed fetch keeps the stream without play-next data.
        if (accountDataSource.getPlayNext() != null
                && Boolean.TRUE.equals(accountDataSource.getPlayNext().getPlayNextEnabled()) && playbackItem.enabled) {
            return fetchPlayNextItem(playbackItem.getSectionId(),
                    playbackItem.getVodUrl(), playbackItem.getTileType().getStringValue()
            ).map(playNextResponse -> new PlayerStream(playerStream, playNextResponse)).onErrorReturnItem(playerStream);
        } else {
            return Observable.just(playerStream);
        }
    }


    private ObservableSource<PlayerStream> applyYouboraAnalytics(PlaybackItem playbackItem,
                                                   String requestType, boolean clientPreferenceOffTrackingEnabled, PlayerStream playerStream) throws Exception {

        // Analytics use the stream URL chosen by toPlayerStream. Any error, including an empty
        // account code, keeps the original stream.
        return fetchYouboraAnalytics(playbackItem, playerStream.getStreamUrl(), requestType, clientPreferenceOffTrackingEnabled)
                .map(youboraAnalyticsResponse -> new PlayerStream(playerStream, youboraAnalyticsResponse))
                .onErrorReturnItem(
                        playerStream
                );

    }

    public final void cacheThumbnails(ThumbnailPreviews thumbnailPreviews) {
        File file = new File(resourceProvider.getContext().getCacheDir() + File.separator + "thumbnail_previews");
        File fileVtt = new File(resourceProvider.getContext().getCacheDir() + File.separator + "vtt_cues");
        // Old downloads are disposed and both files deleted before the null check, so an item
        // without previews leaves no cache files from the previous item.
        thumbnailDownloads.clear();
        file.delete();
        fileVtt.delete();

        if (thumbnailPreviews == null)
            return;

        // The two downloads run independently and are cancelled when the next item starts. A
        // failure is only printed, and it leaves that cache file absent.
        thumbnailDownloads.add(downloadFile(thumbnailPreviews.getImage())
                .subscribeOn(Schedulers.io())
                .subscribe(this::cacheThumbnailPreviews, e -> e.printStackTrace()));

        thumbnailDownloads.add(downloadFile(thumbnailPreviews.getVtt())
                .subscribeOn(Schedulers.io())
                .subscribe(this::cacheVttCues, e -> e.printStackTrace()));
    }

}
