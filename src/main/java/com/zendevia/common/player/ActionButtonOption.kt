/*
 * Holds two nullable button styles and can be made only through Builder.build, since its
 * constructor is private; a style left unset stays null.
 */
package com.zendevia.common.player

import androidx.annotation.ColorInt

/**
 * The look of the action and cancel buttons of player dialogs.
 */
public class ActionButtonOption private constructor(
    public val actionButton: ButtonStyle? = null,
    public val cancelButton: ButtonStyle? = null,
) {
    public class Builder {
        private var actionButton: ButtonStyle? = null
        private var cancelButton: ButtonStyle? = null

        public fun actionButton(actionButton: ButtonStyle?): Builder = apply { this.actionButton = actionButton }

        public fun cancelButton(cancelButton: ButtonStyle?): Builder = apply { this.cancelButton = cancelButton }

        public fun build(): ActionButtonOption = ActionButtonOption(
            actionButton = actionButton,
            cancelButton = cancelButton,
        )
    }

    /**
     * Unlike the option, ButtonStyle is a public data class that can be constructed directly; a
     * null colour leaves that colour unset.
     */
    public data class ButtonStyle(
        @ColorInt val textColor: Int? = null,
        @ColorInt val backgroundColor: Int? = null,
    )
}
