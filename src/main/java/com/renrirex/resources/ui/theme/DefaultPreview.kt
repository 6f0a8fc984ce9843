package com.renrirex.resources.ui.theme

// Marker annotation for default previews
annotation class DefaultPreview
