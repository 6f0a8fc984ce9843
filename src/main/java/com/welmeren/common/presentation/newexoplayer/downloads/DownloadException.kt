/*
 * Exception that carries only a message, for failed downloads.
 */
package com.welmeren.common.presentation.newexoplayer.downloads

class DownloadException(message: String) : Exception(message)
