package com.dorvolia.src.model.local;

/**
 * The light or dark look of the SDK's views, handed in by the host (setTheme) and kept in the
 * colours of its settings.
 */
public enum VFTheme {
    light,
    dark
}
