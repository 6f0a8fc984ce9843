/*
 * Shows one web page, whose URL comes in as an intent extra, inside a WebContentFragment, and
 * mirrors the page's loading state in the toolbar. newIntent stores the URL. onCreate reads it and
 * closes the activity when it is empty. Otherwise it sets up the toolbar unless
 * NavigationIconTinter says to hide it, and adds the fragment on first creation only. The
 * fragment's onPageStarted and onPageFinished callbacks toggle a progress action view on a menu
 * item. The menu is captured only when the toolbar is shown, so with a hidden toolbar the progress
 * toggle does nothing.
 */
package com.lanrezo.cmplib.presentation.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lanrezo.cmplib.BaseActivity;
import com.lanrezo.cmplib.NavigationIconTinter;
import com.lanrezo.cmplib.R;
import com.lanrezo.cmplib.WebContentFragment;

import timber.log.Timber;

public class WebContentActivity extends BaseActivity implements WebContentFragment.Listener {

    /**
     * Set only in onCreateOptionsMenu, and only when the toolbar is shown; it stays null otherwise
     * and before the menu is created.
     */
    public Menu menu;

    /**
     * Only the URL is stored, so activities started this way fall back to an empty title in
     * onCreate.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebContentActivity.class);
        intent.putExtra(".extra.URL_TO_SHOW", url);
        return intent;
    }

    @Override
    public void onPageFinished(String title) {
        if (!NavigationIconTinter.shouldHideToolbar(this))
            getSupportActionBar().setTitle(title);
        setRefreshing(false);
    }

    @Override
    public void onPageStarted() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean refreshing) {
        // Page callbacks can arrive before the options menu exists, or when it is never inflated,
        // so a missing menu is silently ignored.
        if (menu == null) return;

        MenuItem refreshingItem = menu.findItem(R.id.menu_refreshing);
        if (refreshingItem != null) {
            if (refreshing) {
                // An indeterminate progress layout replaces the item while loading, and null
                // restores the plain item.
                refreshingItem.setActionView(R.layout.toolbar_indeterminate_progress);
            } else {
                refreshingItem.setActionView(null);
            }
        }
    }

    @Override
    public void onPageClosed() {

    }

    @Override
    public void onPageError() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void setUpToolbar(String title) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_web_fragment);


        String url = getIntent().getStringExtra(".extra.URL_TO_SHOW");

        // PAGE_TITLE defaults to "", so the toolbar shows an empty title when the extra is absent.
        String toolbarTitle = (getIntent().getExtras().getString(".extra.PAGE_TITLE", ""));

        // A null or empty URL ends the activity before any toolbar or fragment is set up.
        if (TextUtils.isEmpty(url)) {
            Timber.w("Extra  %s  is missing! Check your code!!!", ".extra.URL_TO_SHOW");
            finish();
            return;
        }


        if (!NavigationIconTinter.shouldHideToolbar(this)) {
            setUpToolbar(toolbarTitle);
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            WebContentFragment webContentFragment = WebContentFragment.newInstance(url);

            addFragment(R.id.single_fragment_anchor, webContentFragment, "WEB");

            Timber.d("WebContentFragment added to WebContentActivity for url %s", url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        if (!NavigationIconTinter.shouldHideToolbar(this)) {
            this.menu = menu;
            getMenuInflater().inflate(R.menu.activity_web_content_activity, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in setUpToolbar closes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
