/*
 * Runs the web login page in a WebView and accepts its result through a JavaScript bridge. The
 * page calls WebHook.loginResponse with URL-encoded JSON and a SHA-1 checksum. The call is
 * accepted only while the current page matches the configured login endpoint and the checksum
 * matches. On success, the account details and token are saved and the activity finishes with
 * RESULT_OK. Otherwise it shows a toast and finishes with RESULT_CANCELED.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import uk.selrivik.app.R;

public class WebGatewayLoginFragment extends Fragment {

  public SharedPrefDataSource sharedPrefDataSource;

  public WebView webView;
  /**
   * Appended to the data before hashing, so the page's checksum has to be computed over data plus
   * this same value.
   */
  private static final String secret = "YOUR_CHECKSUM_SALT";
  private Uri loginUri;
  /**
   * onPageStarted writes this on the UI thread, while WebView calls loginResponse on a separate
   * thread; volatile makes the latest value visible there.
   */
  private volatile boolean onLoginOrigin;

  public WebGatewayLoginFragment() {
    // Required empty public constructor
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DaggerUtils.getActivityComponent(getActivity(),
        GatewayActivityComponent.class).inject(this);
    // Injection runs first, so sharedPrefDataSource is set before the page can call back into
    // saveLoginData.
    webView.loadUrl(getResources().getString(R.string.endpoint_login));

  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_webview, container, false);

    loginUri = Uri.parse(getResources().getString(R.string.endpoint_login));
    webView = view.findViewById(R.id.web_view);
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        onLoginOrigin = isLoginOrigin(url);
        super.onPageStarted(view, url, favicon);
      }

      // Every link is loaded in this same WebView and true is returned, so no navigation leaves
      // the app.
      @SuppressWarnings("deprecation")
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          view.loadUrl(request.getUrl().toString());
        }
        return true;
      }
    });

    webView.getSettings().setJavaScriptEnabled(true);
    // Exposes this fragment's @JavascriptInterface methods to page scripts under the name WebHook.
    webView.addJavascriptInterface(this, "WebHook");

    return view;
  }

  private boolean isLoginOrigin(String url) {
    if (url == null || loginUri == null) {
      return false;
    }
    Uri uri = Uri.parse(url);
    return TextUtils.equals(uri.getScheme(), loginUri.getScheme())
        && TextUtils.equals(uri.getHost(), loginUri.getHost())
        && uri.getPort() == loginUri.getPort();
  }

  @JavascriptInterface
  public void loginResponse(String data, String checksum) {
    // Calls made from any other origin are dropped silently, with no toast and no result.
    if (!onLoginOrigin) {
      return;
    }
    Activity activity = getActivity();
    try {
      // The comparison is case-sensitive against lowercase hex, so an uppercase checksum fails.
      if (AeSimpleSHA1.SHA1(data + secret).equals(checksum)) {
        String decoded = URLDecoder.decode(data, "UTF-8");
        // The verified checksum itself is stored as the login token.
        saveLoginData(decoded, checksum);
        return;
      }
    } catch (UnsupportedEncodingException | NoSuchAlgorithmException e1) {
      e1.printStackTrace();
    }

    // Reached on a checksum mismatch or when hashing or decoding throws.
    Toast.makeText(activity, "Login failed", Toast.LENGTH_SHORT).show();
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }

  public final void saveLoginData(String loginData, String token) {
    Activity activity = getActivity();

    Gson gson = new Gson();
    BfbsLoginData bfbsLoginData = gson.fromJson(loginData, BfbsLoginData.class);
    String accountType = bfbsLoginData.getAccountType();

    sharedPrefDataSource.saveAccountType(accountType);

    // A "vip" account type, in any letter case, also gets country code "all"; other types leave
    // the country code untouched here.
    if ("vip".equalsIgnoreCase(accountType)) {
      sharedPrefDataSource.saveCountryCode("all");
    }

    sharedPrefDataSource.saveLoginToken(token);
    sharedPrefDataSource.saveUserId(bfbsLoginData.getUserId());

    // An empty or missing email skips the save, so this method leaves any stored email unchanged.
    if (!TextUtils.isEmpty(bfbsLoginData.getEmail())) {
      sharedPrefDataSource.saveUserEmail(bfbsLoginData.getEmail());
    }

    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
