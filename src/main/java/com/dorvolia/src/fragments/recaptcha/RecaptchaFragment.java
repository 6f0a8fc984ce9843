/*
 * Shows a reCAPTCHA page in a borderless, transparent dialog whose WebView renders HTML from
 * RecaptchaViewModel. The site key and URL travel in the fragment arguments. onCreate reads them
 * and builds the view model, then onViewCreated wires the layouts and the WebView. Tapping the
 * background fades it and slides the content down, and the dialog is dismissed when the slide
 * ends.
 */
package com.dorvolia.src.fragments.recaptcha;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.utils.DialogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecaptchaFragment extends DialogFragment {

    private String siteKey;
    private String siteUrl;
    private RecaptchaViewModel viewModel;

    //----------------------------UI------------------------------//
    private View rootView;
    private RelativeLayout backgroundView;
    private RelativeLayout holderLayout;
    private WebView webView;

    /**
     * Both values go into the argument Bundle rather than fields, so they survive fragment
     * re-creation; onCreate reads them back under the same keys.
     */
    public static RecaptchaFragment newInstance(@NotNull String siteKey, @NotNull String siteUrl) {
        RecaptchaFragment fragment = new RecaptchaFragment();
        Bundle args = new Bundle();
        args.putString("siteKey", siteKey);
        args.putString("siteUrl", siteUrl);
        fragment.setArguments(args);
        return fragment;
    }

    //-------------------------Lifecycle-------------------------------//
    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Removes the title bar, stops dimming the screen behind and makes the window background
        // transparent, so only the inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_recaptcha, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the view model already exists when setupWebView
        // asks it for HTML.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VFDialogTheme);
        siteKey = getArguments().getString("siteKey");
        siteUrl = getArguments().getString("siteUrl");

        RecaptchaViewModelFactory factory = new RecaptchaViewModelFactory(
                this,
                null,
                (Application) DorvoLia.context.getApplicationContext(),
                siteKey,
                siteUrl);

        // ViewModelProvider returns the same RecaptchaViewModel for this fragment across
        // configuration changes instead of building a new one each time.
        viewModel = new ViewModelProvider(this, factory).get(RecaptchaViewModel.class);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;
        setupUI();
    }

    private void setupUI() {
        setupHolderLayout();
        setupBackground();
        setupWebView();
    }

    private void setupWebView() {
        webView = (WebView) rootView.findViewById(R.id.recaptcha_webview);
        // JavaScript must be enabled for the reCAPTCHA page to run. siteUrl as base URL gives the
        // loaded HTML that site's origin instead of a blank one.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(this.siteUrl, viewModel.getHtmlString(), "text/html; charset=utf-8", "UTF-8", "");
        RecaptchaWebViewInterface rwvi = new RecaptchaWebViewInterface();
        // Page scripts reach the object as window.recaptcha; only methods annotated
        // @JavascriptInterface are callable from them.
        webView.addJavascriptInterface(rwvi, "recaptcha");
    }

    private void setupHolderLayout() {
        holderLayout = (RelativeLayout) rootView.findViewById(R.id.recaptcha_content);
    }

    private void setupBackground() {
        backgroundView = (RelativeLayout) rootView.findViewById(R.id.recaptcha_background);

        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissView();
            }
        });
    }

    private void dismissView() {
        // The background fades to alpha 0 over 500 ms, the same duration as the content slide, so
        // both end together.
        backgroundView.clearAnimation();
        backgroundView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        holderLayout.clearAnimation();
        // The content shifts down by its own full height. Only this animation's end leads to
        // dismissal.
        holderLayout.animate()
                .translationY(holderLayout.getHeight())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // RecaptchaFragment.this is required because a plain this here would be
                        // the anonymous listener.
                        DialogUtils.safeDismiss(RecaptchaFragment.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * As a non-static inner class, each instance keeps a reference to the enclosing fragment.
     */
    public class RecaptchaWebViewInterface {
        @JavascriptInterface
        public void postMessage(String message) {
        }
    }
}
