package com.zendevia.livestream

/** The settings of the multi-host livestream player. */
class MultihostLivestreamSettings
