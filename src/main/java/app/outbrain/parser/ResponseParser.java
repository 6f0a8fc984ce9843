package app.outbrain.parser;

import com.fentario.OBSDK.Entities.OBRecommendationsResponse;
import com.fentario.OBSDK.Errors.OBErrorReporting;

import app.outbrain.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser
{

    /**
     * Returns OBRecommendationsResponse from JSON string.
     */
    public static OBRecommendationsResponse parseRecommendations(String src, WidgetId widget) throws JSONException
    {
        // Malformed src throws JSONException to the caller; a missing "response" key passes null
        // on.
        JSONObject jsonObject = new JSONObject(src);

        return new OBRecommendationsResponse(jsonObject.optJSONObject("response"), widget);
    }

    /**
     * Strip callback wrapper from passed JSON string
     *  @param src String
     * @return stripped string
     */
    private static String stripCallbackWrapper(String src)
    {
        // Both replacements hit every occurrence, not only the ends:
        // outbrain.returnedError({"a":1}) becomes {"a":1}.
        String strippedSrc = src;
        // also drop the closing parenthesis of the wrapper
        strippedSrc = strippedSrc.replace("outbrain.returnedError(", "")
                .replace("})", "}");
        return strippedSrc;
    }

    /**
     * Returns null when src is malformed JSON, after reporting the error, or when it has no
     * "response" object.
     */
    public static ApiResponse parseApiResponse(String src)
    {
        try
        {
            // strip the callback wrapper before parsing
            String stripedSrc = stripCallbackWrapper(src);
            JSONObject jsonObject = new JSONObject(stripedSrc);
            JSONObject jResponse = jsonObject.optJSONObject("response");
            if (jResponse != null)
            {
                ApiResponse res = new ApiResponse(jResponse);
                return res;
            }
        }
        catch (JSONException e)
        {
            OBErrorReporting.getInstance().reportErrorToServer(e);
        }
        return null;
    }

}
