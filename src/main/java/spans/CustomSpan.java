package spans;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws the product overlay's secondary lines (strap text and descriptions) with a dark shadow,
 * so the white text stays legible over the video.
 */
public class CustomSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }
}
