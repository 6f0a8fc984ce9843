package com.renrirex.resources.ui.theme

// Combines the dark mode, default and font scale preview annotations
@DarkModePreview
@DefaultPreview
@FontScalePreview
annotation class SelriVikPreview
