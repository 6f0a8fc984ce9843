/*
 * Models the tags shown on content items. Each ContentType variant carries a play icon choice and
 * a member-only flag, and ActionType lists the possible icon choices. Both hierarchies are sealed,
 * so a `when` over them can cover every case without an else branch. Most variants take the icon
 * as a parameter that defaults to None, while the two show variants compute it from isAudio.
 */
package com.renrirex.domain.models

sealed interface TagType {
    /**
     * ActionType is nested in TagType but does not extend it, so icon values can never be passed
     * where a TagType is expected.
     */
    sealed interface ActionType {
        sealed interface Watch : ActionType {
            data object Blue : Watch
            data object Red : Watch
            data object Exclusive : Watch
        }

        sealed interface Listen : ActionType {
            data object Blue : Listen
            data object Red : Listen
            data object Exclusive : Listen
        }

        data object None : ActionType
        data object ScheduleWatch : ActionType
        data object ScheduleListen : ActionType
    }


    sealed interface ContentType : TagType {
        /**
         * Variants that take this as a constructor parameter default it to ActionType.None unless
         * the caller supplies one.
         */
        val playIcon: ActionType
        val isMemberOnly: Boolean

        data class Live(
            override val playIcon: ActionType = ActionType.None,
            override val isMemberOnly: Boolean = false
        ) :
            ContentType

        data class BreakingNews(
            override val playIcon: ActionType = ActionType.None,
            override val isMemberOnly: Boolean = false
        ) :
            ContentType

        data class Analysis(
            override val playIcon: ActionType = ActionType.None,
            override val isMemberOnly: Boolean = false
        ) :
            ContentType

        data class Exclusive(
            override val playIcon: ActionType = ActionType.None,
            override val isMemberOnly: Boolean = false
        ) :
            ContentType

        data class Section(
            override val playIcon: ActionType = ActionType.None,
            override val isMemberOnly: Boolean = false,
            val sectionTagText: String? = null,
        ) :
            ContentType

        data class CarrouselShow(
            override val isMemberOnly: Boolean = false,
            val isAudio: Boolean,
        ) :
            ContentType {
            // Derived from isAudio; not part of equality or copy
            override val playIcon: ActionType =
                if (isAudio) ActionType.Listen.Blue else ActionType.Watch.Blue
        }

        data class ShowPreviewUpcoming(
            override val isMemberOnly: Boolean = false,
            val isAudio: Boolean,
        ) :
            ContentType {
            // Derived from isAudio; not part of equality or copy
            override val playIcon: ActionType =
                if (isAudio) ActionType.Listen.Blue else ActionType.Watch.Blue
        }
    }
}
