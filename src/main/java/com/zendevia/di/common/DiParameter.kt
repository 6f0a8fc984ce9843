package com.zendevia.di.common

/** One value handed to a binding when it is resolved, told apart by its class and qualifier. */
class DiParameter<T>(val value: T, val qualifier: String = "")
