/*
 * Fetches single chat messages through a Retrofit interface built on the live chat base path with
 * bearer auth. initialize builds that client and its LiveChatApi, and must run before
 * fetchSingleChat, because api is null until then. Requests go through
 * VFLiveCommentsServiceImplementation.enqueue, so answers and NetworkErrors reach the callback
 * exactly as they do for live comment calls.
 */
package com.dorvolia.src.services.liveChat;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFAuthType;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation;
import com.dorvolia.src.services.network.clients.BaseRestClient;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The site's live chats over the live chat API. */
public class LiveChatServiceImplementation implements LiveChatService {
    private static LiveChatServiceImplementation instance;
    private LiveChatApi api;

    /** The live chat API, per site: a chat container's messages. */
    interface LiveChatApi {
        @GET("{site}/{container}/chats/{chat}")
        Call<ChatResponse> chat(@Path("site") String site, @Path("container") String containerUUID, @Path("chat") String chatUUID);
    }

    public static LiveChatServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveChatServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        // Each call builds a fresh anonymous client, and so a fresh Retrofit, replacing any
        // earlier api.
        api = new BaseRestClient() {
            @Override
            public String getApiBaseUrl() {
                return Constants.liveChatBasePath;
            }

            @Override
            public VFAuthType getAuthType() {
                return VFAuthType.bearer;
            }
        }.createService(LiveChatApi.class);
    }

    @Override
    public void fetchSingleChat(UUID containerUUID, UUID contentUUID, SingleChatCallback callback) {
        // The site segment is DorvoLia.siteUUID as it stands, not lowercased through a helper. A
        // null container or chat UUID throws on toString before any request is made.
        VFLiveCommentsServiceImplementation.enqueue(api.chat(DorvoLia.siteUUID, containerUUID.toString(), contentUUID.toString()),
                callback::onSuccess, callback::onError);
    }
}
