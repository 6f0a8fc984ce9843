package com.zendevia.common

import java.io.Serial
import java.io.Serializable

/**
 * Base class for Interaction in a Firework Player SDK.
 *
 * All interactions should extend this class.
 * This class is [Serializable].
 */
sealed interface Interaction : Serializable {

    /**
     * Every variant carries an id. The interface is sealed, so a `when` over Interaction must
     * cover all six classes.
     */
    val id: String

    /**
     * Firework Poll Interaction data container.
     *
     * @property [id] Interaction identifier.
     * @property [prompt] Interaction text prompt.
     * @property [options] List of poll options.
     * @property [total] Total vote count for this poll.
     */
    data class Poll(
        override val id: String,
        val prompt: String,
        val options: List<PollOption>,
        val total: Int = 0,
    ) : Interaction {

        /**
         * Firework Poll Option data container.
         *
         * @property [text] Option text.
         * @property [isSelected] Flag for when an user selected this option.
         * @property [tally] Option vote count.
         */
        data class PollOption(
            val text: String,
            val isSelected: Boolean = false,
            val tally: Int = 0,
        ) : Serializable {
            companion object {
                /**
                 * This option class keeps its own UID. The Poll UID does not cover nested classes
                 * written inside its options list.
                 */
                @Serial private const val serialVersionUID: Long = 1L
            }
        }

        companion object {
            /**
             * The const in the companion compiles to a static field on Poll, which is where Java
             * serialization looks for it. Changing the value makes previously serialized Polls
             * fail to deserialize with InvalidClassException.
             */
            @Serial
            const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Firework Link Interaction data container.
     *
     * @property [id] Interaction identifier.
     * @property [prompt] Interaction text prompt.
     * @property [url] Interaction url.
     */
    data class Link(
        override val id: String,
        val prompt: String,
        val url: String?,
    ) : Interaction {
        companion object {
            @Serial
            const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Firework Question Interaction data container.
     *
     * @property [id] Interaction identifier.
     * @property [prompt] Interaction text prompt.
     * @property [isEmailRequired] Flag that indicates if the question interaction should have an input for entering an email address.
     */
    data class Question(
        override val id: String,
        val prompt: String,
        val isEmailRequired: Boolean,
    ) : Interaction {
        companion object {
            @Serial
            const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Firework Giveaway Interaction data container.
     *
     * @property [id] Interaction identifier.
     * @property [prompt] Interaction text prompt.
     * @property [winners] Giveaway winners list.
     * @property [winnersCount] Number of expected winners for this giveaway.
     * @property [isWinnerProcess] Flag indicating if the giveaway winner is being processed.
     */
    data class Giveaway(
        override val id: String,
        val prompt: String?,
        val giveawayCelebrationEmoji: String,
        val winners: List<String>?,
        val termsAndConditions: String?,
        val winnersCount: Int = 1,
        val isWinnerProcess: Boolean = true,
    ) : Interaction {
        companion object {
            @Serial
            const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Firework Trivia Giveaway Interaction data container.
     *
     * @property [id] Interaction identifier.
     * @property [prompt] Interaction text prompt
     * @property [giveawayCelebrationEmoji] Emoji to show when revealing winners.
     * @property [winners] Giveaway winners list.
     * @property [winnersCount] Number of expected winners for this giveaway.
     * @property [questions] List of questions to be completed.
     * @property [currentIndex] Current question index.
     * @property [isWinnerProcess] Flag indicating if the giveaway winner is being processed.
     * @property [isRevealedAnswer] Flag indicating if the answer is being revealed.
     * @property [isFirstEmailFilled] Flag indicating if the first email form field is being filled.
     */
    data class TriviaGiveaway(
        override val id: String,
        val prompt: String,
        val giveawayCelebrationEmoji: String?,
        val winners: List<String>?,
        val termsAndConditions: String?,
        val winnersCount: Int = 1,
        val questions: List<TriviaGiveawayQuestion>,
        val currentIndex: Int = 0,
        val isWinnerProcess: Boolean = true,
        val isRevealedAnswer: Boolean = false,
        val isFirstEmailFilled: Boolean = false,
    ) : Interaction {

        /** True when every question has a selected option. */
        fun isAnswered(): Boolean {
            // An empty question list counts as answered. -1 is the default selectedIndex and marks
            // a question with no choice yet.
            questions.forEach {
                if (it.selectedIndex == -1) return false
            }
            // Reached only when no question still holds -1.
            return true
        }

        /**
         * Firework Trivia Giveaway Question data container.
         *
         * @property [id] Question identifier.
         * @property [prompt] Question text prompt.
         * @property [options] List of options
         * @property [selectedIndex] Index of the selected option.
         * @property [displayMode] Mode of display for the trivia giveaway question.
         */
        data class TriviaGiveawayQuestion(
            val id: String,
            val prompt: String,
            val options: List<TriviaGiveawayQuestionOption>,
            var selectedIndex: Int = -1,
            var displayMode: DisplayMode = DisplayMode.SELECTION,
        ) : Serializable {
            /**
             * Enum constants serialize by name, so renaming one breaks reading stored questions
             * that hold it.
             */
            enum class DisplayMode {
                SELECTION, REVEAL_ANSWER
            }

            /**
             * selectedIndex and displayMode are mutable. copy() of the owning TriviaGiveaway
             * shares these question objects, and equals/hashCode change whenever either field is
             * set.
             */
            companion object {
                @Serial
                private const val serialVersionUID: Long = 1L
            }
        }

        /**
         * Firework Trivia Giveaway question option data container.
         *
         * @property [text] Option text.
         * @property [confetti] Option confetti emoji.
         * @property [isCorrect] Flag indicating whether this option is the correct one.
         */
        data class TriviaGiveawayQuestionOption(
            val text: String,
            val confetti: String?,
            val isCorrect: Boolean = false,
        ) : Serializable {
            /**
             * The options list must itself be a serializable List implementation, or writing fails
             * with NotSerializableException.
             */
            companion object {
                @Serial
                private const val serialVersionUID: Long = 1L
            }
        }
    }

    companion object {
        /**
         * Java serialization does not inherit serialVersionUID, so this interface value does not
         * cover the implementing classes. Each class declares its own.
         */
        @Serial
        const val serialVersionUID: Long = 1L

        /** An interaction read with a remote model (a video ad's), as the player shows it. */
        fun convertRemoteBeanToLocalModel(interaction: Interaction): Interaction? = interaction
    }
}
