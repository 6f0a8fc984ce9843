/*
 * Hosts a full-screen player pager whose dependencies come from a DI scope chosen by the entry
 * point in the launch intent. Most lifecycle callbacks first finish the activity when the SDK is
 * not initialized or the activity was recreated after process death. Otherwise onCreate and
 * onNewIntent run initDi, which binds a scope, and then initPlayerPager. initPlayerPager pulls the
 * view models from that scope and starts collectors. Their actions return through
 * handleViewModelAction and showPlayer. Reorder-to-front intents skip both steps. onDestroy
 * reports the closing, releases audio state for some entry points, detaches the scope and unbinds
 * it.
 */
package com.zendevia.player.pager

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.lazyInject
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipSupportFragmentActivity
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.pager.databinding.FwPlayerPagerActivityPlayerBinding
import com.zendevia.player.pager.internal.PlayerActivityViewModel
import com.zendevia.player.pager.internal.display.PlayerImmersiveModeOption
import com.zendevia.player.pager.internal.display.setSystemBarMode
import com.zendevia.viewoptions.ViewOptions
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public open class PlayerActivity : PipSupportFragmentActivity() {

    private lateinit var binding: FwPlayerPagerActivityPlayerBinding

    /**
     * Set by initPlayerPager. It stays null if onCreate finishes early, which is why every use is
     * a safe call.
     */
    internal var viewModel: PlayerActivityViewModel? = null
    internal var playerSharedViewModel: PlayerSharedViewModel? = null

    /**
     * Looked up from the current scope on every read rather than cached, so after
     * bindDiScopeForEntryPoint replaces scope this getter reads from the new one. It is null when
     * the scope has no binding.
     */
    internal val fullscreenStateController: FullscreenStateController?
        get() = scope.provideOrNull<Any>(
            createKey("", FullscreenStateController::class.java),
            ParametersHolder()
        ) as FullscreenStateController?

    internal val storyBlockCommander: StoryBlockCommander?
        get() = scope.provideOrNull<Any>(
            createKey("", StoryBlockCommander::class.java),
            ParametersHolder()
        ) as StoryBlockCommander?

    override var embedInstanceId: String? = null
    /**
     * Starts as EmptyScope. bindDiScopeForEntryPoint replaces it for FEED_VIEW, DEEP_LINK and
     * STORY_BLOCK.
     */
    override var scope: DiScope = EmptyScope()

    private val localeProvider: LocaleProvider by lazyInject()

    private val parentScopeHolder: ParentScopeHolder?
        get() = scope.provideOrNull<Any>(
            createKey("", ParentScopeHolder::class.java),
            ParametersHolder()
        ) as ParentScopeHolder?

    private val enableImmersiveMode: Boolean by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(
            createKey("PLAYER_ENABLE_IMMERSIVE_MODE", Boolean::class.javaObjectType),
            ParametersHolder()
        ) ?: error("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
    }, null)
    /**
     * Resolved once, on its first read in onDestroy, from whatever scope is current at that
     * moment. A missing binding throws through error.
     */
    private val rememberUserAudioState: Lazy<Boolean> = SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(
            createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) ?: error("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
    }, null)

    /**
     * Holds the collector jobs started by initPlayerPager. They are cancelled and cleared before
     * new ones start, so a second intent does not leave old collectors running against replaced
     * view models.
     */
    private val uiActionJobs: MutableList<Job> = mutableListOf()

    /**
     * Carried in the intent under ENTRY_POINT_ARG. It decides which scope is built and what back
     * and destroy do. REORDER_TO_FRONT only brings an instance forward and never initializes
     * anything.
     */
    public enum class EntryPoint {
        FEED_VIEW, DEEP_LINK, STORY_BLOCK, REORDER_TO_FRONT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK check and the process-death check close the activity before any DI work. The
        // same pair of checks guards most callbacks below.
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            finish()
            return
        }

        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // A reorder-to-front intent carries only the entry point, so a fresh instance started by
        // one has nothing to show and closes.
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) {
            finish()
            return
        }

        // Must run before the orientation lookup and initPlayerPager, because both resolve values
        // from the scope that initDi binds.
        initDi(intent)

        // The qualified Boolean chooses between user-controlled rotation and a portrait lock. A
        // missing binding throws.
        requestedOrientation = if ((scope.provideOrNull<Any>(
                createKey("PLAYER_ENABLE_ORIENTATION_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ) ?: error("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
        ) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = FwPlayerPagerActivityPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Runs after setContentView because the collectors it starts can reach
        // handleViewModelAction, which reads the lateinit binding.
        initPlayerPager(intent)
        // launchWhenStarted suspends this collection while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            resumePlayerEventFlow.collect(PlayerActivityResumePlayerEventCollector(this@PlayerActivity))
        }
        // Turned back off in onDestroy.
        toggleKeepScreenOn(true)
    }

    override fun onNewIntent(intent: Intent) {
        if (intent == null) return

        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            finish()
            return
        }

        // Stored first so later reads of `intent` (back press, `onDestroy`) see the new entry
        // point. A reorder-to-front intent is not stored, so the original entry point is kept.
        if (intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG) != EntryPoint.REORDER_TO_FRONT) {
            // Runs only for intents that are not reorder-to-front.
            setIntent(intent)
        }
        // initDi may swap the scope for the new intent. initPlayerPager then recreates the view
        // models and collectors against it.
        initDi(intent)
        initPlayerPager(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            finish()
            return
        }

        // Reapplied on every resume. enableImmersiveMode itself is resolved only once, at its
        // first read here.
        setSystemBarMode(
            if (enableImmersiveMode) PlayerImmersiveModeOption.FULL_SCREEN_IMMERSIVE else PlayerImmersiveModeOption.FULL_SCREEN
        )
    }

    override fun onBackPressed() {
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // Leaving a story-block player tells the story block it is no longer full screen and
        // clears the fullscreen owner. This happens before the default back handling, and the
        // shared view model is notified after it.
        if (entryPoint == EntryPoint.STORY_BLOCK) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
            fullscreenStateController?.setFullscreen(null)
        }
        onBackPressedDispatcher.onBackPressed()
        playerSharedViewModel?.onEvent(PlayerSharedViewModel.UiEvent.OnBackButtonPressed)
    }

    override fun onDestroy() {
        if (!SdkStateHolder.isSdkInitialized()) {
            super.onDestroy()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            super.onDestroy()
            return
        }

        // Runs before the scope is detached and unbound below. It passes whether PiP was active at
        // stop and the task id.
        viewModel?.reportOnPlayerActivityClosed(isInPIPModeWhenStop, taskId)
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // A finishing story-block activity only clears its full-screen scope in the shared view
        // model. In every other case the shared view model is destroyed, including a story-block
        // activity destroyed without finishing, as on recreation.
        if (entryPoint == EntryPoint.STORY_BLOCK && isFinishing) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
            playerSharedViewModel?.clearStoryBlockFullScreenActivityScope()
        } else {
            playerSharedViewModel?.destroy()
        }

        // Deep-link launches always release the audio state observable. Feed-view launches release
        // it only when remembering the user's audio state is enabled, and story blocks never
        // release it here.
        if (entryPoint == EntryPoint.DEEP_LINK) {
            releaseAudioStateObservable()
        }

        if (entryPoint == EntryPoint.FEED_VIEW && rememberUserAudioState.value) {
            releaseAudioStateObservable()
        }

        // Only runs when a ParentScopeHolder is bound and holds a scope.
        if (parentScopeHolder?.scope != null) {
            // Detach from the parent scope and drop the module bindings.
            scope.parentScope = null
            scope.modules.clear()
        }

        // Clears the fullscreen owner that initPlayerPager set to embedInstanceId.
        fullscreenStateController?.setFullscreen(null)

        toggleKeepScreenOn(false)

        unbindDi()
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            finish()
            return
        }

        // A PiP change that arrives while the activity is only CREATED, meaning stopped, ends the
        // session. The story block and fullscreen state are reset and the activity finishes.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
            fullscreenStateController?.setFullscreen(null)
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped so resources use the provider's locale and its layout
        // direction.
        super.attachBaseContext(updatedLocaleContext(newBase))
    }

    override fun setSourceRect(rect: Rect): Rect {
        // Fills the given rect with the container's visible bounds in global coordinates and
        // returns that same instance.
        binding.container.getGlobalVisibleRect(rect)
        return rect
    }

    override fun isPipEnabledForActivePlayer(): Boolean {
        // Resolved again on every call. A missing binding throws.
        return (scope.provideOrNull<Any>(
            createKey("ENABLE_PIP_MODE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) ?: error("No value found for type ${Boolean::class.javaObjectType}")) as Boolean
    }

    private fun initDi(newIntent: Intent) {
        // Nothing to (re)initialize for a reorder-to-front intent.
        val entryPoint = newIntent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // For reorder-to-front the current scope and embedInstanceId are left untouched.
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) return
        // Otherwise, init DI Scope!

        val newEmbedInstanceId = newIntent.getStringExtra(EMBED_INSTANCE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without EmbedInstanceId!")

        // The old scope is unbound only when a non-blank id was bound and the new id differs. For
        // example, "a" bound and then "b" arriving unbinds first. On the first call, with a null
        // id, nothing is unbound.
        if (!embedInstanceId.isNullOrBlank() && newEmbedInstanceId != embedInstanceId) {
            unbindDi()
        }

        // An intent without the entry point extra fails here with a NullPointerException.
        bindDiScopeForEntryPoint(newIntent, entryPoint!!, newEmbedInstanceId)
        // Stored after binding, so the next call compares against this id. showPlayer does nothing
        // while it is null.
        embedInstanceId = newEmbedInstanceId
    }

    private fun initPlayerPager(newIntent: Intent) {
        // Nothing to initialize for a reorder-to-front intent.
        val entryPoint = newIntent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) return

        if (entryPoint == EntryPoint.STORY_BLOCK) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(true)
        }
        // Defaults to 0 when the extra is absent.
        val selectedIndex = newIntent.getIntExtra(SELECTED_INDEX, 0)

        // Marks this embed instance as fullscreen. The back, destroy, PiP and close paths clear it
        // with null.
        fullscreenStateController?.setFullscreen(embedInstanceId)

        val viewModelKey = createKey("", PlayerActivityViewModel::class.java)
        val viewModelFactory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        // ViewModelProvider returns the stored instance when the key repeats. The key derived from
        // scope.scopeId therefore decides whether an existing view model is reused or the scope's
        // factory creates a new one.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(viewModelKey.getViewModelKey(scope.scopeId), PlayerActivityViewModel::class.java)

        // init() runs on every call, including repeats from onNewIntent. A missing binding throws.
        playerSharedViewModel = ((scope.provideOrNull<Any>(
            createKey("", PlayerSharedViewModel::class.java),
            ParametersHolder()
        ) ?: error("No value found for type ${PlayerSharedViewModel::class.java}")) as PlayerSharedViewModel)
            .apply { init() }

        uiActionJobs.apply {
            // Old collectors are cancelled first, so only one set listens to the current view
            // models.
            forEach { it.cancel() }
            clear()

            add(
                lifecycleScope.launch {
                    viewModel?.actionsFlow?.collect(PlayerActivityUiActionCollector(this@PlayerActivity))
                }
            )
            // Resolved once here and fixed inside the collector created below.
            val playerMode = (scope.provideOrNull<Any>(
                createKey("", PlayerMode::class.java),
                ParametersHolder()
            ) ?: error("No value found for type ${PlayerMode::class.java}")) as PlayerMode
            add(
                lifecycleScope.launch {
                    playerSharedViewModel?.actionFlow?.collect(
                        PlayerActivityPlayerActionCollector(this@PlayerActivity, playerMode, entryPoint)
                    )
                }
            )
            add(
                lifecycleScope.launch {
                    viewModel?.piPObservableFlow?.collect(PlayerActivityPipStateCollector(this@PlayerActivity))
                }
            )
        }

        // Sent after the collectors are started, carrying the selected index.
        viewModel?.onEvent(PlayerActivityViewModel.UiEvent.OnCreated(selectedIndex))
    }

    private fun bindDiScopeForEntryPoint(
        newIntent: Intent,
        entryPoint: EntryPoint,
        newEmbedInstanceId: String
    ) {
        // FEED_VIEW and STORY_BLOCK install their own scope and bind it with the parent scope id.
        // DEEP_LINK binds the current scope only long enough to read ViewOptions, then builds a
        // deep-link scope from them and binds it without a parent id. REORDER_TO_FRONT does
        // nothing.
        when (entryPoint) {
            EntryPoint.FEED_VIEW -> {
                val parentScopeId = newIntent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")

                scope = feedViewPlayerActivityScope(this)
                bindDi(parentScopeId = parentScopeId)
            }

            EntryPoint.DEEP_LINK -> {
                val parentScopeId = newIntent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")
                bindDi(parentScopeId = parentScopeId)

                // Read between the two binds, while the current scope is bound with the parent
                // scope id.
                val viewOptions = (scope.provideOrNull<Any>(
                    createKey("", ViewOptions::class.java),
                    ParametersHolder()
                ) ?: error("No value found for type ${ViewOptions::class.java}")) as ViewOptions
                unbindDi()

                scope = deepLinkPlayerActivityScope(this, newEmbedInstanceId, viewOptions)
                bindDi()
            }

            EntryPoint.STORY_BLOCK -> {
                val parentScopeId = newIntent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")
                scope = storyBlockPlayerActivityScope(this)
                bindDi(parentScopeId = parentScopeId)
            }

            else -> Unit
        }
    }

    private fun showPlayer(selectedIndex: Int) {
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        } else if (isRecreatedAfterProcessDeath()) {
            finish()
            return
        }

        // A null id means initDi has not bound a scope yet, so no player is shown.
        if (embedInstanceId == null) {
            return
        }

        // Any existing pager is removed before a new one with the requested index is put in the
        // container. Both commits run immediately and are allowed after state saving.
        val oldFragment = supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>().firstOrNull()
        if (oldFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(oldFragment)
                .commitNowAllowingStateLoss()
        }

        val newFragment = PlayerPagerFragment.newInstance(selectedIndex = selectedIndex)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment)
            .commitNowAllowingStateLoss()
    }

    private fun releaseAudioStateObservable() {
        // A missing binding throws through error.
        val audioStateObservable = (scope.provideOrNull<Any>(
            createKey("", AudioStateObservable::class.java),
            ParametersHolder()
        ) ?: error("No value found for type ${AudioStateObservable::class.java}")) as AudioStateObservable
        audioStateObservable.release()
    }

    private fun updatedLocaleContext(context: Context): Context {
        // Copies the configuration so the incoming context's own configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(localeProvider.locale)
        configuration.setLayoutDirection(localeProvider.locale)

        return context.createConfigurationContext(configuration)
    }

    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
        return when {
            // API 33 and later use the typed lookup. Older versions cast the untyped result,
            // giving null when the type does not match.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
            else -> @Suppress("DEPRECATION") (getSerializableExtra(key) as? T)
        }
    }

    internal fun handleViewModelAction(uiAction: PlayerActivityViewModel.UiAction) {
        when (uiAction) {
            is PlayerActivityViewModel.UiAction.ShowPlayer -> showPlayer(uiAction.index)
            // The loader and the container are shown one at a time.
            PlayerActivityViewModel.UiAction.ShowLoader -> {
                binding.container.visibility = View.GONE
                binding.loader.visibility = View.VISIBLE
            }

            PlayerActivityViewModel.UiAction.HideLoader -> {
                binding.container.visibility = View.VISIBLE
                binding.loader.visibility = View.GONE
            }

            PlayerActivityViewModel.UiAction.Close -> {
                fullscreenStateController?.setFullscreen(null)
                finish()
            }
        }
    }

    public companion object {
        private const val ENTRY_POINT_ARG = "entry_point_arg"
        private const val EMBED_INSTANCE_ID_ARG = "embed_instance_id_arg"
        private const val SELECTED_INDEX = "selected_index"

        /**
         * The launch mode picks one of three activity classes. FLAG_ACTIVITY_NEW_TASK lets the
         * intent be started from a non-activity context.
         */
        public fun getIntent(
            context: Context,
            parentScopeId: String,
            embedInstanceId: String,
            entryPoint: EntryPoint,
            selectedIndex: Int,
            launchMode: PlayerLaunchMode
        ): Intent {
            val activityClass = when (launchMode) {
                PlayerLaunchMode.SINGLE_INSTANCE -> SingleInstancePlayerActivity::class.java
                PlayerLaunchMode.SINGLE_TASK -> PlayerActivity::class.java
                PlayerLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY -> SeparateSingleTaskPlayerActivity::class.java
            }

            return Intent(context, activityClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                putExtra("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putExtra(EMBED_INSTANCE_ID_ARG, embedInstanceId)
                putExtra(SELECTED_INDEX, selectedIndex)
                putExtra(ENTRY_POINT_ARG, entryPoint)
            }
        }

        public fun getIntentForReorderToFront(context: Context): Intent {
            // Carries only the entry point and always targets PlayerActivity.
            return Intent(context, PlayerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                putExtra(ENTRY_POINT_ARG, EntryPoint.REORDER_TO_FRONT)
            }
        }
    }
}
