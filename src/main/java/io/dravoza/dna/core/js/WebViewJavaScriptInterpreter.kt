/*
 * Runs JavaScript for the rest of the code inside a hidden WebView that lives on the main thread.
 * The constructor posts the WebView's creation to the main looper. That step loads a page with
 * panama.js and a script that starts the service, and installs each interactor as a JavaScript
 * interface. Load events from that page update the shared state, and once loading finishes this
 * class registers itself with the call executor. Every later call and close is posted through the
 * same main-thread handler, so calls run in order and see webViewReference as null before
 * creation, after a failed creation or after close.
 */
package io.dravoza.dna.core.js

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AndroidRuntimeException
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.encodeAndAppend
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext

@DnaBean
internal class WebViewJavaScriptInterpreter(
        private val callExecutor: CallExecutor,
        private val stateManager: StateManager,
        private val errorAggregator: ErrorAggregator,
        panamaConfigurationFactory: PanamaConfigurationFactory,
        context: Context,
        panamaInteractors: List<PanamaInteractor>
) : WebViewClient(), JavaScriptInterpreter {

    /**
     * Null until the posted init block succeeds and again after close; callers skip the WebView
     * when it is null.
     */
    internal val webViewReference = AtomicReference<WebView?>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wraps the same main-thread handler, so interpretString touches the WebView on the thread
     * that created it.
     */
    private val dispatcher = handler.asCoroutineDispatcher()

    init {
        // Posted because the WebView must be built on the main thread; the constructor returns
        // before the WebView exists.
        handler.post {
            try {
                val webView = WebView(context)

                webView.settings.javaScriptEnabled = true
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.settings.setAppCachePath(BASE_URL)

                // Makes the page's load events reach onPageStarted, onPageFinished and
                // onReceivedError below.
                webView.webViewClient = this

                panamaInteractors.forEach {
                    webView.addJavascriptInterface(it, it.name())
                }

                // Builds the start-up script as Panama.createService( followed by the
                // configuration written through encodeAndAppend, then );.
                val initializingCode = StringBuilder().apply {
                    append("Panama.createService(")
                    encodeAndAppend(panamaConfigurationFactory.build().toString())
                    append(");")
                }.toString()

                val html = """<html><head><title>Dravoza DNA</title><script src="file:///android_asset/panama.js" type="text/javascript"></script><script>$initializingCode</script></head></html>"""
                webView.loadDataWithBaseURL(BASE_URL, html, MIME_TYPE, ENCODING, null)

                // Set only after loading has started, so a thrown exception leaves the reference
                // null.
                webViewReference.set(webView)
            } catch (e: AndroidRuntimeException) {
                // A WebView that cannot be created marks loading as failed and reports the
                // exception.
                stateManager.updateState(State.LOADING_FAILED)
                errorAggregator.error(e)
            }
        }
    }

    override fun interpretVoid(call: String) {
        postString(call, null)
    }

    /**
     * A null callback discards the result; exceptions go to the error aggregator and never reach
     * the caller.
     */
    override fun postString(call: String, resultCallback: ValueCallback<String?>?) {
        handler.post {
            try {
                Logger.debug({
                    "[PA][CALL] postString -> Call: $call void:${resultCallback == null}"
                }, LogScope.JS)
                // With no WebView the call is dropped silently and the callback is never invoked.
                webViewReference.get()?.evaluateJavascript(call, resultCallback)
            } catch (e: Exception) {
                errorAggregator.error(e)
            }
        }
    }

    /**
     * Suspends on the main thread until the page hands back its result string, or returns the text
     * "null" at once when there is no WebView.
     */
    override suspend fun interpretString(call: String): String {
        return withContext(dispatcher) {
            suspendCoroutine<String> { cont ->
                webViewReference.get()?.evaluateJavascript(call, { cont.resume(it) }) ?: cont.resume("null")
            }
        }
    }

    override fun close() {
        handler.post {
            // getAndSet clears the reference first, so a second close finds null and destroy runs
            // once; posting lets calls already queued run before it.
            webViewReference.getAndSet(null)?.destroy()
        }
    }

    companion object {
        private const val BASE_URL = "file:///android_asset/"
        private const val MIME_TYPE = "text/html"
        private val ENCODING = StandardCharsets.UTF_8.name()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        stateManager.updateState(State.LOADING)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        // Registration waits for the page to finish loading, so the executor is handed this
        // interpreter only after the page's scripts have loaded.
        callExecutor.register(this)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Only a load still in progress is moved to LOADING_FAILED; the error itself is always
        // reported.
        if (stateManager.currentState == State.LOADING) stateManager.updateState(State.LOADING_FAILED)
        errorAggregator.error(Exception("[JS] DNA error: code [$errorCode], description [[$description]], $failingUrl"))
    }
}
