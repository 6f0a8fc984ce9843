package com.zendevia.shopping.internal.bottomsheet

/** What the shopping sheet's behavior reports: its states, and a touch outside the sheet. */
internal interface BottomSheetListener {
    fun onStateChanged(newState: Int)
    fun onExpanded()
    fun onCollapsed()
    fun onDismissed()
    fun onTouchOutside()
    fun onSlideToExpand() {}
    fun onSlideFromExpand() {}
}
