/*
 * Declares the injection entry points for the five fragments. Each call fills the given fragment's
 * fields, so it must run before the fragment uses them.
 */
package com.welmeren.presentation.sections;

import com.welmeren.presentation.live.NewEpgLiveFrMobile;
import com.welmeren.presentation.webview.WebViewFragment;

public interface SectionsComponent {
  void injectArticlesSection(NewArticlesSectionFragmentMobile fragment);
  void injectNewSection(NewSectionFragmentMobile newSectionFragmentMobile);
  void injectWebView(WebViewFragment webViewFragment);
  void injectEpgLive(NewEpgLiveFrMobile newEpgLiveFrMobile);
  void injectOverflowItems(OverflowItemsFragment overflowItemsFragment);
}
