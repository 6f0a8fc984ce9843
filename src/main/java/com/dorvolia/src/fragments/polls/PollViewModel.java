/*
 * Loads one poll for a content container and reports the result to its listener through
 * PollLoadedInterface. The constructor restores the container UUID and colors from the
 * SavedStateHandle, starts the fetch, then writes the current values back. A successful fetch or
 * create stores the poll response, and voting and closing both depend on it. Voting, creating and
 * closing go through the inherited pollsService and act only when the session is logged in. A
 * logged-out vote raises an auth action instead.
 */
package com.dorvolia.src.fragments.polls;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.polls.createPoll.CreatePollRequest;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.polls.PollsService;

import java.util.List;
import java.util.UUID;

public class PollViewModel extends BaseViewModel {

    /**
     * Public callbacks that the owning fragment assigns after it obtains this ViewModel; the
     * constructor leaves them unset.
     */
    public VFActionsInterface actionCallbacks;
    public VFLayoutInterface layoutInterface;
    public VFCustomUIInterface customUIInterface;
    public AuthStateInterface authStateInterface;
    public PollLoadedInterface pollLoadedInterface;

    private UUID contentContainerUUID;
    public VFSettings settings;
    private SessionManager sessionManager = SessionManager.getInstance();

    /**
     * Null until a fetch or create succeeds, and votePollOption and closePoll return early while
     * it is null; a successful vote only forwards its response and leaves this field unchanged.
     */
    private PollContainerResponse pollContainerResponse;

    /**
     * Saved-state values first overwrite the constructor arguments, then the fetch starts, and the
     * current values are written back.
     */
    public PollViewModel(@NonNull Application application,
                         SavedStateHandle savedStateHandle,
                         UUID inContentContainerUUID,
                         VFSettings inSettings) {
        super(application);

        this.contentContainerUUID = inContentContainerUUID;
        this.savedState = savedStateHandle;
        this.settings = inSettings;

        /// Fetch Variables from the Bundle
        fetchFromSavedState();

        /// Fetch the data
        fetchPollContainer();

        /// Store variables when closed
        persistToSavedState();
    }

    /**
     * Constant names become the SavedStateHandle keys through toString(), so renaming a constant
     * orphans values saved under the old name.
     */
    private enum SavedInstanceKeys {
        contentContainerUUID,
        settings
    }

    private void fetchFromSavedState() {
        if(savedState.contains(SavedInstanceKeys.contentContainerUUID.toString())) {
            this.contentContainerUUID = (UUID) savedState.get(SavedInstanceKeys.contentContainerUUID.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())){
            // Only colors are stored, so a restored VFSettings is rebuilt from them alone and
            // replaces the one passed to the constructor.
            this.settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        /// Save variables to Bundle
        savedState.set(SavedInstanceKeys.contentContainerUUID.toString(), this.contentContainerUUID);
        // Stores settings.colors rather than the whole settings, matching the rebuild in
        // fetchFromSavedState, so settings must be non-null here.
        savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
    }

    private void fetchPollContainer() {
        // A 404 means no poll exists yet and is reported as pollNotFound, while every other error
        // is reported as pollFailedToLoad.
        pollsService.getPollContainer(contentContainerUUID, new PollsService.PollContainerCallback() {
            @Override
            public void onSuccess(@NonNull PollContainerResponse response) {
                /// Set the response for later use
                pollContainerResponse = response;

                pollLoadedInterface.pollLoaded(response);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                if (error.statusCode == 404){
                    pollLoadedInterface.pollNotFound();
                }
                else {
                    pollLoadedInterface.pollFailedToLoad();
                }
            }
        });
    }

    public void votePollOption(PollContainerResponse.PollOptionResponse pollOptionResponse) {
        if (pollContainerResponse == null){
            /// No poll, return
            return;
        }

        if (sessionManager.isLoggedIn()){
            /// User Authenticated - complete the action
            pollsService.votePoll(contentContainerUUID, UUID.fromString(pollContainerResponse.pollUUID), UUID.fromString(pollOptionResponse.optionUuid), new PollsService.VotePollCallback() {
                @Override
                public void onSuccess(PollContainerResponse response) {
                    // The response is passed to pollLoaded so the listener redraws with the
                    // updated options.
                    pollLoadedInterface.pollLoaded(response);
                }

                @Override
                public void onError(NetworkError error) {
                    pollLoadedInterface.pollFailedToLoad();
                }
            });
        }
        else {
            // Logged out, the vote is replaced by an authPressed action with a postContent prompt,
            // and without actionCallbacks the tap has no effect.
            if (actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.postContent);
                actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }
        }
    }

    public void createPoll(String title, String question, List<CreatePollRequest.CreatePollQuestion> optionsList) {
        if(sessionManager.isLoggedIn()) {
            // Logged-out calls do nothing.
            pollsService.createPoll(contentContainerUUID, title, question, optionsList, new PollsService.CreatePollCallback() {
                @Override
                public void onSuccess(PollContainerResponse response) {
                    // Storing the new poll lets later votes and closePoll act on it.
                    pollContainerResponse = response;
                    pollLoadedInterface.pollLoaded(response);
                }

                @Override
                public void onError(NetworkError error) {
                    pollLoadedInterface.pollFailedToLoad();
                }
            });
        }
    }

    /**
     * Acts only when a poll has been loaded or created and the session is logged in.
     */
    public void closePoll() {
        if (pollContainerResponse == null){
            /// No poll, return
            return;
        }

        if(sessionManager.isLoggedIn()) {
            pollsService.updatePoll(contentContainerUUID, UUID.fromString(pollContainerResponse.pollUUID), new PollsService.UpdatePollCallback() {
                @Override
                public void onSuccess(PollContainerResponse response) {

                }

                @Override
                public void onError(NetworkError error) {

                }
            });
        }
    }

    /**
     * Package-private so that only classes in this package, such as VFPollFragment, can implement
     * it.
     */
    interface PollLoadedInterface {
        void pollLoaded(PollContainerResponse pollContainerResponse);

        void pollNotFound();

        void pollFailedToLoad();
    }
}
