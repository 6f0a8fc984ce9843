package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.renrirex.uicatalog.R

/**
 * The RowScope receiver lets these texts fill row-scoped content slots, such as a button's content
 * lambda.
 */
internal val SendTestNotificationText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.send_test_notification))
}

internal val ScheduleTestNotificationText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.schedule_test_notification))
}
