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
import base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.SSApplication
import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.AuthFlowSettings
import com.welmeren.common.auth.EntitlementChecker
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.models.LiveEventStatus
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.ShowDetailsUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.services.ReminderBroadcastReceiver
import databinding.LiveEventBinding
import uk.selrivik.app.R
import viewmodel.ViewModelHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LiveEventActivity : BaseActivity(), BaseViewModel.ResultListener, AuthDialog.AuthResultListener {
    override fun onAuthFinished(success: Boolean, entitlements: List<String>?) {
        // Playback starts only for a loaded event in the "live" state that the user is entitled
        // to. Any other result leaves the screen as it is.
        if (liveEvent?.status?.state == "live") {
            val userHasEntitlement = EntitlementChecker.hasAccess(
                liveEvent?.plans,
                liveEvent?.tileType,
                viewModel.accountDataSource,
                viewModel.featureFlagDataSource,
                viewModel.reminderStore
            )
            if (userHasEntitlement) {
                ExoPlayerActivity.start(
                    this,
                    PlaybackItem.fromPromo(liveEvent),
                    "Live Events"
                )
            }
        }
    }

    override fun onAuthCancelled() {
    }

    val urlFormat = "httpsL//%sevents/info/%s?section=live_events"
    private lateinit var binding: LiveEventBinding
    private lateinit var component: LiveEventComponent
    private lateinit var viewModel: LiveEventViewModel
    private var reminderPair: LiveEventsReminderPair? = null
    private var payload: LiveEventPayload? = null
    private var liveEvent: ShowDetailsUiModel? = null
    private var reminderListener: View.OnClickListener? = null
    private var calendarListener: View.OnClickListener? = null

    companion object {
        fun newIntent(context: Context, payload: LiveEventPayload): Intent {
            return createIntent(context, payload)
        }

        fun createIntent(context: Context, liveEventPayload: LiveEventPayload): Intent {
            val intent = Intent(context, LiveEventActivity::class.java)
            intent.putExtra("LIVE_EVENT_PAYLOAD", liveEventPayload)
            return intent
        }
    }

    override fun initInjection() {
        val builder = LiveEventComponentFactory.builder().apply {
            appComponent(SSApplication.getAppComponent(this@LiveEventActivity))
        }
        component = builder.build()
        component.inject(this)
        viewModel = ViewModelHelper.getViewModel(
            LiveEventViewModel::class.java,
            component,
            this
        ) as LiveEventViewModel
    }

    private fun getLiveEventPayload(): LiveEventPayload? {
        if (intent.hasExtra("LIVE_EVENT_PAYLOAD")) {
            // The typed getParcelableExtra exists only from API 33. Older versions use the
            // deprecated untyped call.
            return if (Build.VERSION.SDK_INT >= 33)
                intent.getParcelableExtra("LIVE_EVENT_PAYLOAD", LiveEventPayload::class.java) else
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("LIVE_EVENT_PAYLOAD")
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle("")
        payload = getLiveEventPayload()
        val details = ShowDetailsUiModel(
            id = payload?.id,
            title = payload?.title,
            subtitle = payload?.subtitle,
            description = payload?.description,
            venue = payload?.venue,
            status = LiveEventStatus(payload?.state),
            image = payload?.image,
        )
        details.localisedDate = payload?.localisedDate
        details.localisedTime = payload?.localisedTime
        // These fields are read from liveEvent at click time, so they are null until the first
        // load arrives. The login buttons open at the LOGIN step, the others at the dialog's
        // default step.
        binding.loginPromptButton.setOnClickListener {
            val settings = AuthFlowSettings(
                plans = liveEvent?.plans,
                initialStep = NewAuthViewModel.AuthStep.LOGIN,
                contentLinkage = "event",
                contentId = liveEvent?.id,
                contentType = liveEvent?.contentType,
                contentTitle = liveEvent?.title,
                contentImageUrl = null,
                forceAuth = false,
                externalId = liveEvent?.externalId
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.authButton.setOnClickListener {
            val settings = AuthFlowSettings(
                plans = liveEvent?.plans,
                initialStep = null,
                contentLinkage = "event",
                contentId = liveEvent?.id,
                contentType = liveEvent?.contentType,
                contentTitle = liveEvent?.title,
                contentImageUrl = null,
                forceAuth = false,
                externalId = liveEvent?.externalId
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.registerButton.setOnClickListener {
            val settings = AuthFlowSettings(
                plans = liveEvent?.plans,
                initialStep = null,
                contentLinkage = "event",
                contentId = liveEvent?.id,
                contentType = liveEvent?.contentType,
                contentTitle = liveEvent?.title,
                contentImageUrl = null,
                forceAuth = false,
                externalId = liveEvent?.externalId
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.loginButton.setOnClickListener {
            val settings = AuthFlowSettings(
                plans = liveEvent?.plans,
                initialStep = NewAuthViewModel.AuthStep.LOGIN,
                contentLinkage = "event",
                contentId = liveEvent?.id,
                contentType = liveEvent?.contentType,
                contentTitle = liveEvent?.title,
                contentImageUrl = null,
                forceAuth = false,
                externalId = liveEvent?.externalId
            )
            AuthDialogMobile.showWithSettings(supportFragmentManager, settings, this)
        }

        binding.playButton.setOnClickListener {
            // This uses the model built from the intent payload, not the one loaded later, so it
            // works before loading finishes.
            ExoPlayerActivity.start(
                this,
                PlaybackItem.fromPromo(details),
                "Live Events"
            )
        }
        observeViewModel()
        refreshEvent()
        // The label and icon come from the local reminder store before any network data arrives.
        updateReminderButton(details.id)
    }

    private fun refreshEvent() {
        payload?.id?.let {
            // Upcoming events are loaded from the alternate feed. Without a payload id nothing is
            // loaded and the screen keeps the payload values.
            if (payload?.state == "upcoming") {
                viewModel.loadLiveEvent(eventId = it, useAlternateFeed = true, refreshEntitlement = false)
            } else {
                viewModel.loadLiveEvent(eventId = it, useAlternateFeed = false, refreshEntitlement = false)
            }
        }
    }

    private fun observeViewModel() {
        // Each emission refreshes the views. The reminder and calendar buttons get their listeners
        // here rather than in onCreate.
        viewModel.liveEventLiveData.observe(this) {
            populateEventViews(it)
            setupReminderButton(it)
            setupCalendarButton(it)
        }
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading == true) {
                binding.loadingLayout?.loadingView?.visibility = View.VISIBLE
            } else {
                binding.loadingLayout?.loadingView?.visibility = View.GONE
            }
        }
        // An error shows the error layout and hides the spinner but leaves any content already
        // shown in place.
        viewModel.errorLiveData.observe(this) {
            binding.errorLayout.root.visibility = View.VISIBLE
            binding.loadingLayout?.loadingView?.visibility = View.GONE
        }
    }

    private fun updateReminderButton(id: String?) {
        reminderPair = viewModel.reminderStore.find(id)
        if(reminderPair != null) {
            binding.reminderButton.text = viewModel.stringProvider.getString(R.string.added_to_calendar)
            val icon = getDrawable(R.drawable.ic_reminder_active)
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
            // applied first.
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            binding.reminderButton.setCompoundDrawables(null, icon, null, null)
        } else {
            binding.reminderButton.text = viewModel.stringProvider.getString(R.string.set_reminder)
            val icon = getDrawable(R.drawable.ic_reminder)
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            binding.reminderButton.setCompoundDrawables(null, icon, null, null)
        }
    }

    private fun setupReminderButton(liveEvent: ShowDetailsUiModel?) {
        // The listener is built once, on the first emission, so clicks keep using the event model
        // from that first load even after later emissions.
        if(reminderListener == null) {
            reminderListener = View.OnClickListener {
                val intent = Intent(applicationContext, ReminderBroadcastReceiver::class.java)
                // This lets the broadcast reach the receiver even while the app's package is in
                // the stopped state.
                intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                intent.putExtra("TITLE", liveEvent?.title)
                intent.putExtra("CONTENT_TEXT", liveEvent?.description)
                val uri = String.format(urlFormat, "player.example", liveEvent?.id)
                // The event id in the data URI makes each event's Intent distinct under
                // Intent.filterEquals, so with request code 0 shared by all events, the cancel
                // below matches only this event's alarm.
                intent.data = Uri.parse(uri)
                val pendingIntent =
                    if(Build.VERSION.SDK_INT >= 31) {
                        // From API 31 a PendingIntent must declare its mutability. The same
                        // request code and Intent resolve to the same PendingIntent.
                        PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                    } else {
                        PendingIntent.getBroadcast(
                            applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if(reminderPair == null) {
                    liveEvent?.startDate?.let { date ->
                        // Reminder time: 15 minutes before the start
                        val dateMilli = date.time - TimeUnit.MINUTES.toMillis(15)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateMilli, pendingIntent)
                        // The store entry is what the button label and the next tap's
                        // set-or-cancel choice are based on.
                        viewModel.reminderStore.save(liveEvent.id, dateMilli, date.time)
                        Snackbar.make(binding.scrollView, viewModel.stringProvider.getString(R.string.live_event_confirm_notification_set), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    // Cancelling and removing the entry happen together, so the next tap schedules
                    // the reminder again.
                    alarmManager.cancel(pendingIntent)
                    viewModel.reminderStore.remove(liveEvent?.id)
                }
                updateReminderButton(liveEvent?.id)
            }
            binding.reminderButton.setOnClickListener(reminderListener)
        }
    }

    private fun setupCalendarButton(liveEvent: ShowDetailsUiModel?) {
        if(calendarListener == null) {
            // calendarListener is never assigned, so every emission installs a fresh listener that
            // holds the latest event model.
            val listener = View.OnClickListener {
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
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, liveEvent?.location)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                startActivity(intent)
            }
            binding.addToCalendarButton.setOnClickListener(listener)
        }
    }

    private fun populateEventViews(liveEvent: ShowDetailsUiModel?) {
        this.liveEvent = liveEvent
        // Both spellings of cancelled are treated as ended. An unknown or null state leaves the
        // state views as they were.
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
        // With a null model every flag is false, so all the action buttons are hidden.
        binding.reminderContainer.visibility =
            if (liveEvent?.showReminder == true) View.VISIBLE else View.GONE
        binding.playButton.visibility = if (liveEvent?.showPlay == true) View.VISIBLE else View.GONE
        binding.authButton.visibility = if (liveEvent?.showAuth == true) {
            View.VISIBLE
        } else View.GONE
        binding.registerButton.visibility = if (liveEvent?.showRegister == true) {
            View.VISIBLE
        } else View.GONE
        binding.loginButton.visibility = if (liveEvent?.showLogin == true) {
            View.VISIBLE
        } else View.GONE
        binding.loginPromptButton.visibility =
            if (liveEvent?.showLoginPrompt == true) View.VISIBLE else View.GONE
        binding.subtitleView.text = liveEvent?.subtitle
        binding.subtitleView.setSingleLine(true)
        binding.titleView.text = liveEvent?.title
        binding.descriptionView.text = liveEvent?.description
        binding.datesView.visibility = View.VISIBLE
        binding.datesView.setText(
            formatDateTime(
                liveEvent?.localisedDate,
                liveEvent?.localisedTime,
                liveEvent?.location,
                1
            ),
            TextView.BufferType.SPANNABLE
        )
        binding.notAllowedText.text = viewModel.stringProvider.getString(R.string.you_are_not_allowed_to_access_content_live_event)
        Glide.with(binding.imageView)
            .asBitmap()
            .load(liveEvent?.image)
            .into(binding.imageView)
    }

    private fun showEndedState() {
        binding.progressContainer.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.reminderButton.visibility = View.GONE
        binding.addToCalendarButton.visibility = View.GONE
        binding.countdownContainer.visibility = View.GONE
    }

    private fun showLiveState(liveEvent: ShowDetailsUiModel) {
        binding.progressContainer.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.reminderButton.visibility = View.GONE
        binding.addToCalendarButton.visibility = View.GONE
        binding.countdownContainer.visibility = View.GONE
        val currentTime = Calendar.getInstance().timeInMillis
        val startMillis: Long? = liveEvent.startDate?.time
        val endMillis: Long? = liveEvent.endDate?.time
        // Once the end time has passed, or if either date is missing, the text and progress bar
        // keep their previous values.
        if (endMillis != null && currentTime < endMillis) {
            startMillis?.let { start ->
                val diff = System.currentTimeMillis() - start
                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hours))
                val builder = StringBuilder()
                if (hours > 0) builder.append(hours).append(viewModel.stringProvider.getString(R.string.hours))
                if (minutes > 0) builder.append(" ").append(minutes)
                    .append(viewModel.stringProvider.getString(R.string.min))
                builder.append(" ").append(viewModel.stringProvider.getString(R.string.ago))
                binding.startedAgoText.text = viewModel.stringProvider.getString(R.string.started_some_time_ago, builder.toString())
                // Progress is kept in seconds so the span fits an Int. A two-hour event gives max
                // 7200, and 85 minutes in gives progress 5100.
                binding.progressBar.setMax(((endMillis - start) / 1000).toInt())
                binding.progressBar.setProgress(((currentTime - start) / 1000).toInt())
            }
        }
    }

    private fun showUpcomingState(liveEvent: ShowDetailsUiModel) {
        binding.progressContainer.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.reminderButton.visibility = View.VISIBLE
        binding.addToCalendarButton.visibility = View.VISIBLE
        binding.addToCalendarButton.text = viewModel.stringProvider.getString(R.string.add_to_calendar)
        // Countdown is hidden while any auth or login prompt is shown
        binding.countdownContainer.visibility = if (liveEvent.showAuth || liveEvent.showLoginPrompt || liveEvent.showLogin ) View.GONE else View.VISIBLE
        // Each countdown field is set only when present, so a missing value keeps the number shown
        // before.
        liveEvent.days?.let {
            binding.daysCountdown.setValue(it.toInt())
        }
        liveEvent.hours?.let {
            binding.hoursCountdown.setValue(it.toInt())
        }
        liveEvent.minutes?.let {
            binding.minutesCountdown.setValue(it.toInt())
        }
        liveEvent.seconds?.let {
            binding.secondsCountdown.setValue(it.toInt())
        }
        binding.daysCountdown.text = viewModel.stringProvider.getString(R.string.countdown_days_label)
        binding.hoursCountdown.text = viewModel.stringProvider.getString(R.string.countdown_hours_label)
        binding.minutesCountdown.text = viewModel.stringProvider.getString(R.string.countdown_mins_label)
        binding.secondsCountdown.text = viewModel.stringProvider.getString(R.string.countdown_secs_label)
    }
}
