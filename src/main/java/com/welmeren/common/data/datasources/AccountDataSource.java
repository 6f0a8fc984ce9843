/*
 * Holds the account's state in memory for the rest of the app, backed by SharedPrefDataSource: the
 * signed-in user's subscriptions, two cached subscription UI models, a purchase model and the
 * server settings. Settings getters re-read the stored settings on every call. The two
 * subscription UI models are read from preferences once and then kept until a setter replaces
 * them, and each setter also saves to preferences. Subscription changes go through
 * updateSubscriptions or clearSubscriptions, which keep the list field and subscriptionsSubject in
 * step.
 */
package com.welmeren.common.data.datasources;

import com.billing.InAppPurchaseModel;
import com.welmeren.clientspecific.PushWooshInitializer;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.AccountDeletionSettings;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ChromeCastSettings;
import com.welmeren.common.data.models.api.models.MinimumAppVersionSettings;
import com.welmeren.common.data.models.api.models.PlayNext;
import com.welmeren.common.data.models.api.models.PlayerTimeouts;
import com.welmeren.common.data.models.api.models.StartUpPopUp;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscriptionsUiModelV3;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class AccountDataSource {
    public final ResourceProvider resourceProvider;
    public SettingsResponse settings;
    public List<ApiSubscription> subscriptions = new ArrayList<>();
    /**
     * Starts with an empty list, so a new subscriber gets a value at once; after that it replays
     * whatever list updateSubscriptions or clearSubscriptions last pushed.
     */
    public BehaviorSubject<List<ApiSubscription>> subscriptionsSubject = BehaviorSubject.createDefault(new ArrayList<>());
    public SharedPrefDataSource sharedPrefDataSource;
    public NewSubscriptionsUiModel newSubscriptions;
    public SubscriptionsUiModelV3 subscriptionsUiModel;
    public InAppPurchaseModel inAppPurchaseModel;

    public AccountDataSource(SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.resourceProvider = resourceProvider;
    }

    public AccountDeletionSettings getAccountDeletionSettings() {
        // loadSettings always assigns a non-null object, so every settings getter can dereference
        // settings straight after it, at the cost of one preference read per call.
        loadSettings();
        return settings.getAccountDeletionSettings();
    }

    public List<ApiSubscription> getSubscriptions() {
        return subscriptions;
    }

    public ChannelChanger getChannelChanger() {
        loadSettings();
        return settings.getChannelChanger();
    }

    public ChromeCastSettings getChromeCastSettings() {
        loadSettings();
        return settings.getChromeCastSettings();
    }

    public StartUpPopUp getDeeplinkPopUp() {
        loadSettings();
        return settings.getDeeplinkPopUp();
    }

    public InAppPurchaseModel getInAppPurchaseModel() {
        return inAppPurchaseModel;
    }

    public MinimumAppVersionSettings getMinimumAppVersionSettings() {
        loadSettings();
        return settings.getMinimumAppVersionSettings();
    }

    public NewSubscriptionsUiModel getNewSubscriptions() {
        if (newSubscriptions != null) {
            return newSubscriptions;
        } else {
            // Preferences are read only while the cache is null; if they hold nothing this returns
            // null, and the read is tried again on the next call.
            newSubscriptions = sharedPrefDataSource.getSubscriptions(resourceProvider);
            return newSubscriptions;
        }
    }

    public PlayNext getPlayNext() {
        loadSettings();
        return settings.getPlayNext();
    }

    public PlayerTimeouts getPlayerTimeouts() {
        loadSettings();
        // When the stored settings carry no timeouts, a fresh default object is returned on each
        // call and is not written back into settings.
        if(settings.getPlayerTimeouts() == null) {
            return new PlayerTimeouts();
        }
        return settings.getPlayerTimeouts();
    }

    public SettingsResponse getSettings() {
        loadSettings();
        return settings;
    }

    public SharedPrefDataSource getSharedPrefDataSource() {
        return sharedPrefDataSource;
    }

    public StartUpPopUp getStartUpPopUp() {
        loadSettings();
        return settings.getStartUpPopUp();
    }

    public BehaviorSubject<List<ApiSubscription>> getSubscriptionsSubject() {
        return subscriptionsSubject;
    }

    /**
     * The products on sale, as their store ids: the plans of the stored subscriptions, none when
     * no subscriptions are stored.
     */
    public Observable<List<String>> observeProducts() {
        // fromCallable defers the read until subscription, so it runs on the subscriber's thread;
        // when the first call returns non-null it has filled the cache, and the second call
        // returns that same object.
        return Observable.fromCallable(() -> getNewSubscriptions() == null
                ? new ArrayList<String>() : getNewSubscriptions().getExternalIds());
    }

    public SubscriptionsUiModelV3 getSubscriptionsUiModel(){
        // Same lazy pattern as getNewSubscriptions: preferences are read only until a non-null
        // model is cached.
        if(subscriptionsUiModel == null){
            subscriptionsUiModel = sharedPrefDataSource.getSubscriptionsV3(resourceProvider);
        }
        return subscriptionsUiModel;
    }

    public boolean hasEntitlement(List<String> entitlements) {
        // A null or empty list never matches. Otherwise names are compared ignoring case, so
        // ["Premium"] matches a subscription whose entitlement name is "premium".
        if(entitlements == null || entitlements.isEmpty()) return false;
        for(ApiSubscription apiSubscription: subscriptions) {
            for(String entitlement: entitlements) {
                if (entitlement.equalsIgnoreCase(apiSubscription.getEntitlementName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasOnlyFreeEntitlements() {
        // With no subscriptions this returns true. A name counts as free if it contains "free" in
        // any case, so "Free Trial" passes and "Premium" returns false. Each entitlement name must
        // be non-null, since toLowerCase is called on it.
        for(ApiSubscription apiSubscription: subscriptions) {
            if (!apiSubscription.getEntitlementName().toLowerCase().contains("free")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether plans can be bought in the app (the subscribe deep links open the plan picker).
     */
    public boolean isSubscriptionEnabled() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.subscriptions_enabled);
    }

    public boolean hasSession() {
        // Only the presence of a stored login token is checked here, not whether it is still
        // valid.
        return sharedPrefDataSource.getLoginToken() != null;
    }

    public void clearSubscriptions() {
        // A new list replaces the field rather than clearing the old one, so lists already handed
        // out by getSubscriptions or the subject keep their contents.
        subscriptions = new ArrayList<>();
        subscriptionsSubject.onNext(subscriptions);
    }

    public void updateSubscriptions(List<ApiSubscription> subscriptions) {
        // The caller's list is stored and emitted as it is, so later changes to it show through
        // both getSubscriptions and the subject's replayed value.
        this.subscriptions = subscriptions;
        subscriptionsSubject.onNext(subscriptions);

        String externalUserId = "";
        // The external user id is taken from the first subscription only; with an empty list an
        // empty string is saved and passed on.
        if (subscriptions.size() > 0) {
            externalUserId = subscriptions.get(0).getExternalUserId();
        }
        sharedPrefDataSource.saveExternalUserId(externalUserId);
        // unregisterDevice receives the same id that was just saved to preferences.
        PushWooshInitializer.unregisterDevice(externalUserId);
    }

    public void setInAppPurchaseModel(InAppPurchaseModel inAppPurchaseModel) {
        this.inAppPurchaseModel = inAppPurchaseModel;
    }

    public void setNewSubscriptions(NewSubscriptionsUiModel newSubscriptions) {
        this.newSubscriptions = newSubscriptions;
        // Cache and preferences are written together, so getNewSubscriptions returns this object
        // without reading preferences again.
        sharedPrefDataSource.saveSubscriptions(newSubscriptions);
    }

    public void setSubscriptionsUiModel(SubscriptionsUiModelV3 subscriptionsUiModelV3) {
        this.subscriptionsUiModel = subscriptionsUiModelV3;
        sharedPrefDataSource.saveSubscriptionsV3(subscriptionsUiModelV3);
    }

    // Always re-reads the stored settings
    public final void loadSettings() {
        // Every settings getter calls this first, so a newly saved settings response is seen on
        // the next call. Until one is saved (a first start offline) the settings' defaults stand.
        SettingsResponse saved = sharedPrefDataSource.getSettingsResponse();
        settings = saved != null ? saved : new SettingsResponse();
    }
}
