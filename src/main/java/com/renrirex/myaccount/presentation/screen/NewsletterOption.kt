/*
 * Holds a newsletter choice's display label alongside its apiKey value.
 */
package com.renrirex.myaccount.presentation.screen

private data class NewsletterOption(val label: String, val apiKey: String)
