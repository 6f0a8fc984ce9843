/*
 * Reacts to the shared view model's public events on behalf of the sheet. Back and
 * empty-back-stack events hide the sheet, and close events ask the sheet to update its state. URL
 * events open the link through the activity that hosts the sheet. Every other event is ignored
 * here.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.common.getActivity
import com.zendevia.common.openUrl
import com.zendevia.shopping.internal.shared.BackDestination
import com.zendevia.shopping.internal.shared.BackStackEmptyEvent
import com.zendevia.shopping.internal.shared.CloseEvent
import com.zendevia.shopping.internal.shared.OpenUrlEvent
import com.zendevia.shopping.internal.shared.SharedEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

internal class SharedEventCollector(
    private val sheet: ShoppingBottomSheet,
) : FlowCollector<SharedEvent> {
    override suspend fun emit(value: SharedEvent) {
        // BackDestination is matched by type and BackStackEmptyEvent by equality. Both lead to the
        // same hide request.
        when (value) {
            is BackDestination, BackStackEmptyEvent -> {
                // If behavior is null, the hide request is skipped and the sheet's state stays
                // unchanged.
                sheet.behavior?.apply {
                    state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            is CloseEvent -> {
                sheet.updateSheetState()
            }

            is OpenUrlEvent -> {
                // A null url, or a sheet whose getActivity returns null, drops the event without
                // opening anything.
                value.url?.let { url ->
                    sheet.getActivity()?.let { activity ->
                        activity.openUrl(url)
                    }
                }
            }

            // The product pages' own events.
            else -> Unit
        }
    }
}
