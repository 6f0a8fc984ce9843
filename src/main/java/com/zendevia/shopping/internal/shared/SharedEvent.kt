package com.zendevia.shopping.internal.shared

/** What the shopping state tells the sheet that shows it. */
internal sealed interface SharedEvent

/** The shown page changed: the sheet updates its state. */
internal object CloseEvent : SharedEvent

/** Back was pressed on the first page. */
internal object BackStackEmptyEvent : SharedEvent

/** Hydrated products came in: the selection is cleared. */
internal object ClearSelectionEvent : SharedEvent

/** The product list became visible: its impressions are reported. */
internal object ImpressionsVisibleEvent : SharedEvent

/** The sheet is to be hidden. */
internal object BackDestination : SharedEvent

/** A call to action asks to open [url] in the browser. */
internal data class OpenUrlEvent(val url: String?) : SharedEvent

/** The CTA was pressed while the chosen options match no unit of the product. */
internal object EmptySelectionEvent : SharedEvent
