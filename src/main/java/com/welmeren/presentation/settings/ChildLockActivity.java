/*
 * Gates the caller behind a two-digit addition. A random sum is shown, keypad buttons edit an
 * answer field of at most three characters, and the submit button either finishes with RESULT_OK
 * or clears the field and shakes it.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.welmeren.presentation.base.BaseActivity;

import com.welmeren.common.SSApplication;

import com.welmeren.databinding.ActivityChildLockBinding;

import com.welmeren.common.di.DaggerUtils;

import java.util.Random;

import timber.log.Timber;

import uk.selrivik.app.R;

public class ChildLockActivity extends BaseActivity
    implements DaggerUtils.HasComponent, View.OnClickListener {
    public SettingsActivityComponent component;
    public ActivityChildLockBinding binding;
    public int firstNumber;
    public int secondNumber;

    @Override
    public void initContent() {
        component = DaggerSettingsActivityComponent.newBuilder()
            .setAppComponent(SSApplication.getAppComponent(this))
            .build();
    }

    public final void generateQuestion() {
        binding.answerInput.setText("");
        // nextInt(89) yields 0 to 88, so each operand is 10 to 98 and the sum is 20 to 196, which
        // always fits the three-character limit in onClick; for example, 37 and 58 show "37 + 58 =
        // " and expect 95.
        firstNumber = new Random().nextInt(89) + 10;
        secondNumber = new Random().nextInt(89) + 10;
        String secondNumberStr = firstNumber + " + " + secondNumber + " = ";
        binding.questionText.setText(secondNumberStr);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            // Any key press resets the field from the error background set by checkAnswer back to
            // the normal one.
            binding.answerInput.setBackground(getDrawable(R.drawable.child_lock_ok));
            Button btn = (Button) v;
            // Checking if it's the erase button
            if (btn.getText().toString().equals("<")) {
                // On an empty field len stays 0, so erasing does nothing instead of throwing.
                int len = binding.answerInput.length() > 0 ? binding.answerInput.length() - 1 : 0;
                String newText = binding.answerInput.getText().subSequence(0, len).toString();
                binding.answerInput.setText(newText);
            } else if (binding.answerInput.length() < 3) {
                // Characters are appended only while fewer than three are present, and further
                // presses are ignored.
                binding.answerInput.append(btn.getText().toString());
            }
        } else {
            Timber.tag(ChildLockActivity.class.getSimpleName())
                .e("View is not a button!");
        }
    }

    private void checkAnswer(View v) {
        // The answer is compared as text, so it must match the plain decimal form of the sum
        // exactly.
        if (String.valueOf(firstNumber + secondNumber).equals(binding.answerInput.getText().toString())) {
            // return RESULT_OK if answer is correct
            setResult(RESULT_OK);
            finish();
        } else {
            binding.answerInput.setText("");
            binding.answerInput.setBackground(getDrawable(R.drawable.child_lock_error));

            // Shakes the field sideways: the 10-pixel offset, driven by CycleInterpolator(4),
            // swings four times over 500 ms.
            TranslateAnimation terror = new TranslateAnimation(0, 10, 0, 0);
            terror.setDuration(500);
            terror.setInterpolator(new CycleInterpolator(4));
            binding.answerInput.startAnimation(terror);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChildLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        generateQuestion();
        binding.submitButton.setOnClickListener(v -> checkAnswer(v));
    }

    /**
     * Only a correct answer sets RESULT_OK; leaving any other way returns the default
     * RESULT_CANCELED to the caller.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent childLock = new Intent(activity, ChildLockActivity.class);
        activity.startActivityForResult(childLock, requestCode);
    }

    @Override
    public SettingsActivityComponent getComponent() {
        return component;
    }
}
