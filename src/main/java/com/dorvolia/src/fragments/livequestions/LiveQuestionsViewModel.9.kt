package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.services.network.VFWebSocket

class LiveQuestionsViewModel : BaseViewModel(), VFWebSocket.WebSocketInterface {


    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsLoading(loading: Boolean)
        fun liveQuestionsLoadingMore(loading: Boolean)
        fun liveQuestionsFailedToLoad()
        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)
        fun moderationUnreadCountChanged(count: Int)
        fun onBanStatusChanged(isBanned: Boolean)
        /**
         * Has an empty default body, so implementers may leave this and the next callback
         * unimplemented.
         */
        fun liveQuestionsContainerUpdated() {}
        fun liveQuestionsNewAnswerArrived(contentUUID: String) {}
    }

    companion object
}
