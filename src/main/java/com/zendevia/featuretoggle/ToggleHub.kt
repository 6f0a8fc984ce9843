package com.zendevia.featuretoggle

/** The feature toggles of a client id. */
class ToggleHub(val clientId: String)
