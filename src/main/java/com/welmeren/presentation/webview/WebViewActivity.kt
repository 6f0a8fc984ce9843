/*
 * Hosts a WebViewFragment that loads an endpoint passed in the launching intent. start and
 * startWithArticleMap pack the endpoint, toolbar title, CMP flag and an optional article map as
 * extras. onCreate reads them back, sets the toolbar and swaps the fragment into its container. A
 * later intent only reloads the existing fragment with a new endpoint and flag. initContent builds
 * the Dagger component that getComponent hands out.
 */
package com.welmeren.presentation.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.welmeren.common.SSApplication
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.DaggerUtils
import uk.selrivik.app.R

class WebViewActivity: BaseActivity(), DaggerUtils.HasComponent<WebViewActivityComponent> {

    companion object {
        /**
         * Callers with article links pass their map too, as with startWithArticleMap.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, endpoint: String, toolbarTitle: String, cmpParams: Boolean,
                  articleMap: HashMap<String, String>? = null) {
            // The Java overload generated without articleMap passes null here.
            startWithArticleMap(context, endpoint, toolbarTitle, cmpParams, articleMap)
        }

        @JvmStatic
        fun startWithArticleMap(context: Context, endpoint: String, toolbarTitle: String, cmpParams: Boolean, articleMap: HashMap<String, String>?) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("ENDPOINT", endpoint)
                .putExtra("TOOLBAR_TITLE", toolbarTitle)
                .putExtra("CMP_PARAMS", cmpParams)
            
            // A null map adds no extra, which getArticleMap later reads back as null.
            articleMap?.let {
                intent.putExtra("ARTICLE_MAP", it)
            }
            
            context.startActivity(intent)
        }
    }

    /**
     * Set in initContent; getComponent throws if called before that.
     */
    private lateinit var webViewActivityComponent: WebViewActivityComponent
    private var webViewFragment: WebViewFragment? = null

    override fun initContent() {
        this.webViewActivityComponent = DaggerWebViewActivityComponent.builder()
            .setAppComponent(
                SSApplication.getAppComponent(this)
            ).build();
        this.webViewActivityComponent.inject(this);
    }

    @Suppress("UNCHECKED_CAST")
    private fun getArticleMap(): HashMap<String, String>? {
        return if (intent?.hasExtra("ARTICLE_MAP") == true) {
            // From API 33 the typed getSerializableExtra is used, and earlier the deprecated
            // untyped one; either way the cast does not check key or value types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("ARTICLE_MAP", HashMap::class.java) as HashMap<String, String>
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra("ARTICLE_MAP") as HashMap<String, String>
            }
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing title yields an empty toolbar title.
        supportActionBar?.title = intent?.getStringExtra("TOOLBAR_TITLE") ?: ""

        setContentView(R.layout.activity_webview);
        
        val endpoint = intent?.getStringExtra("ENDPOINT") ?: ""
        val cmpParams = intent?.getBooleanExtra("CMP_PARAMS", false) ?: false
        val articleMap = getArticleMap()
            
        val webViewFragment = WebViewFragment.createFragment(endpoint, cmpParams, articleMap)
        // Pops the top back-stack entry, if any, before the fragment is replaced; the replace
        // itself is not added to the back stack.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, webViewFragment, null)
            .commit(); 
        
        this.webViewFragment = webViewFragment
    }

    override fun onNewIntent(intent: Intent) {
        // Only the endpoint and flag are reread; the new intent's toolbar title and article map
        // are ignored, and nothing happens if no fragment was created.
        super.onNewIntent(intent)
        // Update the existing fragment with new endpoint
        val endpoint = intent?.getStringExtra("ENDPOINT") ?: ""
        val cmpParams = intent?.getBooleanExtra("CMP_PARAMS", false) ?: false
        
        this.webViewFragment?.loadEndpoint(endpoint, cmpParams)
    }

    override fun getComponent(): WebViewActivityComponent {
        return webViewActivityComponent;
    }

}
