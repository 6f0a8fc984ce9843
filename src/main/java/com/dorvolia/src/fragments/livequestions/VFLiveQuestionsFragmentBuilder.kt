/*
 * Collects optional settings for a live questions fragment through chained setters, then creates
 * it with build. Required values come from the constructor; limit and replyLimit default to 20 and
 * 2, while sectionUUID and both interfaces default to null. build passes the limits and section to
 * newInstance, then attaches both interfaces, passing null for any that was never set.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFSettings

class VFLiveQuestionsFragmentBuilder(
    private val containerId: String,
    private val articleMetadata: VFArticleMetadata,
    private val settings: VFSettings
) {
    /**
     * These defaults apply when limit or replyLimit is never called; the setters store any Int
     * exactly as given.
     */
    private var limit = 20
    private var replyLimit = 2
    private var sectionUUID: String? = null
    private var actionsInterface: VFActionsInterface? = null
    private var customUIInterface: VFCustomUIInterface? = null

    fun limit(limit: Int): VFLiveQuestionsFragmentBuilder {
        this.limit = limit
        return this
    }

    fun replyLimit(replyLimit: Int): VFLiveQuestionsFragmentBuilder {
        this.replyLimit = replyLimit
        return this
    }

    fun sectionUUID(sectionUUID: String): VFLiveQuestionsFragmentBuilder {
        this.sectionUUID = sectionUUID
        return this
    }

    fun actionsInterface(actionsInterface: VFActionsInterface): VFLiveQuestionsFragmentBuilder {
        this.actionsInterface = actionsInterface
        return this
    }

    fun customUIInterface(customUIInterface: VFCustomUIInterface): VFLiveQuestionsFragmentBuilder {
        this.customUIInterface = customUIInterface
        return this
    }

    fun build(): VFLiveQuestionsFragment {
        val fragment = VFLiveQuestionsFragment.newInstance(
            containerId, articleMetadata, settings, limit, replyLimit, sectionUUID
        )
        fragment.setActionsInterface(actionsInterface)
        fragment.setCustomUIInterface(customUIInterface)
        return fragment
    }
}
