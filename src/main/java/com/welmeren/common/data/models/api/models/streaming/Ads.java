package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The ads block of a stream: a VAST tag for client-side ads, the overlay source, and for
 * server-side insertion ("type": "ssai") either a MediaTailor session ("provider":
 * "media-tailor": prefix, session, post body) or a Google DAI asset.
 */
public class Ads {

    @SerializedName("type")
    private String type;
    @SerializedName("provider")
    private String provider;
    @SerializedName("vast")
    private String vast;
    @SerializedName("source")
    private String source;
    @SerializedName("prefix")
    private String prefix;
    @SerializedName("session")
    private String session;
    @SerializedName("post_body")
    private JsonObject postBody;
    @SerializedName("google_dai")
    private GoogleDai googleDai;

    public String getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public String getVast() {
        return vast;
    }

    public String getSource() {
        return source;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSession() {
        return session;
    }

    public JsonObject getPostBody() {
        return postBody;
    }

    public GoogleDai getGoogleDai() {
        return googleDai;
    }
}
