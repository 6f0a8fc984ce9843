package com.dorvolia.src.fragments.recaptcha;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.fragments.base.BaseViewModel;

/**
 * Backs the reCAPTCHA sheet: the page its web view shows, a reCAPTCHA widget of the site's key
 * whose answer is posted to the page's "recaptcha" interface.
 */
public class RecaptchaViewModel extends BaseViewModel {
    private final String siteKey;
    private final String siteUrl;

    public RecaptchaViewModel(Application application, SavedStateHandle state, String siteKey, String siteUrl) {
        super(application);
        this.savedState = state;
        this.siteKey = siteKey;
        this.siteUrl = siteUrl;
    }

    public String getHtmlString() {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<script src=\"https://www.google.com/recaptcha/api.js\" async defer></script></head><body>"
                + "<div class=\"g-recaptcha\" data-sitekey=\"" + siteKey + "\" data-callback=\"answered\"></div>"
                + "<script>function answered(token) { recaptcha.postMessage(token); }</script></body></html>";
    }
}
