package app.outbrain.parser;

import com.fentario.OBSDK.Entities.OBRecommendation;

/**
 * Helper class used to read values from the recommendation implementation
 */
public abstract class RecommendationHelper
{
    /**
     * rec must be a RecommendationItem; any other implementation throws ClassCastException.
     */
    public static String extractText(OBRecommendation rec)
    {
        String text = ((RecommendationItem) rec).getText();
        return text;
    }

    public static String extractIndex(OBRecommendation rec)
    {
        String index = ((RecommendationItem) rec).getIndex();
        return index;
    }
}
