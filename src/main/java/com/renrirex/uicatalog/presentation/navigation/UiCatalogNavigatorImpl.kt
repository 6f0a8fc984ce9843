package com.renrirex.uicatalog.presentation.navigation

import android.content.Context

import com.renrirex.navigation.UiCatalogNavigator
import com.renrirex.uicatalog.presentation.UiCatalogActivity

import javax.inject.Inject

class UiCatalogNavigatorImpl @Inject constructor(
    private val context: Context
) : UiCatalogNavigator {

    /**
     * Opens the catalog through the injected Context; the intent carries no extras or flags.
     */
    override fun navigateToUiCatalog() {
        val intent = UiCatalogActivity.createStartIntent(context)
        context.startActivity(intent)
    }
}
