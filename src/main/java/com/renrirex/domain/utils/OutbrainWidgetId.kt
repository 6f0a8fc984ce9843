/*
 * Pairs each constant with its widget id string, e.g. MB3 with "MB_3".
 */
package com.renrirex.domain.utils

enum class OutbrainWidgetId(val widgetId: String) {
    MB3("MB_3"),
    MB4("MB_4")
}
