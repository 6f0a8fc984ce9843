/*
 * Holds one carousel entry read from a JSON object: its content, sponsor, type, URL and a
 * thumbnail built from the nested thumbnail object.
 */
package app.outbrain.response;

import com.fentario.OBSDK.Entities.OBThumbnail;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Object which represents A single CarouselItem object received in recommendations
 */
public class CarouselItem implements Serializable {

    private String carouselType;
    private String url;
    private String content;
    private String carouselSponsor;
    private OBThumbnail thumbnail;

    public CarouselItem(JSONObject jsonResponse) {
        // A null object leaves every field null, thumbnail included, instead of throwing.
        if (jsonResponse == null) {
            return;
        }

        // optString yields an empty string for a missing key, so absent values become "" here, not
        // null.
        content = jsonResponse.optString("content");
        carouselSponsor = jsonResponse.optString("carouselSponsor");
        carouselType = jsonResponse.optString("carousel_type");
        url = jsonResponse.optString("url");
        thumbnail = new OBThumbnail(jsonResponse.optJSONObject("thumbnail"));
    }
}
