package com.zendevia.viewoptions

import com.zendevia.common.chat.ChatStyle

/**
 * Exposes options to customize the chat user interface
 *
 * @property chatStyle Override the default style of the chat view. If null, we will use the default style.
 * @constructor Create [ChatOption]
 */
public class ChatOption private constructor(
    val chatStyle: ChatStyle? = null
) {

    /**
     * Builder class for constructing [ChatOption]
     */
    public class Builder {
        /**
         * Stays null unless chatStyle() is called, so an untouched builder yields a ChatOption
         * with a null chatStyle.
         */
        private var chatStyle: ChatStyle? = null

        /**
         * Sets the chat style for customizing the UI.
         *
         * @param chatStyle The desired chat style, or null to use default settings
         * @return Current [Builder]
         */
        public fun chatStyle(chatStyle: ChatStyle?): Builder {
            // Passing null clears a style set earlier; the last call before build() wins.
            this.chatStyle = chatStyle
            return this
        }

        /**
         * Constructs a new [ChatOption]
         *
         * @return [ChatOption]
         */
        public fun build(): ChatOption {
            return ChatOption(
                chatStyle = chatStyle
            )
        }
    }
}
