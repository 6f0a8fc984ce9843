/*
 * Sends poll requests through its own BaseRestClient, pointed at the polls host with bearer auth;
 * the PollsApi is built once, in initialize. Each public method turns the UUIDs into strings and
 * adds the site UUID from DorvoLia. It then passes the Call to
 * VFLiveCommentsServiceImplementation.enqueue, along with the callback's onSuccess and onError.
 * Every route answers with a PollContainerResponse, so a vote, a new poll or a close each return
 * the container's poll as a whole.
 */
package com.dorvolia.src.services.polls;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFAuthType;
import com.dorvolia.src.model.network.polls.createPoll.CreatePollRequest;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation;
import com.dorvolia.src.services.network.clients.BaseRestClient;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The site's polls over the polls API (on the polls host). */
public class PollsServiceImplementation implements PollsService {
    private static PollsServiceImplementation instance;
    /**
     * Null until initialize runs, and every request method reads it.
     */
    private PollsApi api;

    /** The polls API, per site: a container's poll, a vote for an option, a new poll, closing it. */
    interface PollsApi {
        /**
         * The poll is addressed by site and container alone; no poll UUID is needed to read it.
         */
        @GET("{site}/{container}")
        Call<PollContainerResponse> poll(@Path("site") String site, @Path("container") String containerUUID);

        /**
         * A vote is a POST with no body: the poll and the chosen option are both named in the
         * path.
         */
        @POST("{site}/{container}/{poll}/options/{option}/votes")
        Call<PollContainerResponse> vote(@Path("site") String site, @Path("container") String containerUUID, @Path("poll") String pollUUID,
                                         @Path("option") String optionUUID);

        /**
         * Same path as reading the poll, but POSTed with the new poll as the body.
         */
        @POST("{site}/{container}")
        Call<PollContainerResponse> create(@Path("site") String site, @Path("container") String containerUUID, @Body CreatePollRequest poll);

        /**
         * A PATCH on the poll with a map of changes to apply.
         */
        @PATCH("{site}/{container}/{poll}")
        Call<PollContainerResponse> close(@Path("site") String site, @Path("container") String containerUUID, @Path("poll") String pollUUID,
                                          @Body java.util.Map<String, Object> change);
    }

    public static PollsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new PollsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        // A fresh anonymous client, not one of the shared singletons. Calling initialize again
        // builds another one and replaces api.
        api = new BaseRestClient() {
            @Override
            public String getApiBaseUrl() {
                return Constants.pollsBasePath;
            }

            @Override
            public VFAuthType getAuthType() {
                return VFAuthType.bearer;
            }
        }.createService(PollsApi.class);
    }

    @Override
    public void getPollContainer(UUID containerUUID, PollContainerCallback callback) {
        // UUID.toString gives the lowercase hyphenated form used in the path. A null containerUUID
        // throws here, before any request is made.
        VFLiveCommentsServiceImplementation.enqueue(api.poll(DorvoLia.siteUUID, containerUUID.toString()), callback::onSuccess, callback::onError);
    }

    @Override
    public void votePoll(UUID containerUUID, UUID pollUUID, UUID optionUUID, VotePollCallback callback) {
        VFLiveCommentsServiceImplementation.enqueue(api.vote(DorvoLia.siteUUID, containerUUID.toString(), pollUUID.toString(), optionUUID.toString()),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void createPoll(UUID containerUUID, String title, String question, List<CreatePollRequest.CreatePollQuestion> options, CreatePollCallback callback) {
        // title, question and options are wrapped as given into one CreatePollRequest body.
        VFLiveCommentsServiceImplementation.enqueue(api.create(DorvoLia.siteUUID, containerUUID.toString(), new CreatePollRequest(title, question, options)),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void updatePoll(UUID containerUUID, UUID pollUUID, UpdatePollCallback callback) {
        // singletonMap holds exactly one entry, so the body is only is_closed set to true.
        VFLiveCommentsServiceImplementation.enqueue(api.close(DorvoLia.siteUUID, containerUUID.toString(), pollUUID.toString(),
                Collections.singletonMap("is_closed", true)), callback::onSuccess, callback::onError);
    }
}
