package com.zendevia.feed

/** The outcome of loading feed elements into the repository. */
sealed class FeedResult {
    object Success : FeedResult()

    object EndOfFeed : FeedResult()

    sealed class Error : FeedResult() {
        object EmptyFeed : Error()

        object NoInternetConnectionError : Error()

        data class GeneralError(val throwable: Throwable) : Error()
    }
}
