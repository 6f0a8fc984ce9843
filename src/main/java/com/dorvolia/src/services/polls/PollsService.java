package com.dorvolia.src.services.polls;

import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.polls.createPoll.CreatePollRequest;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;

import java.util.List;
import java.util.UUID;

/** The site's polls: a container's poll, votes, a moderator's new poll and closing it. */
public interface PollsService {
    void initialize();

    /** The poll of the container; an error with status 404 when it has none. */
    void getPollContainer(UUID containerUUID, PollContainerCallback callback);

    void votePoll(UUID containerUUID, UUID pollUUID, UUID optionUUID, VotePollCallback callback);

    void createPoll(UUID containerUUID, String title, String question, List<CreatePollRequest.CreatePollQuestion> options, CreatePollCallback callback);

    /** Closes the poll to votes. */
    void updatePoll(UUID containerUUID, UUID pollUUID, UpdatePollCallback callback);

    interface PollContainerCallback {
        void onSuccess(PollContainerResponse response);

        void onError(NetworkError error);
    }

    interface VotePollCallback extends PollContainerCallback { }

    interface CreatePollCallback extends PollContainerCallback { }

    interface UpdatePollCallback extends PollContainerCallback { }
}
