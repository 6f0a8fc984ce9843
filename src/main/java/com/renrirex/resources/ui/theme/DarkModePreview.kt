package com.renrirex.resources.ui.theme

// Marker annotation for dark mode previews
annotation class DarkModePreview
