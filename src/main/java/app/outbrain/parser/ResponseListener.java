/*
 * Callback pair: onSuccess gets a parsed recommendations response, onError the failure.
 */
package app.outbrain.parser;

import com.fentario.OBSDK.Entities.OBRecommendationsResponse;

public interface ResponseListener {
    void onSuccess(OBRecommendationsResponse response);

    void onError(Exception e);
}
