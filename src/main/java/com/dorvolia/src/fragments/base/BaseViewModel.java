/*
 * Base view model that gives each subclass a random per-instance identifier, references to the SDK
 * services, the session manager singleton and its own Gson instance, plus a check on whether the
 * SDK should run. Subclasses call this constructor through super and then assign savedState
 * themselves, because this constructor leaves it null.
 */
package com.dorvolia.src.fragments.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.analytics.ABTestingService;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.bootstrap.BootstrapService;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService;
import com.dorvolia.src.services.logging.LoggingService;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.persistence.PersistenceService;
import com.dorvolia.src.services.polls.PollsService;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.users.VFUsersService;

import java.util.UUID;

/**
 * Base for the SDK's view models. Service references are copied from the static fields on
 * DorvoLia when the model is constructed, so a service assigned there later is not seen by an
 * existing instance.
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Generated anew for each instance, so two view models of the same class always have different
     * values.
     */
    public UUID uniqueUUID;
    /**
     * Not assigned here; a subclass must set it before use, as BottomPickerViewModel does in its
     * constructor.
     */
    public SavedStateHandle savedState;
    public BootstrapService bootstrapService;
    public AnalyticsService analyticsService;
    public PollsService pollsService;
    public LiveQuestionsService liveQuestionsService;
    public LoggingService loggingService;
    public LiveChatService liveChatService;
    public VFNotificationsService notificationsService;
    public VFLiveCommentsService liveCommentsService;
    public ABTestingService abTestingService;
    public LiveReviewsService liveReviewsService;
    public PersistenceService persistenceService;
    public VFUsersService usersService;
    public SessionManager sessionManager;
    public Gson gson;

    public BaseViewModel(@NonNull Application application) {

        super(application);

        this.uniqueUUID = UUID.randomUUID();
        this.bootstrapService = DorvoLia.bootstrapService;
        this.analyticsService = DorvoLia.analyticsService;
        this.pollsService = DorvoLia.pollsService;
        this.liveQuestionsService = DorvoLia.liveQuestionsService;
        this.loggingService = DorvoLia.loggingService;
        this.liveChatService = DorvoLia.liveChatService;
        this.notificationsService = DorvoLia.notificationsService;
        this.liveCommentsService = DorvoLia.liveCommentsService;
        this.abTestingService = DorvoLia.abTestingService;
        this.liveReviewsService = DorvoLia.liveReviewsService;
        this.persistenceService = DorvoLia.persistenceService;
        this.usersService = DorvoLia.usersService;
        // Unlike the services above, this comes from the SessionManager singleton rather than a
        // DorvoLia field.
        this.sessionManager = SessionManager.getInstance();
        this.gson = new Gson();
    }

    /**
     * Returns true while no bootstrap response has been loaded, so the SDK stays on until loaded
     * settings say otherwise.
     */
    public boolean isSDKEnabled()
    {
        if (this.bootstrapService.getBootstrapResponse() == null) {
            return true;
        }

        // Once a response exists, the result is whatever the settings' SDK version check reports.
        return this.bootstrapService.getBootstrapResponse().settings.isSDKVersionSupported();
    }
}
