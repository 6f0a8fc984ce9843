package com.renrirex.core.shared.presentation

private const val DrawerPage = "Drawer"

private const val SelriVikShopUrl = "https://shop.example/"

/**
 * Five seconds, expressed in milliseconds.
 */
private const val DrawerStateStopTimeoutMillis = 5_000L
