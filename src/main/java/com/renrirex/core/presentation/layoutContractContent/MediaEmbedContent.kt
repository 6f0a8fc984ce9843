/*
 * Renders article media embeds as Compose-hosted WebViews and turns loyalty signals from inside
 * the embedded pages into Kotlin callbacks. MediaWidgetEmbedContent picks a composable for each
 * media type, and that composable builds the HTML and, for iframes, a URL, then hands them to
 * WebViewEmbed. WebViewEmbed keeps one WebView per flag combination, reloads it through
 * reloadEmbedContent whenever url, html or baseUrl change, and destroys it when it leaves
 * composition. When a loyalty callback is supplied, the WebView exposes it to page scripts as
 * window.Android. The poll observer is inlined into the page, while the puzzle observer is
 * injected after each page finishes and falls back to a custom-scheme navigation that
 * LoyaltyAwareWebViewClient parses into the same callback.
 */
package com.renrirex.core.presentation.layoutContractContent

import android.content.Context
import android.util.Log
import android.util.Patterns
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.renrirex.core.utils.HtmlDocument
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.gridPadding
import kotlinx.coroutines.delay

/**
 * Holds no state of its own; everything mutable lives in the WebView created by each WebViewEmbed
 * call.
 */
object MediaEmbedContent {

    /**
     * Passed as the base URL to loadDataWithBaseURL, so the generated widget HTML runs with that
     * origin instead of having none.
     */
    private const val TwitterBaseUrl = "https://twitter.com"
    private const val InstagramBaseUrl = "https://www.instagram.com"
    private const val OpinaryBaseUrl = "http://widgets.opinary.com"
    /**
     * Loader scripts appended to the parsed embed HTML; the Opinary one is used only when
     * OpinaryEmbed receives a null script URL.
     */
    private const val TwitterWidgetScript = "https://platform.twitter.com/widgets.js"
    private const val InstagramWidgetScript = "https://www.instagram.com/embed.js"
    private const val DefaultOpinaryWidgetScript = "https://widgets.opinary.com/embed.js"
    /**
     * MIME type and encoding handed to every loadDataWithBaseURL call in reloadEmbedContent.
     */
    private const val DefaultContentType = "text/html"
    private const val DefaultCharset = "utf-8"
    private const val DefaultContentTypeAndCharset = "$DefaultContentType; charset=$DefaultCharset"
    /**
     * Number of hex digits in an RRGGBB colour; asHtmlColor uses it to drop the leading alpha
     * digits.
     */
    private const val HtmlColorLength = 6

    /**
     * Parts of the custom-scheme URI accepted by LoyaltyAwareWebViewClient; they must match the
     * deeplink built in PuzzleCompletionObserverScript, or that fallback is treated as an ordinary
     * navigation and never reaches the callback.
     */
    private const val LoyaltyEventScheme = "selrivik"
    private const val LoyaltyEventHost = "loyalty"
    private const val LoyaltyEventPath = "event"
    /**
     * Milliseconds YoutubeEmbed waits before setting its WebView to a hardware layer.
     */
    private const val EnableHardwareLayerTypeDelay = 1000L

    /**
     * Listens for window message events, parses string payloads as JSON and reacts only to type
     * opinary.vote carrying a poll. A daily poll (type daily or kind daily_poll) reports
     * participate/poll, any other poll reports vote/youdecide. The entity id falls back from
     * pollId to id, then uuid, then an empty string. It is inlined only when a callback exists,
     * because it calls window.Android, which is registered under the same condition.
     */
    private const val OpinaryPollObserverScript =
        "(function() {\n" +
            "  var TAG = '[OpinaryObserver]';\n" +
            "  function log(msg) { try { console.log(TAG + ' ' + msg); } catch (e) {} }\n" +
            "  function logErr(msg, err) { try { console.error(TAG + ' ' + msg, err != null ? (err.message || err) : ''); } catch (e2) {} }\n" +
            "  log('script loaded');\n" +
            "  if (typeof window.addEventListener !== 'function') {\n" +
            "    logErr('addEventListener not available');\n" +
            "    return;\n" +
            "  }\n" +
            "  function handleMessage(event) {\n" +
            "    if (event.type !== 'message') {\n" +
            "      log('ignore event type: ' + event.type);\n" +
            "      return;\n" +
            "    }\n" +
            "    try {\n" +
            "      var data = typeof event.data === 'string' ? JSON.parse(event.data) : event.data;\n" +
            "      log('message data type=' + (data && data.type) + ' hasPoll=' + !!(data && data.poll));\n" +
            "      if (!data || data.type !== 'opinary.vote' || !data.poll) return;\n" +
            "      var poll = data.poll;\n" +
            "      var entityId = (poll.pollId != null ? poll.pollId : (poll.id || poll.uuid || '')).toString();\n" +
            "      var isDailyPoll = (poll.type === 'daily' || poll.kind === 'daily_poll');\n" +
            "      var action = isDailyPoll ? 'participate' : 'vote';\n" +
            "      var entity = isDailyPoll ? 'poll' : 'youdecide';\n" +
            "      log('calling trackLoyaltyEvent action=' + action + ' entity=' + entity + ' entityId=' + entityId);\n" +
            "      if (window.Android && typeof window.Android.trackLoyaltyEvent === 'function') {\n" +
            "        window.Android.trackLoyaltyEvent(action, entity, entityId);\n" +
            "        log('trackLoyaltyEvent called');\n" +
            "      } else {\n" +
            "        logErr('Android or trackLoyaltyEvent missing: Android=' + !!window.Android);\n" +
            "      }\n" +
            "    } catch (e) {\n" +
            "      logErr('handleMessage error', e);\n" +
            "    }\n" +
            "  }\n" +
            "  window.addEventListener('message', handleMessage);\n" +
            "  log('message listener attached');\n" +
            "})();"

    /**
     * Shared tag for load, page-finished and WebView-creation logs, which also fire for non-puzzle
     * embeds.
     */
    private const val PuzzleEmbedLogTag = "PuzzleEmbed"

    /**
     * Starts once per window, guarded by a window flag, and waits for a body, retrying every 100
     * ms. It then searches the page text and every readable iframe for the lowercase phrase
     * 'puzzle complete', re-checking on each DOM mutation. Iframe observers are retried up to 30
     * times at 1000 ms intervals, about 30 seconds. Completion fires at most once per window: the
     * Android bridge is tried first, and if it is absent the script navigates to the loyalty
     * deeplink with the page URL as the entity id.
     */
    private val PuzzleCompletionObserverScript =
        "(function() {\n" +
            "  if (window.__gbnPuzzleObserverStarted) return;\n" +
            "  window.__gbnPuzzleObserverStarted = true;\n" +
            "  var TAG = '[PuzzleObserver]';\n" +
            "  function log(msg) { try { console.log(TAG + ' ' + msg); } catch (e) {} }\n" +
            "  function logErr(msg, err) { try { console.error(TAG + ' ' + msg, err != null ? (err.message || err) : ''); } catch (e2) {} }\n" +
            "  var successKeywords = ['puzzle complete'];\n" +
            "  function firePuzzleComplete() {\n" +
            "    if (window.__gbnPuzzleCompleteSent) return;\n" +
            "    window.__gbnPuzzleCompleteSent = true;\n" +
            "    var puzzleId = (window.location && window.location.href) ? window.location.href : '';\n" +
            "    try {\n" +
            "      if (window.Android && typeof window.Android.trackLoyaltyEvent === 'function') {\n" +
            "        window.Android.trackLoyaltyEvent('complete', 'puzzle', puzzleId);\n" +
            "        log('event fired via Android bridge');\n" +
            "        return;\n" +
            "      }\n" +
            "    } catch (e) {}\n" +
            "    try {\n" +
            "      if (puzzleId) {\n" +
            "        window.location.href =\n" +
            "          'selrivik://loyalty/event?action=complete&entity=puzzle&entityId=' + encodeURIComponent(puzzleId);\n" +
            "        log('event fired via deeplink');\n" +
            "      }\n" +
            "    } catch (e2) {}\n" +
            "  }\n" +
            "  function getDocText(doc) {\n" +
            "    if (!doc || !doc.body) return '';\n" +
            "    return (doc.body.innerText || doc.body.textContent || '');\n" +
            "  }\n" +
            "  function containsKeyword(text) {\n" +
            "    var lower = (text || '').toLowerCase();\n" +
            "    for (var i = 0; i < successKeywords.length; i++) {\n" +
            "      if (lower.indexOf(successKeywords[i]) !== -1) return true;\n" +
            "    }\n" +
            "    return false;\n" +
            "  }\n" +
            "  function getIframeDocument(iframe) {\n" +
            "    try {\n" +
            "      return iframe.contentDocument || (iframe.contentWindow && iframe.contentWindow.document);\n" +
            "    } catch (e) {\n" +
            "      return null;\n" +
            "    }\n" +
            "  }\n" +
            "  function observeDoc(doc, label) {\n" +
            "    try {\n" +
            "      if (!doc || !doc.body || doc.__gbnPuzzleObserved) return;\n" +
            "      doc.__gbnPuzzleObserved = true;\n" +
            "      new MutationObserver(checkKeywords).observe(doc.body, { childList: true, subtree: true, characterData: true });\n" +
            "      log('observer attached ' + label);\n" +
            "    } catch (e) {\n" +
            "      logErr('observer attach failed ' + label, e);\n" +
            "    }\n" +
            "  }\n" +
            "  var iframeObserverRetries = 0;\n" +
            "  function setupIframeObservers() {\n" +
            "    var iframes = document.getElementsByTagName('iframe');\n" +
            "    if (!iframes || !iframes.length) {\n" +
            "      scheduleIframeRetry();\n" +
            "      return;\n" +
            "    }\n" +
            "    var attached = false;\n" +
            "    for (var i = 0; i < iframes.length; i++) {\n" +
            "      var doc = getIframeDocument(iframes[i]);\n" +
            "      if (doc && doc.body) {\n" +
            "        observeDoc(doc, 'iframe[' + i + ']');\n" +
            "        attached = true;\n" +
            "      }\n" +
            "    }\n" +
            "    if (!attached) scheduleIframeRetry();\n" +
            "  }\n" +
            "  function scheduleIframeRetry() {\n" +
            "    if (iframeObserverRetries >= 30) return;\n" +
            "    iframeObserverRetries++;\n" +
            "    setTimeout(setupIframeObservers, 1000);\n" +
            "  }\n" +
            "  function checkKeywords() {\n" +
            "    try {\n" +
            "      if (containsKeyword(getDocText(document))) {\n" +
            "        firePuzzleComplete();\n" +
            "        return;\n" +
            "      }\n" +
            "      var iframes = document.getElementsByTagName('iframe');\n" +
            "      for (var i = 0; i < iframes.length; i++) {\n" +
            "        var doc = getIframeDocument(iframes[i]);\n" +
            "        if (containsKeyword(getDocText(doc))) {\n" +
            "          firePuzzleComplete();\n" +
            "          return;\n" +
            "        }\n" +
            "      }\n" +
            "    } catch (e) {\n" +
            "      logErr('checkKeywords error', e);\n" +
            "    }\n" +
            "  }\n" +
            "  function startObserver() {\n" +
            "    if (!document.body) { setTimeout(startObserver, 100); return; }\n" +
            "    log('script loaded');\n" +
            "    checkKeywords();\n" +
            "    observeDoc(document, 'document');\n" +
            "    setupIframeObservers();\n" +
            "  }\n" +
            "  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', startObserver);\n" +
            "  else startObserver();\n" +
            "})();"

    /**
     * Routes the media type to its embed composable. The loyalty callback is forwarded only to the
     * Opinary and iframe embeds, the only ones able to raise events.
     */
    @Composable
    fun MediaWidgetEmbedContent(
        mediaType: ArticleMediaType,
        mediaUrl: String? = null,
        mediaHtml: String? = null,
        onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)? = null
    ) {
        // An iframe URL that fails isValidUrl is replaced with null before IFrameEmbed sees it.
        // Any media type not matched here renders nothing.
        when (mediaType) {
            is ArticleMediaType.MediaEmbed.TwitterEmbed -> TwitterEmbed(mediaHtml = mediaHtml)
            is ArticleMediaType.MediaEmbed.InstagramEmbed -> InstagramEmbed(mediaHtml = mediaHtml)
            is ArticleMediaType.MediaEmbed.YoutubeEmbed -> YoutubeEmbed(mediaHtml = mediaHtml)
            is ArticleMediaType.MediaEmbed.OpinaryWidgetEmbed -> OpinaryEmbed(
                jsScriptUrl = mediaUrl,
                mediaHtml = mediaHtml,
                onEmbedLoyaltyEvent = onEmbedLoyaltyEvent
            )
            is ArticleMediaType.MediaEmbed.IFrameEmbed -> IFrameEmbed(
                mediaUrl = mediaUrl?.takeIf { isValidUrl(it) },
                mediaHtml = mediaHtml,
                onEmbedLoyaltyEvent = onEmbedLoyaltyEvent
            )
            else -> Unit
        }
    }

    /**
     * Wraps the supplied markup with the widget loader, centring and a white background. Null
     * markup is parsed as an empty string.
     */
    @Composable
    fun TwitterEmbed(mediaHtml: String? = null) {
        val htmlDoc = HtmlDocument
            .Builder()
            .parse(mediaHtml ?: "")
            .addScript(TwitterWidgetScript)
            .centerContent()
            .addBackground(SelriVikColors.White.asHtmlColor())
            .build()
        // With html and baseUrl both supplied, reloadEmbedContent takes its first branch and loads
        // this HTML under the Twitter origin.
        WebViewEmbed(
            html = htmlDoc.html,
            baseUrl = TwitterBaseUrl,
            applyHorizontalPadding = false
        )
    }

    /**
     * Same pipeline as TwitterEmbed, with Instagram's loader script and origin.
     */
    @Composable
    fun InstagramEmbed(mediaHtml: String? = null) {
        val htmlDoc = HtmlDocument
            .Builder()
            .parse(mediaHtml ?: "")
            .addScript(InstagramWidgetScript)
            .centerContent()
            .addBackground(SelriVikColors.White.asHtmlColor())
            .build()
        WebViewEmbed(
            html = htmlDoc.html,
            baseUrl = InstagramBaseUrl,
            applyHorizontalPadding = false
        )
    }

    /**
     * Loads the markup unchanged and without a base URL, which is the second branch of
     * reloadEmbedContent. Null markup becomes empty, and with no url nothing is loaded. Only this
     * embed requests the delayed hardware layer.
     */
    @Composable
    fun YoutubeEmbed(mediaHtml: String? = null) {
        WebViewEmbed(
            html = mediaHtml ?: "",
            applyHorizontalPadding = false,
            hardwareLayerType = true
        )
    }

    /**
     * Unlike the social embeds, the content is not centred. The script URL comes from mediaUrl,
     * with the default loader used when it is null.
     */
    @Composable
    fun OpinaryEmbed(
        jsScriptUrl: String? = null,
        mediaHtml: String? = null,
        onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)? = null
    ) {
        val builder = HtmlDocument
            .Builder()
            .parse(mediaHtml ?: "")
            .addScript(jsScriptUrl ?: DefaultOpinaryWidgetScript)
            .addBackground(SelriVikColors.White.asHtmlColor())
        // The poll observer is added only with a callback; without one, nothing on the page could
        // receive its calls.
        val htmlDoc = (if (onEmbedLoyaltyEvent != null) {
            builder.addInlineScript(OpinaryPollObserverScript)
        } else {
            builder
        }).build()
        // Passing the callback here also makes createMediaEmbedWebView register the Android bridge
        // that the inlined observer calls.
        WebViewEmbed(
            html = htmlDoc.html,
            baseUrl = OpinaryBaseUrl,
            applyHorizontalPadding = false,
            onEmbedLoyaltyEvent = onEmbedLoyaltyEvent
        )
    }

    /**
     * Detects puzzle embeds and rewrites their URL and HTML, then chooses a base URL and view
     * flags that differ between puzzle and ordinary iframe embeds.
     */
    @Composable
    fun IFrameEmbed(
        mediaUrl: String? = null,
        mediaHtml: String? = null,
        onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)? = null
    ) {
        // Every later choice in this function branches on this single result.
        val isPuzzleEmbed = PuzzleEmbedHeuristics.looksLikePuzzleEmbed(mediaUrl, mediaHtml)
        val effectiveUrl = if (isPuzzleEmbed) {
            PuzzleDailyUrlRewriter.rewritePuzzleUrl(mediaUrl)
        } else {
            mediaUrl
        }
        // Null HTML becomes an empty string, which makes reloadEmbedContent fall through to
        // loading the URL.
        val effectiveHtml = if (isPuzzleEmbed) {
            PuzzleDailyUrlRewriter.rewritePuzzleUrlsInHtml(mediaHtml ?: "")
        } else {
            mediaHtml ?: ""
        }
        // For puzzles the base URL is the rewritten URL when it is non-blank, otherwise the src of
        // the first iframe in the HTML; blank results become null. For example, with a null URL
        // and HTML containing <iframe src="abc">, the base is abc. Non-puzzle embeds never get a
        // base URL.
        val baseUrlForHtml = if (isPuzzleEmbed) {
            (effectiveUrl?.takeIf { it.isNotBlank() }
                ?: extractIframeSrc(effectiveHtml))?.takeIf { it.isNotBlank() }
        } else {
            null
        }
        if (isPuzzleEmbed) {
            // Null and empty base URLs both print as <empty>.
            Log.d(
                PuzzleEmbedLogTag,
                "IFrameEmbed isPuzzleEmbed=true baseUrl=${baseUrlForHtml?.ifEmpty { "<empty>" } ?: "<empty>"} htmlLength=${effectiveHtml.length}"
            )
        }
        // Used only when effectiveHtml is empty, because reloadEmbedContent prefers HTML over a
        // URL.
        val urlToLoad: String? = effectiveUrl?.takeIf { isValidUrl(it) }
        // Puzzles get a normal viewport, pinch zoom and no horizontal padding; other iframes get a
        // wide viewport with overview mode and padding.
        WebViewEmbed(
            url = urlToLoad,
            html = effectiveHtml,
            baseUrl = baseUrlForHtml,
            wideContent = !isPuzzleEmbed,
            enableZoomForAccessibility = isPuzzleEmbed,
            applyHorizontalPadding = !isPuzzleEmbed,
            isPuzzleEmbed = isPuzzleEmbed,
            onEmbedLoyaltyEvent = onEmbedLoyaltyEvent
        )
    }

    /**
     * Hosts one WebView inside a full-width Box and ties its content loading, optional hardware
     * layer and teardown to the composition lifecycle.
     */
    @Composable
    private fun WebViewEmbed(
        url: String? = null,
        html: String? = null,
        baseUrl: String? = null,
        wideContent: Boolean = false,
        enableZoomForAccessibility: Boolean = false,
        applyHorizontalPadding: Boolean = true,
        hardwareLayerType: Boolean = false,
        isPuzzleEmbed: Boolean = false,
        onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)? = null
    ) {
        val context = LocalContext.current
        // A new WebView is built only when one of these three flags changes. The callback is
        // captured at creation, so a different lambda passed later is not seen by the existing
        // view.
        val webView = remember(wideContent, enableZoomForAccessibility, isPuzzleEmbed) {
            createMediaEmbedWebView(context, wideContent, enableZoomForAccessibility, isPuzzleEmbed, onEmbedLoyaltyEvent)
        }
        // Reruns only when the content arguments change, so a recomposition with equal values does
        // not reload the page.
        LaunchedEffect(url, html, baseUrl) {
            reloadEmbedContent(webView, url, html, baseUrl)
        }
        // Horizontal padding uses the grid_5 spacing, and only when the caller asks for it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(
                    if (applyHorizontalPadding) Modifier.padding(
                        horizontal = gridPadding.grid_5,
                        vertical = 0.dp
                    ) else Modifier
                ),
            contentAlignment = Alignment.Center,
            content = {
                AndroidView(
                    factory = { webView },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }
        )

        // Only YoutubeEmbed passes true here.
        if (hardwareLayerType) {
            LaunchedEffect(Unit) {
                // Switch the layer type once the embed has had time to render
                delay(EnableHardwareLayerTypeDelay)
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }

        // Runs once, when this composable leaves composition, and stops and releases the
        // remembered WebView.
        DisposableEffect(Unit) {
            onDispose {
                webView.stopLoading()
                webView.destroy()
            }
        }
    }

    /**
     * Loads the given content into an existing WebView. Non-empty HTML wins over the URL. Internal
     * visibility lets code outside this object drive a WebView directly.
     */
    internal fun reloadEmbedContent(
        webView: WebView,
        url: String? = null,
        html: String? = null,
        baseUrl: String? = null
    ) {
        Log.d(PuzzleEmbedLogTag, "reloadEmbedContent url=${url?.ifEmpty { "<empty>" } ?: "<empty>"} htmlLength=${html?.length ?: 0} baseUrl=${baseUrl?.ifEmpty { "<empty>" } ?: "<empty>"}")
        // When all three inputs are null or empty, no branch matches and the current page stays.
        when {
            // The base URL gives the HTML an origin, so relative and origin-bound resources
            // resolve against it; the history URL is left null.
            !html.isNullOrEmpty() && !baseUrl.isNullOrEmpty() -> {
                Log.d(PuzzleEmbedLogTag, "loadDataWithBaseURL baseUrl=$baseUrl")
                webView.loadDataWithBaseURL(
                    baseUrl,
                    html,
                    DefaultContentType,
                    DefaultCharset,
                    null
                )
            }
            // Without a base URL the HTML is loaded with no origin.
            !html.isNullOrEmpty() -> {
                Log.d(PuzzleEmbedLogTag, "loadDataWithBaseURL (no baseUrl)")
                webView.loadDataWithBaseURL(
                    null,
                    html,
                    DefaultContentType,
                    DefaultCharset,
                    null
                )
            }
            !url.isNullOrEmpty() -> {
                // Skips reloading when the view already shows exactly this URL, avoiding a reset
                // of a page already being displayed.
                if (webView.url != url) {
                    Log.d(PuzzleEmbedLogTag, "loadUrl $url")
                    webView.loadUrl(url)
                } else {
                    Log.d(PuzzleEmbedLogTag, "skip loadUrl (same url) $url")
                }
            }
        }
    }

    /**
     * Builds the WebView with JavaScript and storage enabled, file and content access off and
     * mixed content blocked. The loyalty client, console forwarding and optional bridge are
     * attached here, so all of them exist before the first load.
     */
    private fun createMediaEmbedWebView(
        context: Context,
        wideContent: Boolean = false,
        enableZoomForAccessibility: Boolean = false,
        isPuzzleEmbed: Boolean = false,
        onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)? = null
    ): WebView {
        return WebView(context).apply {
            val settings = this.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // Wide viewport plus overview mode fits desktop-width pages to the screen width.
            if (wideContent) {
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
            // Pinch zoom is enabled, but the on-screen zoom buttons stay hidden.
            if (enableZoomForAccessibility) {
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
            }
            Log.d(PuzzleEmbedLogTag, "createWebView isPuzzleEmbed=$isPuzzleEmbed onEmbedLoyaltyEvent=${onEmbedLoyaltyEvent != null}")
            // Every WebView gets this client; the puzzle flag and callback decide whether it
            // injects anything.
            webViewClient = LoyaltyAwareWebViewClient(onEmbedLoyaltyEvent, isPuzzleEmbed)
            // Forwards console output to logcat, but only lines tagged by the two observer
            // scripts; all other page console output is dropped.
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // A null message is swallowed as handled.
                    val msg = consoleMessage?.message() ?: return true
                    if (msg.contains("[OpinaryObserver]") || msg.contains("[PuzzleObserver]")) {
                        // A message containing both tags is logged under the puzzle tag.
                        val tag = if (msg.contains("[PuzzleObserver]")) "PuzzleEmbed" else "OpinaryPollObserver"
                        val level = when (consoleMessage.messageLevel()) {
                            ConsoleMessage.MessageLevel.ERROR -> Log.ERROR
                            ConsoleMessage.MessageLevel.WARNING -> Log.WARN
                            else -> Log.DEBUG
                        }
                        Log.println(level, tag, "${consoleMessage.sourceId()}:$msg")
                    }
                    // Returning true marks every message handled, so the WebView does not log it
                    // again itself.
                    return true
                }
            }
            // The name Android must match window.Android in both observer scripts; without a
            // callback nothing is exposed to page scripts.
            if (onEmbedLoyaltyEvent != null) {
                addJavascriptInterface(
                    LoyaltyEmbedJsBridge(onEmbedLoyaltyEvent),
                    "Android"
                )
            }
            // Every embed view starts on a hardware layer, set before any content is loaded.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * Injects the puzzle observer after page loads and turns loyalty deeplink navigations into
     * callback invocations.
     */
    private class LoyaltyAwareWebViewClient(
        private val onEmbedLoyaltyEvent: ((action: String, entity: String, entityId: String) -> Unit)?,
        private val isPuzzleEmbed: Boolean
    ) : WebViewClient() {

        /**
         * Fixed at construction; injection happens only for a puzzle embed that also has a
         * callback to receive events.
         */
        private val shouldInjectPuzzleObserver = isPuzzleEmbed && onEmbedLoyaltyEvent != null

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d(PuzzleEmbedLogTag, "onPageFinished url=${url?.ifEmpty { "<empty>" } ?: "<empty>"} isPuzzleEmbed=$isPuzzleEmbed shouldInject=$shouldInjectPuzzleObserver")
            // Injection repeats on every finished page. The window flag in the script stops a
            // second start within the same page, while a newly loaded page gets a fresh observer.
            if (shouldInjectPuzzleObserver) {
                Log.d(PuzzleEmbedLogTag, "inject PuzzleCompletionObserverScript")
                view?.evaluateJavascript(PuzzleCompletionObserverScript, null)
            }
        }

        /**
         * Intercepts only the loyalty deeplink; every other request returns false so the WebView
         * loads it normally.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val uri = request?.url ?: return false
            // The path is accepted both with and without a leading slash.
            if (uri.scheme != LoyaltyEventScheme ||
                uri.host != LoyaltyEventHost ||
                (uri.path != "/$LoyaltyEventPath" && uri.path != LoyaltyEventPath)
            ) {
                return false
            }
            // Missing parameters become empty strings. For example, with action=complete and
            // entity=puzzle but no entityId, the whole URI string is sent as the entity id.
            val action = uri.getQueryParameter("action").orEmpty()
            val entity = uri.getQueryParameter("entity").orEmpty()
            val entityId = uri.getQueryParameter("entityId").orEmpty()
            if (action.isNotEmpty() && entity.isNotEmpty()) {
                onEmbedLoyaltyEvent?.invoke(action, entity, entityId.ifEmpty { uri.toString() })
            }
            // A matching URI is always consumed, even when action or entity is empty and no
            // callback fires, so the WebView never tries to load the custom scheme.
            return true
        }
    }

    /**
     * Object registered as window.Android, through which page scripts report loyalty events
     * directly.
     */
    private class LoyaltyEmbedJsBridge(
        private val onEmbedLoyaltyEvent: (action: String, entity: String, entityId: String) -> Unit
    ) {
        /**
         * The annotation is what exposes this method to JavaScript. The WebView calls it on a
         * background thread, so the callback does not run on the main thread.
         */
        @JavascriptInterface
        fun trackLoyaltyEvent(action: String, entity: String, entityId: String) {
            // Calls with an empty action or entity are dropped; an empty entity id is passed
            // through unchanged.
            if (action.isNotEmpty() && entity.isNotEmpty()) {
                onEmbedLoyaltyEvent(action, entity, entityId)
            }
        }
    }

    /**
     * A URL must pass both the WebView URL check and a full match against the platform web-URL
     * pattern.
     */
    private fun isValidUrl(urlString: String) =
        URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()

    /**
     * Returns the src value of the first iframe tag, matched case-insensitively and in single or
     * double quotes; for example, <IFRAME width="1" src='abc'> yields abc. Blank input or no match
     * gives null.
     */
    private fun extractIframeSrc(mediaHtml: String?): String? {
        if (mediaHtml.isNullOrBlank()) return null
        val match = Regex("<iframe[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)
            .find(mediaHtml)
        return match?.groupValues?.getOrNull(1)
    }

    private fun Color.asHtmlColor(): String {
        // The color is in ARGB format from the UI, and we only need the RGB bits
        // The substring keeps the last six hex digits, dropping the alpha digits
        return Integer.toHexString(this.toArgb()).uppercase().run {
            // White converts to ARGB FFFFFFFF, which is eight digits, so the substring keeps
            // FFFFFF. A value whose hex form is already six digits is returned as is.
            if (this.length == HtmlColorLength) this
            else substring(startIndex = length - HtmlColorLength)
        }
    }
}
