/*
 * Shows one live event's details. It starts from a parcelable payload carried in the launching
 * intent, then asks LiveEventsViewModel to load the event and redraws the screen each time its
 * LiveData emits. Each emission is stored in liveEvent and drives the upcoming, live or ended
 * layout, the visibility of the play and auth buttons, and the listeners for the reminder and
 * calendar buttons. Auth buttons open AuthDialogMobile, and its result returns through
 * onAuthFinished, which may start playback. Reminders are scheduled as exact alarms aimed at
 * ReminderBroadcastReceiver and recorded through the view model's shared-preference source, which
 * decides whether a tap sets or cancels one.
 */
package com.welmeren.presentation.live

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.SSApplication
import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.AuthFlowSettings
import com.welmeren.common.auth.AuthUtils
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.models.LiveEventStatus
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.databinding.ActivityLiveEventBinding
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.services.ReminderBroadcastReceiver
import uk.selrivik.app.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The activity is its own auth listener and view-model result listener, and it exposes its Dagger
 * component to other code through getComponent.
 */
class LiveEventActivity : BaseActivity(), BaseViewModel.ResultListener, AuthDialog.AuthResultListener,
    DaggerUtils.HasComponent<LiveEventActivityComponent> {
    /**
     * Playback starts only when the event last emitted by the view model has state "live" and
     * AuthUtils.hasAccess accepts its entitlements for the current account and feature flags. The
     * success flag is not read, so the entitlement check alone decides.
     */
    override fun onAuthFinished(success: Boolean, availableSubscriptions: List<ApiSubscription>?) {
        if (liveEvent?.status?.state == "live") {
            val userHasEntitlement = AuthUtils.hasAccess(
                liveEvent?.entitlements,
                viewModel.accountDataSource,
                viewModel.featureFlagDataSource
            )
            if (userHasEntitlement) {
                ExoPlayerActivity.start(
                    this,
                    PlaybackItem.fromPromo(liveEvent!!),
                    "Live Events"
                )
            }
        }
    }

    /**
     * Reloads the event through refreshEvent, so the observers in observeViewModel redraw the
     * screen with the new data.
     */
    override fun onResult() {
        refreshEvent()
    }

    override fun getComponent(): LiveEventActivityComponent = component

    /**
     * Filled by String.format with a host and the event id to build the data URI on the reminder
     * intent.
     */
    val urlFormat = "httpsL//%sevents/info/%s?section=live_events"
    private lateinit var binding: ActivityLiveEventBinding
    private lateinit var component: LiveEventActivityComponent
    private lateinit var viewModel: LiveEventsViewModel
    /**
     * Cached result of getEventReminder for the current id. Non-null means a reminder is stored,
     * and a tap on the reminder button then cancels it instead of setting one.
     */
    private var reminderPair: LiveEventsReminderPair? = null
    private var payload: LiveEventPayload? = null
    /**
     * The last event emitted by the view model. It stays null until the first emission, so auth
     * settings built before then carry null ids, titles and entitlements.
     */
    private var liveEvent: LiveEventItemUiModel? = null
    private var reminderListener: View.OnClickListener? = null
    private var calendarListener: View.OnClickListener? = null

    companion object {
        fun newIntent(context: Context, payload: LiveEventPayload): Intent {
            return createIntent(context, payload)
        }

        @JvmStatic
        fun createIntent(context: Context, liveEventPayload: LiveEventPayload): Intent {
            val intent = Intent(context, LiveEventActivity::class.java)
            intent.putExtra("LIVE_EVENT_PAYLOAD", liveEventPayload)
            return intent
        }
    }

    /**
     * Builds the component from the application component, injects this activity and then gets the
     * view model from that component. viewModel and component are lateinit, so using them before
     * this runs throws.
     */
    override fun initContent() {
        component = DaggerLiveEventActivityComponent.builder()
            .appComponent(SSApplication.getAppComponent(this@LiveEventActivity))
            .build()
        component.injectActivity(this)
        viewModel = SSViewModelUtils.getViewModel(
            LiveEventsViewModel::class.java,
            component,
            this
        )
    }

    private fun getLiveEventPayload(): LiveEventPayload? {
        if (intent.hasExtra("LIVE_EVENT_PAYLOAD")) {
            // On API 33 and above the type-checked overload is used. Older versions fall back to
            // the untyped call. If the extra is missing, the result is null.
            return if (Build.VERSION.SDK_INT >= 33)
                intent.getParcelableExtra("LIVE_EVENT_PAYLOAD", LiveEventPayload::class.java) else
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("LIVE_EVENT_PAYLOAD")
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar("")
        payload = getLiveEventPayload()
        // Built only from the launch payload. The Play button always plays this model, not the
        // loaded event, and the initial reminder lookup uses its id.
        val details = LiveEventItemUiModel(
            id = payload?.id,
            title = payload?.title,
            subtitle = payload?.subtitle,
            description = payload?.description,
            venue = payload?.venue,
            status = LiveEventStatus(payload?.state),
            image = payload?.image,
        )
        // Date and time labels come from the payload's localised strings, not from computed dates.
        details.startLabel = payload?.localisedDate
        details.endLabel = payload?.localisedTime
        // The four auth buttons build the same settings from the loaded event. Login and
        // alternative login start at the LOGIN step, while subscribe and sign-up pass a null first
        // step. Each passes this activity as the listener.
        binding.textViewLogin.setOnClickListener {
            val settings = AuthFlowSettings(
                requiredEntitlements = liveEvent?.entitlements,
                firstStep = NewAuthViewModel.AuthStep.LOGIN,
                contentType = "event",
                contentId = liveEvent?.id,
                contentExternalId = liveEvent?.externalId,
                contentTitle = liveEvent?.title,
                tvodPlans = liveEvent?.tvod
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.btnSubscribe.setOnClickListener {
            val settings = AuthFlowSettings(
                requiredEntitlements = liveEvent?.entitlements,
                firstStep = null,
                contentType = "event",
                contentId = liveEvent?.id,
                contentExternalId = liveEvent?.externalId,
                contentTitle = liveEvent?.title,
                tvodPlans = liveEvent?.tvod
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.btnSignupForFree.setOnClickListener {
            val settings = AuthFlowSettings(
                requiredEntitlements = liveEvent?.entitlements,
                firstStep = null,
                contentType = "event",
                contentId = liveEvent?.id,
                contentExternalId = liveEvent?.externalId,
                contentTitle = liveEvent?.title,
                tvodPlans = liveEvent?.tvod
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.alternativeLoginButton.setOnClickListener {
            val settings = AuthFlowSettings(
                requiredEntitlements = liveEvent?.entitlements,
                firstStep = NewAuthViewModel.AuthStep.LOGIN,
                contentType = "event",
                contentId = liveEvent?.id,
                contentExternalId = liveEvent?.externalId,
                contentTitle = liveEvent?.title,
                tvodPlans = liveEvent?.tvod
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.btnPlay.setOnClickListener {
            ExoPlayerActivity.start(
                this,
                PlaybackItem.fromPromo(details),
                "Live Events"
            )
        }
        observeViewModel()
        // The load is started after the observers are attached, so its first emission is drawn.
        refreshEvent()
        // Runs on the payload id before any load finishes, so the reminder label is correct right
        // away.
        updateReminderButton(details.id)
    }

    private fun refreshEvent() {
        // The state tested here comes from the launch payload and never changes after loading. An
        // upcoming payload always loads with reload true, and every other state loads with reload
        // false. Nothing loads when the payload id is null.
        payload?.id?.let {
            if (payload?.state == "upcoming") {
                viewModel.loadLiveEvent(id = it, reload = true, tvBuild = false)
            } else {
                viewModel.loadLiveEvent(id = it, reload = false, tvBuild = false)
            }
        }
    }

    private fun observeViewModel() {
        // Each emission redraws the views and may attach the reminder and calendar listeners.
        viewModel.liveEventLiveData.observe(this) {
            populateEventViews(it)
            setupReminderButton(it)
            setupCalendarButton(it)
        }
        // A null loading value counts as not loading and hides the spinner.
        viewModel.loading.observe(this) { loading ->
            if (loading == true) {
                binding.contentProgressBarLayout?.progressBar?.visibility = View.VISIBLE
            } else {
                binding.contentProgressBarLayout?.progressBar?.visibility = View.GONE
            }
        }
        // On error the not-available layout is shown and the spinner hidden. Views that were
        // already drawn are left as they are.
        viewModel.errorLiveData.observe(this) {
            binding.contentNotAvailableLayout.root.visibility = View.VISIBLE
            binding.contentProgressBarLayout?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Reads the stored reminder and updates reminderPair, which the reminder listener checks to
     * choose between setting and cancelling.
     */
    private fun updateReminderButton(id: String?) {
        reminderPair = viewModel.sharedPrefDataSource.getEventReminder(id)
        if(reminderPair != null) {
            binding.textViewReminder.text = viewModel.resourceProvider.getString(R.string.added_to_calendar)
            val icon = getDrawable(R.drawable.ic_reminder_active)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set first. The icon sits above the text.
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            binding.textViewReminder.setCompoundDrawables(null, icon, null, null)
        } else {
            binding.textViewReminder.text = viewModel.resourceProvider.getString(R.string.set_reminder)
            val icon = getDrawable(R.drawable.ic_reminder)
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            binding.textViewReminder.setCompoundDrawables(null, icon, null, null)
        }
    }

    private fun setupReminderButton(liveEvent: LiveEventItemUiModel?) {
        // Only the first emission installs this listener. The listener keeps the event passed on
        // that call.
        if(reminderListener == null) {
            reminderListener = View.OnClickListener {
                val intent = Intent(applicationContext, ReminderBroadcastReceiver::class.java)
                intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                intent.putExtra("TITLE", liveEvent?.title)
                intent.putExtra("CONTENT_TEXT", liveEvent?.description)
                // The event id goes into the intent's data URI. PendingIntent matching compares
                // data but not extras, so each event gets its own alarm, and cancel later finds
                // the same one.
                val uri = String.format(urlFormat, "player.example", liveEvent?.id)
                intent.data = Uri.parse(uri)
                val pendingIntent =
                    if(Build.VERSION.SDK_INT >= 31) {
                        // API 31 and above require a mutability flag. Older versions use
                        // FLAG_UPDATE_CURRENT, which refreshes the extras of an existing matching
                        // PendingIntent.
                        PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                    } else {
                        PendingIntent.getBroadcast(
                            applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // With no stored reminder, the tap schedules one. If startDate is null, nothing is
                // scheduled or stored and no snackbar appears.
                if(reminderPair == null) {
                    liveEvent?.startDate?.let { date ->
                        // Reminder time: 15 minutes before the start
                        val dateMilli = date.time - TimeUnit.MINUTES.toMillis(15)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateMilli, pendingIntent)
                        // Stores the reminder time and the start time. For a 20:00 start, that
                        // means 19:45 and 20:00 in epoch millis.
                        viewModel.sharedPrefDataSource.addEventReminder(liveEvent.id, dateMilli, date.time)
                        Snackbar.make(binding.scrollView, viewModel.resourceProvider.getString(R.string.live_event_confirm_notification_set), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    // Rebuilding the same intent and request code yields a matching PendingIntent,
                    // so this removes the scheduled alarm.
                    alarmManager.cancel(pendingIntent)
                    viewModel.sharedPrefDataSource.removeEventReminder(liveEvent?.id)
                }
                // Rereads storage, so the label and icon flip between "set" and "added" after
                // every tap.
                updateReminderButton(liveEvent?.id)
            }
            binding.textViewReminder.setOnClickListener(reminderListener)
        }
    }

    private fun setupCalendarButton(liveEvent: LiveEventItemUiModel?) {
        if(calendarListener == null) {
            val listener = View.OnClickListener {
                // Opens the system insert-event screen, prefilled with begin and end millis,
                // title, description, venue and busy availability. Fields that are null are passed
                // as null.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        liveEvent?.startDate?.time
                    )
                    .putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME,
                        liveEvent?.endDate?.time
                    )
                    .putExtra(CalendarContract.Events.TITLE, liveEvent?.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, liveEvent?.description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, liveEvent?.venue)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                startActivity(intent)
            }
            binding.textViewAddToCalendar.setOnClickListener(listener)
        }
    }

    private fun populateEventViews(liveEvent: LiveEventItemUiModel?) {
        // Stored before anything else so that onAuthFinished and the auth buttons see the newest
        // event.
        this.liveEvent = liveEvent
        // The state string picks the layout. "cancelled" and "canceled" both count as ended. Any
        // other value leaves the state-specific views as they were.
        liveEvent?.status?.state?.let { status ->
            liveEvent.let { event ->
                when (status) {
                    "upcoming" -> {
                        showUpcomingState(event)
                    }

                    "live" -> {
                        showLiveState(event)
                    }

                    "ended" -> {
                        showEndedState()
                    }

                    "cancelled" -> {
                        showEndedState()
                    }

                    "canceled" -> {
                        showEndedState()
                    }
                }
            }
        }
        // These visibilities are recomputed on every emission from the event's flags. A null event
        // hides every one of these buttons.
        binding.btnPlay.visibility = if (liveEvent?.canWatch == true) View.VISIBLE else View.GONE
        binding.btnSubscribe.visibility = if (liveEvent?.showSubscribe == true || liveEvent?.showPurchase == true) {
            View.VISIBLE
        } else View.GONE
        binding.btnSignupForFree.visibility = if (liveEvent?.showRegister == true) {
            View.VISIBLE
        } else View.GONE
        binding.alternativeLoginButton.visibility = if (liveEvent?.showRegister == true) {
            View.VISIBLE
        } else View.GONE
        // The login link needs both a subscribe prompt and no signed-in session.
        binding.textViewLogin.visibility =
            if (liveEvent?.showSubscribe == true && !viewModel.accountDataSource.hasSession()) View.VISIBLE else View.GONE
        binding.contentBlockBanner.visibility =
            if (liveEvent?.showUnavailable == true || liveEvent?.showSubscribeMessage == true) View.VISIBLE else View.GONE
        binding.lockIcon.visibility = if (liveEvent?.recorded == true) View.VISIBLE else View.GONE
        binding.textViewSubtitle.text = liveEvent?.subtitle
        binding.textViewSubtitle.setSingleLine(true)
        binding.textViewTitle.text = liveEvent?.title
        binding.textViewDescription.text = liveEvent?.description
        binding.dateTimeVenue.visibility = View.VISIBLE
        // The styled date, time and venue text is set with the SPANNABLE buffer type so its spans
        // are kept.
        binding.dateTimeVenue.setText(
            createStyledDetails(
                liveEvent?.startLabel,
                liveEvent?.endLabel,
                liveEvent?.venue,
                1
            ),
            TextView.BufferType.SPANNABLE
        )
        binding.contentBlockText.text = viewModel.resourceProvider.getString(R.string.you_are_not_allowed_to_access_content_live_event)
        // Glide binds the request to the header view and decodes the image as a bitmap. A null
        // image leaves nothing loaded into the view.
        Glide.with(binding.headerImage)
            .asBitmap()
            .load(liveEvent?.image)
            .into(binding.headerImage)
    }

    /**
     * Used for ended and cancelled events. It hides every live and upcoming control.
     */
    private fun showEndedState() {
        binding.layoutLiveIcon.visibility = View.GONE
        binding.eventProgressBar.visibility = View.GONE
        binding.textViewReminder.visibility = View.GONE
        binding.textViewAddToCalendar.visibility = View.GONE
        binding.countdownGroup.visibility = View.GONE
    }

    /**
     * Shows the live badge and progress, and hides the reminder, calendar and countdown controls.
     */
    private fun showLiveState(liveEvent: LiveEventItemUiModel) {
        binding.layoutLiveIcon.visibility = View.VISIBLE
        binding.eventProgressBar.visibility = View.VISIBLE
        binding.textViewReminder.visibility = View.GONE
        binding.textViewAddToCalendar.visibility = View.GONE
        binding.countdownGroup.visibility = View.GONE
        val currentTime = Calendar.getInstance().timeInMillis
        val startMillis: Long? = liveEvent.startDate?.time
        val endMillis: Long? = liveEvent.endDate?.time
        // The elapsed-time text and progress update only when an end time exists and has not yet
        // passed, and only when a start time is known.
        if (endMillis != null && currentTime < endMillis) {
            startMillis?.let { start ->
                val diff = System.currentTimeMillis() - start
                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hours))
                val builder = StringBuilder()
                // For a start 90 minutes ago, hours is 1 and minutes is 30, giving "1<hours>
                // 30<min> <ago>". Under one minute, only " <ago>" remains.
                if (hours > 0) builder.append(hours).append(viewModel.resourceProvider.getString(R.string.hours))
                if (minutes > 0) builder.append(" ").append(minutes)
                    .append(viewModel.resourceProvider.getString(R.string.min))
                builder.append(" ").append(viewModel.resourceProvider.getString(R.string.ago))
                binding.textViewStart.text = viewModel.resourceProvider.getString(R.string.started_some_time_ago, builder.toString())
                // Seconds keep the values in Int range. For a two-hour event 90 minutes in, max is
                // 7200 and progress is 5400.
                binding.eventProgressBar.setMax(((endMillis - start) / 1000).toInt())
                binding.eventProgressBar.setProgress(((currentTime - start) / 1000).toInt())
            }
        }
    }

    /**
     * Shows the reminder, calendar and countdown controls, and hides the live badge and progress
     * bar.
     */
    private fun showUpcomingState(liveEvent: LiveEventItemUiModel) {
        binding.layoutLiveIcon.visibility = View.GONE
        binding.eventProgressBar.visibility = View.GONE
        binding.textViewReminder.visibility = View.VISIBLE
        binding.textViewAddToCalendar.visibility = View.VISIBLE
        binding.textViewAddToCalendar.text = viewModel.resourceProvider.getString(R.string.add_to_calendar)
        // Countdown is hidden while any auth or login prompt is shown
        binding.countdownGroup.visibility = if (liveEvent.showSubscribe || liveEvent.showPurchase || liveEvent.showRegister) View.GONE else View.VISIBLE
        // Each label that is present is converted with toInt and scrolls its clock view to that
        // index. A non-numeric value would throw. Null labels leave their clock unchanged.
        liveEvent.primaryLabel?.let {
            binding.digiClockDays.scrollToIndex(it.toInt())
        }
        liveEvent.secondaryLabel?.let {
            binding.digiClockHours.scrollToIndex(it.toInt())
        }
        liveEvent.tertiaryLabel?.let {
            binding.digiClockMinutes.scrollToIndex(it.toInt())
        }
        liveEvent.quaternaryLabel?.let {
            binding.digiClockSeconds.scrollToIndex(it.toInt())
        }
        // The unit labels are set after scrolling, and each emission sets them again.
        binding.digiClockDays.text = viewModel.resourceProvider.getString(R.string.countdown_days_label)
        binding.digiClockHours.text = viewModel.resourceProvider.getString(R.string.countdown_hours_label)
        binding.digiClockMinutes.text = viewModel.resourceProvider.getString(R.string.countdown_mins_label)
        binding.digiClockSeconds.text = viewModel.resourceProvider.getString(R.string.countdown_secs_label)
    }
}
