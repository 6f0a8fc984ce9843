package com.welmeren.presentation.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.welmeren.clientspecific.LanreZoCmpLib
import com.welmeren.common.SSApplication
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.main.MainViewModel
import com.welmeren.presentation.sections.DaggerSectionsComponent

import javax.inject.Inject

import uk.selrivik.app.R

class WebViewFragment : Fragment() {

    /**
     * Null until onCreateView, and it stays null if no context is available then.
     */
    private var webView: WebView? = null
    lateinit var mainViewModel: MainViewModel

    companion object {

        @JvmStatic
        fun newInstance(endPoint: String): WebViewFragment {
            return createFragment(endPoint)
        }

        /**
         * The keys ENDPOINT, CMP_PARAMS and ARTICLE_MAP must match the reads in onViewCreated; the
         * map is stored only when it is non-null.
         */
        fun createFragment(
            endPoint: String,
            cmpRequired: Boolean = false,
            articleMap: HashMap<String, String>? = null
        ): WebViewFragment {
            val bundle = Bundle()
            val webViewFragment = WebViewFragment()
            bundle.putString("ENDPOINT", endPoint)
            bundle.putBoolean("CMP_PARAMS", cmpRequired)
            articleMap?.let { bundle.putSerializable("ARTICLE_MAP", it) }
            webViewFragment.arguments = bundle
            return webViewFragment
        }
    }

    @Inject
    lateinit var lanreZoCmpLib: LanreZoCmpLib

    /**
     * Injecting here sets lanreZoCmpLib before onViewCreated calls loadEndpoint.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSectionsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build()
            .injectWebView(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The WebView itself is the root view; with a null context, null is returned, no view
        // exists and onViewCreated is not called.
        context?.let {
            webView = WebView(it)
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel = SSViewModelUtils.getViewModel(
            MainViewModel::class.java,
            DaggerUtils.getActivityComponent(activity, SSMobileActivityComponent::class.java),
            this
        )

        // The callback is tied to viewLifecycleOwner, so it is removed when the fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val wView = webView
                    if (wView?.canGoBack() == true) {
                        webView?.goBack()
                    } else if (isEnabled) {
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        )

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webChromeClient = WebChromeClient()

        context?.let { webView?.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }

        val articleMap = if (arguments?.containsKey("ARTICLE_MAP") == true) {
            // Android 13 and later use the typed getSerializable, older versions the deprecated
            // untyped call; both fall back to an empty map when the value is absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("ARTICLE_MAP", HashMap::class.java)
                        as HashMap<String, String>? ?: hashMapOf()
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("ARTICLE_MAP") as HashMap<String, String>? ?: hashMapOf()
            }
        } else {
            hashMapOf()
        }

        // A non-empty map makes ordinary links open outside the app instead of inside the WebView.
        val articleShowAsLink = articleMap.isNotEmpty()

        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (!TextUtils.isEmpty("sampleapp://")
                    && request?.url.toString().contains("sampleapp://")
                ) {
                    val url = request?.url.toString()
                    val uri: Uri = Uri.parse(url)
                    handleArticleLink(uri, articleMap)
                } else if (articleShowAsLink) {
                    // Hands the URL to whatever app handles ACTION_VIEW for it.
                    view?.context?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, request?.url.toString()
                                .toUri()
                        )
                    )
                } else {
                    view?.loadUrl(request?.url.toString())
                }
                // Returning true stops the WebView from loading the URL itself in every branch;
                // the last branch loads it explicitly instead.
                return true
            }
        }

        // A missing endpoint becomes an empty string and a missing CMP flag becomes false.
        loadEndpoint(
            arguments?.getString("ENDPOINT") ?: "",
            arguments?.getBoolean("CMP_PARAMS", false) == true
        )
    }

    /**
     * The Cmp-Params header goes only with this load; pages later loaded through the WebViewClient
     * carry no extra headers.
     */
    fun loadEndpoint(endpoint: String, cmpRequired: Boolean) {
        webView?.loadUrl(
            endpoint,
            if (cmpRequired) mapOf(Pair("Cmp-Params", lanreZoCmpLib.cmpParams())) else mapOf()
        )
    }

    private fun handleArticleLink(uri: Uri?, articleMap: HashMap<String, String>) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return
        }
        val pair: Map.Entry<String, String>? = articleMap.entries.find {
            it.key == uri.lastPathSegment
        }
        // With no matching entry the method returns without navigating.
        val url = pair?.value ?: return
        val newUri = Uri.parse("sampleapp://articles")
            .buildUpon().appendQueryParameter("publishedUrl", url).build()
        mainViewModel.handleDeepLink(activity, newUri, uri.lastPathSegment, articleMap)
    }
}
