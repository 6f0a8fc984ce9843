package app.outbrain.response;

import java.io.Serializable;

import org.json.JSONObject;

/**
* Object which represents A singe report object received in recommendations
*/
public class ReportInfo implements Serializable {

    private String reportServed;

    /**
     * A null object leaves reportServed null; a missing key gives an empty string.
     */
    public ReportInfo(JSONObject jsonResponse) {
        if (jsonResponse == null) {
            return;
        }

        reportServed = jsonResponse.optString("reportServed");
    }

    public String getReportServed() {
        return reportServed;
    }

}
