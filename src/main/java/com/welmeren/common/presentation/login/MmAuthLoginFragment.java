/*
 * Runs the sign-in service's web pages in a WebView, picking the start page from the auth step
 * stored in the fragment arguments. Dependencies are injected in onAttach, onCreateView builds the
 * WebView, and onViewCreated installs the key, chrome and page clients and the AndroidCallbacks
 * bridge before loading the first URL. Results come back two ways. Page script can call bridge
 * methods that forward to an AuthActivity. Success pages can also be made to log their text, which
 * onConsoleMessage parses into a token and broadcasts as an mm_auth intent before finishing the
 * activity. Every finished page is also sent the current plan prices.
 */
package com.welmeren.common.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.models.BaseSubscriptionPlanUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionsUiModel;
import com.welmeren.common.utils.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class MmAuthLoginFragment extends Fragment {

    /**
     * Fallback receiver for bridge callbacks, used only when the hosting activity is not itself an
     * AuthActivity; set through setAuthActivity.
     */
    public AuthActivity authActivity;
    /**
     * URL picked by the last loadUrlForStep call; besides being loaded, its host is one of the two
     * hosts the page client lets load in this WebView.
     */
    public String currentUrl = "";
    /**
     * Created in onCreateView and destroyed in onDestroy; all clients, the bridge and price
     * dispatch act on this instance.
     */
    public WebView webView;

    /**
     * Injected fields are filled in onAttach, before onViewCreated calls loadUrlForStep and before
     * any finished page reads them for prices.
     */
    @Inject
    public AuthRepository authRepository;
    @Inject
    public AccountDataSource accountDataSource;
    @Inject
    public SharedPrefDataSource sharedPrefDataSource;
    @Inject
    public ClientConfigDataSource clientConfigDataSource;
    @Inject
    public FeatureFlagDataSource featureFlagDataSource;

    /**
     * Packs the start parameters into the fragment arguments so they survive re-creation;
     * auth_step and period_selector are read back in onViewCreated.
     */
    public static MmAuthLoginFragment newInstance(ShowPayload showPayload, int authStep,
                                                  String periodSelector) {
        MmAuthLoginFragment mmAuthLoginFragment = new MmAuthLoginFragment();

        Bundle args = new Bundle();

        // A null payload leaves SHOW_PAYLOAD out of the bundle instead of storing a null entry.
        if (showPayload != null) {
            args.putParcelable("SHOW_PAYLOAD", showPayload);
        }

        args.putInt("auth_step", authStep);
        args.putString("period_selector", periodSelector);

        mmAuthLoginFragment.setArguments(args);
        return mmAuthLoginFragment;
    }

    /**
     * Builds one shared query string from stored account, device and config values, then chooses
     * the page for authStep and loads it. An unknown step leaves currentUrl as it was and loads
     * that same URL again, which is empty on first use.
     */
    public void loadUrlForStep(int authStep, String periodSelector) {

        String platform = Utils.getPlatform();

        String periodIdParam = periodSelector;
        // An empty or null selector adds nothing; a selector p1 becomes &period_id=p1.
        if (!TextUtils.isEmpty(periodIdParam)) {
            periodIdParam = "&period_id=" + periodSelector;
        } else {
            periodIdParam = "";
        }

        String regionParam = clientConfigDataSource.getRegionCode();
        // The region code is lowercased, so GB becomes &region=gb; a missing code adds nothing.
        if (!TextUtils.isEmpty(regionParam)) {
            regionParam = "&region=" + regionParam.toLowerCase();
        } else {
            regionParam = "";
        }

        // access_token is included only when a login token is stored; every other parameter is
        // always present, with device_type and device_name both set to the device model.
        final String urlParams = "platform=" + platform
                + (TextUtils.isEmpty(sharedPrefDataSource.getLoginToken()) ? "" : "&access_token=" + sharedPrefDataSource.getLoginToken())
                + "&" + "api_key" + "=" + getResources().getString(R.string.api_key)
                + "&" + "company_uuid" + "=" + getResources().getString(R.string.company_uuid)
                + "&" + "cc" + "=" + sharedPrefDataSource.getCountryCode()
                + "&" + "lang" + "=" + Utils.getLanguage()
                + "&" + "device_type" + "=" + Build.MODEL
                + "&" + "device_name" + "=" + Build.MODEL
                + "&" + "device_identifier" + "=" + sharedPrefDataSource.getUniqueInstallId()
                + periodIdParam
                + regionParam;
        switch (authStep) {
            // Account page: the base URL plus account? and the shared parameters.
            case 5680:
                currentUrl = getResources().getString(R.string.mm_auth_url) + "account?" + urlParams;
                break;
            // Both steps share one URL shape. 5677 yields base +
            // register?flow=register&responseType=token& + parameters; 5678 builds the same URL
            // with login in both places.
            case 5678:
            case 5677: {
                String flow = (authStep == 5677) ? "register" : "login";
                currentUrl = getResources().getString(R.string.mm_auth_url) + flow + "?flow=" + flow + "&responseType=token&" + urlParams;
            }
            break;
            // Legal page steps. The configured URL is used as it is if it already carries a lang
            // parameter. Otherwise lang is appended after & when the URL already has a query, and
            // after ? when it has none. With no configured URL, loadUrl receives an empty string.
            case 5683:
                if (!TextUtils.isEmpty(clientConfigDataSource.getPrivacyUrl())) {
                    String privacyUrl = clientConfigDataSource.getPrivacyUrl();
                    String queryParam = Uri.parse(privacyUrl).getQueryParameter("lang");
                    if (TextUtils.isEmpty(queryParam)) {
                        currentUrl = privacyUrl + (privacyUrl.contains("?") ? "&" : "?") + "lang" + "=" + Utils.getLanguage();
                    } else {
                        currentUrl = privacyUrl;
                    }
                } else {
                    currentUrl = "";
                }
                break;
            case 5684:
                if (!TextUtils.isEmpty(clientConfigDataSource.getTermsUrl())) {
                    String termsUrl = clientConfigDataSource.getTermsUrl();
                    String queryParam = Uri.parse(termsUrl).getQueryParameter("lang");
                    if (TextUtils.isEmpty(queryParam)) {
                        currentUrl = termsUrl + (termsUrl.contains("?") ? "&" : "?") + "lang" + "=" + Utils.getLanguage();
                    } else {
                        currentUrl = termsUrl;
                    }
                } else {
                    currentUrl = "";
                }
                break;
            case 5682:
                if (!TextUtils.isEmpty(clientConfigDataSource.getCookiesUrl())) {
                    String cookiesUrl = clientConfigDataSource.getCookiesUrl();
                    String queryParam = Uri.parse(cookiesUrl).getQueryParameter("lang");
                    if (TextUtils.isEmpty(queryParam)) {
                        currentUrl = cookiesUrl + (cookiesUrl.contains("?") ? "&" : "?") + "lang" + "=" + Utils.getLanguage();
                    } else {
                        currentUrl = cookiesUrl;
                    }
                } else {
                    currentUrl = "";
                }
                break;
            case 5685:
                if (clientConfigDataSource.getSupportLinks() != null
                        && !TextUtils.isEmpty(clientConfigDataSource.getSupportLinks().getForgotPasswordUrl())) {
                    currentUrl = clientConfigDataSource.getSupportLinks().getForgotPasswordUrl();
                } else {
                    currentUrl = "";
                }
                break;
            case 5681:
                // Pair TV step: the device page is used only when the stored menu settings contain
                // a PAIR_TV entry; entries for which SettingType.from returns null are skipped.
                boolean found = false;
                String pairTvUrl = "";
                for (Setting item : sharedPrefDataSource.getSettingsResponse().getMenuSettings()) {
                    SettingType settingType = SettingType.from(item.getType());
                    if (settingType != null) {
                        switch (settingType) {
                            case PAIR_TV:
                                pairTvUrl = getResources().getString(R.string.mm_auth_url) + "device";
                                found = true;
                                break;
                            default:
                                break;
                        }
                        // The break inside the inner switch leaves only that switch, so this flag
                        // is what stops the loop at the first PAIR_TV entry.
                        if (found) break;
                    }
                }

                // Without a PAIR_TV entry, pairTvUrl is still empty and the result is just ?
                // followed by the parameters.
                currentUrl = pairTvUrl + "?" + urlParams;
                break;
            case 5679:
                // A stored external user id goes first as userId=...&, ahead of the shared
                // parameters; without one nothing is added.
                String externalID = TextUtils.isEmpty(sharedPrefDataSource.getExternalUserId())
                        ? "" : "userId=" + sharedPrefDataSource.getExternalUserId() + "&";

                currentUrl = getResources().getString(R.string.mm_auth_url) + "?" + externalID + urlParams;
                break;
            default:
                break;

        }

        webView.loadUrl(currentUrl);
    }

    /**
     * Walks every period and every subscription in it, appending one plan_sku and plan_price pair
     * per plan to outObject's detail array, then sends the whole object to the page.
     */
    public final <T extends BaseSubscriptionsUiModel<U, V>,
            U extends BaseSubscriptionUiModel<V>,
            V extends BaseSubscriptionPlanUiModel> void addSubscriptionPrices(
            T subscriptions, JsonObject outObject) {
        if (subscriptions != null) {
            for (String key : subscriptions.getPeriods().keySet()) {
                for (U subscription : subscriptions.getPeriods().get(key)) {
                    addPlanToJson(outObject, subscription.getPlan().getExternalId(), subscription.getPlan().getFormattedPrice());
                }
            }

            // A null subscriptions model sends no event at all, not an empty list.
            dispatchPricesEvent(outObject);
        }
    }

    /**
     * Builds a fresh object with an empty detail array on each call, so prices from earlier pages
     * are never carried over.
     */
    public final void buildAndSendPrices() {

        JsonObject outObject = new JsonObject();
        outObject.add("detail", new JsonArray());

        // The feature flag picks the source: with it off, prices come from getNewSubscriptions;
        // with it on, from getSubscriptionsUiModel.
        if (!featureFlagDataSource.isFlagU()) {
            addSubscriptionPrices(accountDataSource.getNewSubscriptions(), outObject);
        } else {
            addSubscriptionPrices(accountDataSource.getSubscriptionsUiModel(), outObject);
        }
    }

    public void setAuthActivity(AuthActivity authActivity) {
        this.authActivity = authActivity;
    }

    /**
     * Injection happens here, before onCreateView and onViewCreated, which need the injected data
     * sources.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DaggerMmAuthActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .inject(this);
    }

    /**
     * The WebView is built in code and becomes the fragment's whole view. JavaScript is on because
     * both result paths run script. A fixed desktop browser user agent is sent and mixed content
     * is refused. Multiple windows are enabled so pop-ups reach onCreateWindow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setSupportMultipleWindows(true);

        return webView;
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the fragment itself is destroyed.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On key-up, Back walks the WebView history. Returning false hands the key to the activity
        // when there is no history or when the page URL contains the base URL followed by pack.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!webView.canGoBack() || webView.getUrl().contains(getString(R.string.mm_auth_url) + "pack")) {
                        return false;
                    } else {
                        webView.goBack();
                        return true;
                    }

                }
                return false;
            }
        });

        // Console messages serve as a channel: success pages are made to log a marker plus token
        // text, which this client turns into a broadcast.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // the token payload is kept out of the log
                String logged = consoleMessage.message();
                Timber.d("consoleMessage: " + (logged != null && logged.startsWith("mmauth_token_coming") ? "mmauth_token_coming" : logged));
                String command = consoleMessage.message();
                if (!TextUtils.isEmpty(command)) {
                    String pageUrl = webView.getUrl();
                    // Anything other than a marker message logged from a login-success or
                    // register-success page is consumed and ignored, so ordinary page logging does
                    // not end the flow.
                    if (!command.startsWith("mmauth_token_coming") || pageUrl == null
                            || !(pageUrl.startsWith(getString(R.string.mm_auth_url) + "login-success")
                            || pageUrl.startsWith(getString(R.string.mm_auth_url) + "register-success"))) {
                        return true;
                    }
                    String status = "";
                    // After the marker, the first character gives the outcome (1 for login, 2 for
                    // register) and the rest is the token JSON. Any other first character leaves
                    // status empty but the parse is still tried.
                    String tokenStr = command.replace("mmauth_token_coming", "");
                    if (tokenStr.charAt(0) == '1') {
                        status = "mm_login_success";
                    } else if (tokenStr.charAt(0) == '2') {
                        status = "mm_register_success";
                    }
                    try {
                        Gson gson = new Gson();
                        // Malformed token text throws here and is reported as mm_error by the
                        // catch.
                        MmAuthToken token = gson.fromJson(tokenStr.substring(1), MmAuthToken.class);
                        // setPackage limits the broadcast to receivers in this app; the token
                        // travels as an intent extra.
                        getContext().sendBroadcast(new Intent("mm_auth")
                                .setPackage(getContext().getPackageName())
                                .putExtra("mm_status", status).putExtra("mm_token", token));
                    } catch (Exception e) {
                        e.printStackTrace();
                        getContext().sendBroadcast(new Intent("mm_auth")
                                .setPackage(getContext().getPackageName())
                                .putExtra("mm_status", "mm_error"));
                    }
                } else {
                    // An empty console message is reported as mm_error and then, like a handled
                    // marker message, hides the WebView and ends the activity.
                    getContext().sendBroadcast(new Intent("mm_auth")
                            .setPackage(getContext().getPackageName())
                            .putExtra("mm_status", "mm_error"));
                }
                webView.setVisibility(View.GONE);
                getActivity().finish();
                return true;
            }

            // Handles pop-up window requests: a child WebView is created inside the current one
            // and returned to the engine through the WebViewTransport in resultMsg.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {

                WebView newWebView = new WebView(getContext());
                newWebView.setLayoutParams(webView.getLayoutParams());
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // sendToTarget returns the new WebView to the engine, which then loads the pop-up
                // into it.
                resultMsg.sendToTarget();

                // The child WebView loads every link itself, with no host check like the main
                // client's.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only the sign-in service's pages and the page this step opened load here
                String host = Uri.parse(url).getHost();
                // Returning false lets the WebView load the URL; returning true cancels it. Since
                // nothing else is done with the URL, other hosts and URLs without a host simply
                // don't open.
                return host == null || !(host.equals(Uri.parse(getString(R.string.mm_auth_url)).getHost())
                        || host.equals(Uri.parse(currentUrl).getHost()));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Prices are pushed on every finished page, whatever its URL, so a page that
                // listens for updatePricesEvent gets them after each load.
                buildAndSendPrices();
                if (url.contains(getString(R.string.mm_auth_url) + "login-success")) {
                    // Makes the page log the marker, the outcome digit and its body text, which
                    // onConsoleMessage then parses as the token.
                    view.loadUrl("javascript:console.log('" + "mmauth_token_coming" + "' + '1' + document.body.innerText);");
                } else if (url.contains(getString(R.string.mm_auth_url) + "register-success")) {
                    view.loadUrl("javascript:console.log('" + "mmauth_token_coming" + "' + '2' + document.body.innerText);");
                } else if (url.equals(getString(R.string.mm_auth_url) + "logout-success")) {
                    // Logout must match the URL exactly, unlike the success pages, which only need
                    // to contain it; a match broadcasts mm_logout and closes the activity.
                    webView.setVisibility(View.GONE);
                    getContext().sendBroadcast(new Intent("mm_auth")
                            .setPackage(getContext().getPackageName())
                            .putExtra("mm_status", "mm_logout"));
                    getActivity().finish();
                }
            }
        });
        // Page script reaches the JavaScriptInterfaceNew methods under the name AndroidCallbacks;
        // only methods marked @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JavaScriptInterfaceNew(), "AndroidCallbacks");

        // Loading starts only after all clients and the bridge are installed, so the first page
        // already goes through them.
        loadUrlForStep(getArguments().getInt("auth_step"), getArguments().getString("period_selector"));
    }

    /**
     * Appends one plan_sku and plan_price object. obj must already hold a detail array, as
     * buildAndSendPrices sets up; otherwise get returns null and the call throws.
     */
    public final void addPlanToJson(JsonObject obj, String sku, String price) {
        JsonObject childObj = new JsonObject();

        childObj.addProperty("plan_sku", sku);
        childObj.addProperty("plan_price", price);

        JsonArray arrayObj = obj.get("detail").getAsJsonArray();

        arrayObj.add(childObj);
    }

    /**
     * Fires updatePricesEvent on the page's window with outObject as the CustomEvent init object,
     * so listeners read the plan list from event.detail; the script result is ignored.
     */
    public final void dispatchPricesEvent(JsonObject outObject) {
        String eventName = "updatePricesEvent";
        String eventToDispatch = "new CustomEvent(\"" + eventName + "\", " + outObject.toString() + ")";
        webView.evaluateJavascript("(function() { "
                + "window.dispatchEvent(" + eventToDispatch + "); "
                + "})();", s -> {

        });
    }

    /**
     * Bridge methods called from page script. Each prefers the hosting activity when it is an
     * AuthActivity and falls back to authActivity.
     */
    public class JavaScriptInterfaceNew {
        @JavascriptInterface
        public void userLoggedIn(String jwt) {
            //eventFiredByTheWebview
            Timber.d("eventFiredByTheWebview: login");
            try {
                Gson gson = new Gson();
                // The string is parsed as JSON into MmAuthToken; a parse error or an exception
                // from the callback goes to the catch and is passed to onError.
                MmAuthToken token = gson.fromJson(jwt, MmAuthToken.class);
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity) getActivity()).onUserLoggedIn(token);
                } else if (authActivity != null) {
                    authActivity.onUserLoggedIn(token);
                }

            } catch (Exception e) {
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity) getActivity()).onError(e);
                } else {
                    authActivity.onError(e);
                }

                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void userRegistered(String jwt) {
            //eventFiredByTheWebview
            Timber.d("eventFiredByTheWebview: register");
            try {
                Gson gson = new Gson();
                MmAuthToken token = gson.fromJson(jwt, MmAuthToken.class);
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity) getActivity()).onUserRegistered(token);
                } else if (authActivity != null) {
                    authActivity.onUserRegistered(token);
                }
            } catch (Exception e) {
                if (getActivity() instanceof AuthActivity) {
                    ((AuthActivity) getActivity()).onError(e);
                } else {
                    authActivity.onError(e);
                }

                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void userLogout() {
            //eventFiredByTheWebview
            Timber.d("eventFiredByTheWebview: userLogout");
            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity) getActivity()).onUserLogout();
            } else if (authActivity != null) {
                authActivity.onUserLogout();
            }
        }

        /**
         * The result string is forwarded unparsed.
         */
        @JavascriptInterface
        public void planPicked(String result) {
            //eventFiredByTheWebview
            Timber.d("eventFiredByTheWebview: planPicked");
            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity) getActivity()).onPlanPicked(result);
            } else if (authActivity != null) {
                authActivity.onPlanPicked(result);
            }
        }

        @JavascriptInterface
        public void testCallback(String message) {
            Timber.d("callbackInvoked: " + message);
        }
    }
}
