/*
 * Styles a text badge from an AdBadgeOption that it looks up in a DI scope, which init binds under
 * the given parent scope id. Each attribute falls back on its own when the option or that field is
 * null, so with no option bound the badge shows the "ad" label in white on a fixed RGB background.
 * destroy unbinds the scope.
 */
package com.zendevia.player.common.widget.adbadge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.R

/** The badge on an ad, styled by the embed's [AdBadgeOption]. */
class AdBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), ScopeComponent {

    override val scope: DiScope = EmptyScope()

    init {
        gravity = Gravity.CENTER
    }

    /** Binds under the embed's scope and applies its ad badge option. */
    fun init(parentScopeId: String) {
        bindDi(parentScopeId)
        // Looked up only after bindDi, so the lookup can see the parent's bindings; when nothing
        // is bound the result is null rather than an error.
        val option: AdBadgeOption? = scope.provideOrNull(createKey("", AdBadgeOption::class.java))
        text = context.getString(
            if (option?.adBadgeLabel == AdBadgeTextType.SPONSORED) R.string.fw_player_common__sponsored else R.string.fw_player_common__ad
        )
        setTextColor(option?.adBadgeTextColor ?: Color.WHITE)
        setBackgroundColor(option?.adBadgeBackColor ?: Color.rgb(0xF9, 0xA8, 0x25))
        option?.adBadgeTypeface?.let { typeface = it }
        // This only hides the badge: a later init with a visible option does not set it back to
        // VISIBLE.
        if (option?.adBadgeIsHidden == true) visibility = View.GONE
    }

    fun destroy() {
        unbindDi()
    }
}
