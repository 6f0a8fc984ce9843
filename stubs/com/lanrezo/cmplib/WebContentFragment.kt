// Stand-in for the consent library's web content page (absent, not served): shows one address in a
// WebView and tells its host when the page starts, finishes (with its title), fails or closes.
package com.lanrezo.cmplib

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class WebContentFragment : Fragment() {
    interface Listener {
        fun onPageStarted()
        fun onPageFinished(title: String)
        fun onPageError()
        fun onPageClosed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listener = requireActivity() as Listener
        return WebView(requireContext()).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = listener.onPageStarted()

                override fun onPageFinished(view: WebView, url: String?) = listener.onPageFinished(view.title ?: "")

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    if (request.isForMainFrame) listener.onPageError()
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) = listener.onPageClosed()
            }
            requireArguments().getString(URL)?.let { loadUrl(it) }
        }
    }

    companion object {
        private const val URL = "url"

        @JvmStatic
        fun newInstance(url: String?): WebContentFragment = WebContentFragment().apply { arguments = bundleOf(URL to url) }
    }
}
