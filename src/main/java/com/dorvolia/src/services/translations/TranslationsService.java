package com.dorvolia.src.services.translations;

/** The SDK's texts in the site's language, English where that language lacks one. */
public interface TranslationsService {
    String getLocalizedString(StringKey stringKey);
}
