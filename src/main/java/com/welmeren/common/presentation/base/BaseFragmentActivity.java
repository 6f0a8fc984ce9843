/*
 * Base activity for fragment screens. Subclasses build their views in initView and can inflate a
 * layout with view binding through setContentViewAndBind; that binding is released in onDestroy.
 * Activity results with request code 3498 are also passed on to IAPUtils.
 */
package com.welmeren.common.presentation.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.utils.IAPUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {

    public Unbinder mUnbinder;

    public void setContentViewAndBind(int layoutId) {
        setContentView(layoutId);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3498) {
            IAPUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs before super.onCreate, so subclass view setup executes ahead of the
        // superclass's own creation work.
        initView();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract void initView();
}
