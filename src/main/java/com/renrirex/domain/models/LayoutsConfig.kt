/*
 * Names one layout and keeps its elements in list order.
 */
package com.renrirex.domain.models

data class LayoutsConfig(
    val layoutName: String,
    val layoutConfigElements: List<LayoutConfigElement>,
)
