package com.renrirex.uicomponents

/**
 * How [SelriVikHtmlText] prepares its HTML before showing it.
 */
sealed interface HtmlTextTypes {
    data object TextBlock : HtmlTextTypes
    data object TLDRTextBlock : HtmlTextTypes
    data object ImageOrVideo : HtmlTextTypes
    data object StrippableTextBlock : HtmlTextTypes
}
