/*
 * Singleton with no members, usable where a value carries no data.
 */
package com.renrirex.domain.models

object None
