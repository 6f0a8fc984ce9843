/*
 * Activity that calls finish in onCreate right after super, so launching it shows nothing and
 * returns to the caller.
 */
package com.welmeren.presentation.dev;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DeveloperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }
}
