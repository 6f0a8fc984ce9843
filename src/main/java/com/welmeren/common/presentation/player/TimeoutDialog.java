/*
 * Shows a dialog that names the playback item's title, with a countdown and one button, and
 * reports the outcome through TimeoutCallback. An RxJava interval drives the countdown on the main
 * thread. Its disposable goes into the disposables container so that any dismissal can stop it.
 * The dismiss listener and the timer's completion are the two exits, and each one reports one
 * callback method.
 */
package com.welmeren.common.presentation.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmeren.common.R;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Counts down 60 seconds. onTimeout fires at the end, and onContinue fires whenever the dialog is
 * dismissed before then.
 */
public class TimeoutDialog extends AlertDialog {

    public interface TimeoutCallback {
        void onContinue();

        void onTimeout();
    }

    public final PlaybackItem playbackItem;
    public final ResourceProvider resourceProvider;
    public final TimeoutCallback callback;

    public TextView messageView;
    public TextView countdownView;
    public Button dismissButton;

    /**
     * Holds the countdown subscription. onDismissed clears it, so a dismissed dialog stops ticking
     * and never reaches onComplete.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public TimeoutDialog(Context context, ResourceProvider resourceProvider,
                         PlaybackItem playbackItem, TimeoutCallback callback) {
        super(context, R.style.b);
        this.resourceProvider = resourceProvider;
        this.playbackItem = playbackItem;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);

        messageView = findViewById(R.id.Q);
        countdownView = findViewById(R.id.O);
        dismissButton = findViewById(R.id.P);

        messageView.setText(resourceProvider.getFormattedString(R.string.m,
                playbackItem.getTitle()));
        // This first text is replaced by the first onNext, which startWith makes arrive shortly
        // after the dialog is created.
        countdownView.setText(resourceProvider.getString(R.string.j1));
        dismissButton.setText(resourceProvider.getString(R.string.k1));

        // Trace: startWith shows 60 straight away. interval then emits 0 after one second (showing
        // 60 again), 1 after two seconds (59), and so on. Its value 60 arrives after about 61
        // seconds, the text reads 0, and takeUntil passes that value through and then completes.
        Observable
                .interval(1, TimeUnit.SECONDS)
                .startWith(0L)
                .takeUntil(aLong -> aLong >= 60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long timeoutSeconds) {
                        countdownView.setText(resourceProvider.getFormattedString(R.string.j1,
                                60 - timeoutSeconds));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The dismiss listener is removed first, so on timeout the callback receives
                    // only onTimeout.
                    @Override
                    public void onComplete() {
                        setOnDismissListener(null);
                        dismiss();
                        callback.onTimeout();
                    }
                });

        // The button only dismisses, so it reports onContinue through the dismiss listener, like
        // any other dismissal.
        dismissButton.setOnClickListener(v -> onDismissClicked(v));

        // The listener is set after subscribing, but the timer's callbacks are posted to the main
        // thread, so they run only after onCreate returns.
        setOnDismissListener(dialog -> onDismissed(dialog));
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    /**
     * Runs for every dismissal other than the timeout, whether from the button or anything else.
     */
    private void onDismissed(DialogInterface dialog) {
        callback.onContinue();
        disposables.clear();
    }
}
