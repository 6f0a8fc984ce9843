package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikTopBar

//Top bar of the error screen
internal val errorScreenTopBarLambda: @Composable () -> Unit = {
    SelriVikTopBar.CenterAligned(
        title = stringResource(R.string.error_screen_header)
    )
}

//Error screen content, padded by the surrounding scaffold
internal val errorScreenContentLambda: @Composable (PaddingValues) -> Unit = { padding ->
    SelriVikErrorScreen(
        modifier = Modifier.padding(padding),
        onButtonClick = { }
    )
}

//Represents the error screen
internal val errorScreenLambda: @Composable () -> Unit = {

    UiCatalogErrorScreen()

}
