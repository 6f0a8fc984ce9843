/*
 * Reads a status id, content and detailed text from a JSON status object and joins them into one
 * line in toString.
 */
package app.outbrain.response;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds information about the recommendations response status
 */
public class ResponseStatus implements Serializable {

    private String content;
    private String detailed = null;
    private int id;

    public ResponseStatus(JSONObject jsonResponse) {
        // With a null object, id stays 0 and content and detailed stay null, which toString prints
        // as "0" and "null".
        if (jsonResponse == null) {
            return;
        }
        id = jsonResponse.optInt("id");
        content = jsonResponse.optString("content");
        // A missing key gives an empty string here, which differs from the null left by a null
        // object.
        detailed = jsonResponse.optString("detailed");
    }

    public String getDetailed() {
        return detailed;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "OBResponseStatus - statusId: " + id + ", content: " + content + ", details: " + detailed;
    }
}
