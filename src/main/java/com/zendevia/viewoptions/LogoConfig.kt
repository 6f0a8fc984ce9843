package com.zendevia.viewoptions

/**
 * Whether the player shows the channel logo, and whether tapping it opens the channel.
 */
public sealed class LogoConfig {
    public object NoLogo : LogoConfig()

    public data class Logo(
        val channelId: String? = null,
        val isClickable: Boolean = true,
    ) : LogoConfig()

    /** True when a logo is shown, so feed queries request it. */
    public val showLogo: Boolean
        get() = this is Logo
}
