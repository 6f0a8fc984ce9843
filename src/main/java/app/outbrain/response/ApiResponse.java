package app.outbrain.response;

import java.io.Serializable;

import org.json.JSONObject;

/**
* Object which represents A response received from OB server (such as status, request data etc.)
*/
public class ApiResponse implements Serializable {

    private RequestData request;
    private int execTime;
    private final ResponseStatus status;
    private SettingsData settings;

    /**
     * Requires a non-null object, unlike the other response classes; parseApiResponse checks
     * before calling.
     */
    public ApiResponse(JSONObject jsonResponse) {
        execTime = jsonResponse.optInt("exec_time");
        // Missing sub-objects still yield instances, each built from null.
        status = new ResponseStatus(jsonResponse.optJSONObject("status"));
        request = new RequestData(jsonResponse.optJSONObject("request"));
        settings = new SettingsData(jsonResponse.optJSONObject("settings"));
    }

    public ResponseStatus getStatus() {
        return status;
    }
}
