package com.zendevia.channelconn.giveaway

/**
 * The results of interact with livestream giveaway
 */
public sealed interface LivestreamGiveawayInteractResult {

    /**
     * Interaction with giveaway was successful.
     */
    public object Success : LivestreamGiveawayInteractResult

    /**
     * Interaction with giveaway has failed.
     */
    public sealed interface Failure : LivestreamGiveawayInteractResult {

        /**
         * Failed to interact with giveaway due to timeout.
         */
        public object TimeOut : Failure

        /**
         * Failed to interact with giveaway due to lack of connection.
         */
        public object NoConnection : Failure

        /**
         * Failed to interact with giveaway due to unknown cause.
         */
        public data class UnknownError(val cause: String) : Failure
    }
}
