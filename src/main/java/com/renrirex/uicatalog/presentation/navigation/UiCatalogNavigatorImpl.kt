package com.renrirex.uicatalog.presentation.navigation

import android.content.Context
import android.content.Intent

import com.renrirex.navigation.UiCatalogNavigator
import com.renrirex.uicatalog.presentation.UiCatalogActivity

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class UiCatalogNavigatorImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : UiCatalogNavigator {

    /**
     * Opens the catalog through the application context, so in a new task; the intent carries no
     * extras.
     */
    override fun navigateToUiCatalog() {
        val intent = UiCatalogActivity.createStartIntent(context)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
