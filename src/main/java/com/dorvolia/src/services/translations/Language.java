package com.dorvolia.src.services.translations;

/** The languages the SDK's texts come in, one language file each. */
public enum Language {
    ENGLISH,
    SPANISH,
    DUTCH,
    FRENCH,
    KOREAN,
    DANISH,
    PORTUGUESE,
    ITALIAN,
    GERMAN,
    GERMAN_INFORMAL
}
