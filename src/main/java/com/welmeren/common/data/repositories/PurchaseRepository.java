/*
 * Wraps the receipt and subscription endpoints for in-app purchases and picks one of two backend
 * flows through useNewReceipts. The new flow sends appId (and "google" when adding); the legacy
 * flow sends "android". Adding a receipt posts it, acknowledges the purchase through IAPManager,
 * and clears the cached purchase model in AccountDataSource when acknowledgement emits true. Each
 * public method that issues a request is subscribed on the io scheduler. Non-2xx HTTP responses
 * become Exceptions carrying the text from extractErrorMessage, so subscribers receive them as
 * onError.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.IAPManager;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.NewAddReceiptRequest;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class PurchaseRepository {
    public PurchaseDataSource purchaseDataSource;
    public AccountDataSource accountDataSource;
    public ResourceProvider resourceProvider;
    /**
     * Fixed at construction; verifyReceipts, addPurchaseReceipt, checkReceiptExists and
     * revalidateReceipts all branch on it.
     */
    public final boolean useNewReceipts;
    public final String appId;

    public PurchaseRepository(PurchaseDataSource purchaseDataSource,
                              AccountDataSource accountDataSource,
                              ResourceProvider resourceProvider, boolean useNewReceipts,
                              String appId) {
        this.purchaseDataSource = purchaseDataSource;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.useNewReceipts = useNewReceipts;
        this.appId = appId;
    }

    public Observable<List<com.welmeren.common.data.models.api.ApiSubscription>>verifyReceipts(
        final String deviceId,
        final String authorizationToken) {

        if (useNewReceipts) {
            return purchaseDataSource.verifyNewReceipt(appId, deviceId, authorizationToken)
                .map(this::parseNewReceiptsResponse)
                .subscribeOn(Schedulers.io());
        }
        return purchaseDataSource.verifyLegacyReceipt(authorizationToken, deviceId, "android")
            .map(this::parseLegacyReceiptsResponse)
            .subscribeOn(Schedulers.io());
    }

    /**
     * A 2xx response emits its body as the subscription list. Any other status throws, which turns
     * the stream into an error.
     */
    private List<ApiSubscription> parseNewReceiptsResponse(Response<List<ApiSubscription>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return (List<ApiSubscription>) response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    private List<ApiSubscription> parseLegacyReceiptsResponse(Response<List<ApiSubscription>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return (List<ApiSubscription>) response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    public Single<ActiveSubscription> fetchActiveSubscription(final String authorizationToken) {
        return purchaseDataSource.getActiveSubscriptions(authorizationToken, authorizationToken)
            .subscribeOn(Schedulers.io());
    }

    public Observable<List<com.welmeren.common.data.models.api.ApiSubscription>>
    addPurchaseReceipt(
        final String deviceId,
        final InAppPurchaseModel inAppPurchaseModel,
        final String authorizationToken) {

        // In the new flow, a successful post is followed by acknowledgement and then a fresh
        // verifyReceipts call, so the emitted list comes from verification, not from the post.
        if (useNewReceipts) {
            return purchaseDataSource.postAddNewPurchaseReceipt(
                    appId,
                    deviceId,
                    "google",
                    authorizationToken,
                    new NewAddReceiptRequest(inAppPurchaseModel))
                .map(response ->
                    addNewReceiptAndVerify(inAppPurchaseModel, deviceId, authorizationToken,
                        response))
                .subscribeOn(Schedulers.io());
        }
        // In the legacy flow, the post response is carried unchanged through acknowledgement and
        // parsed afterwards, so the emitted list is the post's own body. A non-2xx post is still
        // acknowledged before parseAddLegacyResponse throws.
        return purchaseDataSource.postAddLegacyPurchaseReceipt(
                deviceId,
                new AddReceiptRequest(inAppPurchaseModel),
                "android",
                authorizationToken)
            .flatMap(response -> checkPurchaseReceipt(inAppPurchaseModel, response))
            .map(this::parseAddLegacyResponse)
            .subscribeOn(Schedulers.io());
    }

    /**
     * blockingFirst holds the io thread running this map until acknowledgement and the follow-up
     * verification emit their first item. An error from either is rethrown here and becomes the
     * outer stream's error.
     */
    private List<ApiSubscription> addNewReceiptAndVerify(InAppPurchaseModel inAppPurchaseModel,
                                        String deviceId,
                                        String authorizationToken,
                                        Response okEmptyResponse)
        throws Exception {
        // A non-2xx post skips acknowledgement entirely.
        if (okEmptyResponse.isSuccessful()) {
            return IAPManager.getInstance()
                .acknowledgePurchase(inAppPurchaseModel.getPurchaseToken())
                .toObservable()
                .flatMap(refreshAccount
                    -> verifyAfterRefresh(deviceId, authorizationToken, refreshAccount))
                .blockingFirst();
        } else {
            throw new Exception(extractErrorMessage(okEmptyResponse));
        }
    }

    /**
     * Passes acknowledgePurchase's Boolean to clearAccountCacheIfNeeded, which returns
     * okEmptyResponse untouched, so the post result reaches the parse step.
     */
    private ObservableSource<Response> checkPurchaseReceipt(InAppPurchaseModel inAppPurchaseModel,
                                                  Response okEmptyResponse)
        throws Exception {

        return IAPManager.getInstance()
            .acknowledgePurchase(inAppPurchaseModel.getPurchaseToken())
            .toObservable()
            .map(refresh -> clearAccountCacheIfNeeded(okEmptyResponse, refresh));
    }

    @SuppressWarnings("unchecked")
    private List<ApiSubscription> parseAddLegacyResponse(Response response)
        throws Exception {
        if (response.isSuccessful()) {
            return (List<ApiSubscription>) response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    /**
     * With new receipts it emits a ReceiptExistsResponse built with true without making any
     * request. Only the legacy flow asks the server.
     */
    public Observable<ReceiptExistsResponse> checkReceiptExists(final String deviceId,
                                                                final AddReceiptRequest body,
                                                                final String authorizationToken) {
        if (useNewReceipts) {
            return Observable.just(new ReceiptExistsResponse(true));
        }
        return purchaseDataSource.postReceiptExists(
                deviceId,
                body,
                "android",
                authorizationToken)
            .subscribeOn(Schedulers.io());
    }

    public Observable<List<com.welmeren.common.data.models.api.ApiSubscription>>
        revalidateReceipts(final String deviceId, final String authorizationToken) {

        if (useNewReceipts) {
            return purchaseDataSource
                .revalidateReceiptsNew(appId, deviceId, authorizationToken)
                .map(this::parseRevalidateNewResponse)
                .subscribeOn(Schedulers.io());
        }
        return purchaseDataSource.revalidateReceiptsLegacy(
                authorizationToken,
                deviceId, "android")
            .map(this::parseRevalidateLegacyResponse)
            .subscribeOn(Schedulers.io());

    }

    private List<ApiSubscription> parseRevalidateNewResponse(Response<List<ApiSubscription>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return (List<ApiSubscription>) response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    private List<ApiSubscription> parseRevalidateLegacyResponse(Response<List<ApiSubscription>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return (List<ApiSubscription>) response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    /**
     * When refresh is true, the cached purchase model is cleared before receipts are verified
     * again. When false, verification runs with the cache left as it is.
     */
    private ObservableSource<List<ApiSubscription>> verifyAfterRefresh(final String deviceId,
                                                final String authorizationToken, final Boolean refresh)
        throws Exception {
        if (refresh) {
            accountDataSource.setInAppPurchaseModel(null);
        }
        return verifyReceipts(deviceId, authorizationToken);
    }

    private Response clearAccountCacheIfNeeded(Response response, Boolean refresh)
        throws Exception {
        if (refresh) {
            accountDataSource.setInAppPurchaseModel(null);
        }
        return response;
    }

    /**
     * Starts from the localised generic message. A non-empty "errors" object replaces it with each
     * value on its own line, with double quotes and square brackets stripped and a newline after
     * each. Otherwise a "message" field replaces it. A body that is not valid JSON makes the
     * JSONObject constructor throw JSONException, which propagates to the caller instead of the
     * generic text.
     */
    public final String extractErrorMessage(Response response) throws Exception {
        String error = resourceProvider.getLocalisedString(R.string.generic_error_message);
        String errorBody = "";
        if (response.errorBody() != null) {
            errorBody = response.errorBody().string();
        }

        if (!TextUtils.isEmpty(errorBody)) {
            JSONObject errorJson = new JSONObject(errorBody);
            // Checking for at least one key keeps an empty "errors" object from replacing the
            // generic message with an empty string.
            if (errorJson.has("errors") && errorJson.getJSONObject("errors").keys().hasNext()) {
                StringBuilder message = new StringBuilder();
                Iterator<String> errorsIterator = errorJson.getJSONObject("errors").keys();

                while (errorsIterator.hasNext()) {
                    String key = errorsIterator.next();
                    // Example: {"errors":{"token":["Invalid"]}} gives the value text ["Invalid"],
                    // which becomes Invalid followed by a newline.
                    message.append(errorJson.getJSONObject("errors").get(key)
                        .toString().replaceAll("[\"\\[\\]]", ""));
                    message.append("\n");
                }
                error = message.toString();
            } else if (errorJson.has("message")) {
                error = errorJson.get("message").toString();
            }
        }
        return error;
    }

}
