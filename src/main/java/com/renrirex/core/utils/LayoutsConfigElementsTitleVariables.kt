/*
 * Maps each title variable to its lowercase key string.
 */
package com.renrirex.core.utils

/**
 * Lookups must use titleVariable and not the entry name, because AUTHOR_NAME maps to
 * "author_first_name".
 */
enum class LayoutsConfigElementsTitleVariables(val titleVariable: String) {
    PRIMARY_SECTION_NAME("primary_section_name"),
    PRESENTER_NAME("presenter_name"),
    AUTHOR_NAME("author_first_name"),
    CHANNEL_NAME("channel_name")
}
