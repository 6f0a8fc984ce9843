/*
 * Bundles the layout configs, menu entries and one sections URL into a single value.
 */
package com.renrirex.domain.models

data class LayoutContracts(
    val layoutsConfig: List<LayoutsConfig>,
    val menu: List<Menu>,
    val sectionsURL: String,
)
