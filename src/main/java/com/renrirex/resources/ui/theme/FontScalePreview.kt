package com.renrirex.resources.ui.theme

// Marker annotation for font scale previews
annotation class FontScalePreview
