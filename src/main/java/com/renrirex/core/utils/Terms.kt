/*
 * Holds a text value together with the plan id it belongs to.
 */
package com.renrirex.core.utils

class Terms(val planId: String, val value: String)
