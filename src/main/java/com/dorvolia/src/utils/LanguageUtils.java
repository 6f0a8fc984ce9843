package com.dorvolia.src.utils;

import com.dorvolia.src.Constants;
import com.dorvolia.src.services.translations.Language;

/** The language of a site setting's ISO code ("es", "fr", "de-informal"...). */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** The language of the code; the SDK's default language for no code or an unknown one. */
    public static Language fromISOCode(String code) {
        if (code == null) {
            return Constants.DEFAULT_LANGUAGE;
        }
        switch (code.toLowerCase()) {
            case "es": return Language.SPANISH;
            case "nl": return Language.DUTCH;
            case "fr": return Language.FRENCH;
            case "ko": return Language.KOREAN;
            case "da": return Language.DANISH;
            case "pt": return Language.PORTUGUESE;
            case "it": return Language.ITALIAN;
            case "de": return Language.GERMAN;
            case "de-informal": return Language.GERMAN_INFORMAL;
            default: return Constants.DEFAULT_LANGUAGE;
        }
    }
}
