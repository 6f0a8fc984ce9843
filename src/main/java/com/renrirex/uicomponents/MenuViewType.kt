package com.renrirex.uicomponents

/**
 * Type of menu view that determines its appearance and behavior
 */
enum class MenuViewType(val type:String) {
    /**
     * Expandable and NonExpandable share "section", so type alone cannot tell them apart.
     */
    Expandable("section"),
    Linkout("linkout"),
    NonExpandable("section")
}
