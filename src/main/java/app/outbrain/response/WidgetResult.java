/*
 * Pairs a widget with the recommendations response returned for it. Both values are set once in
 * the constructor and are only read afterwards through the two getters.
 */
package app.outbrain.response;

import com.fentario.OBSDK.Entities.OBRecommendationsResponse;

import app.outbrain.parser.WidgetId;

public class WidgetResult {

    private WidgetId widget;
    private final OBRecommendationsResponse recommendationsResponse;

    public WidgetResult(WidgetId widget, OBRecommendationsResponse recommendationsResponse) {
        this.widget = widget;
        this.recommendationsResponse = recommendationsResponse;
    }

    public WidgetId getWidget() {
        return widget;
    }

    public OBRecommendationsResponse getRecommendationsResponse() {
        return recommendationsResponse;
    }
}
