/*
 * Pairs a newsletter option's display label with its API key.
 */
package com.renrirex.onboarding.presentation.screens.newflow

internal data class NewsletterOption(
  val label: String,
  val apiKey: String,
)
