/*
 * Pulls the two session token values out of a response's Set-Cookie headers into a
 * CookiesResponse.
 */
package com.dorvolia.src.utils;

import com.dorvolia.src.model.network.authentication.CookiesResponse;

import hz.y_2;

import java.util.List;

public class HeaderUtils {

  /**
   * Returns the token values from Set-Cookie headers. Any token not found, or sent empty, stays null.
   */
  public static CookiesResponse extractSessionCookies(y_2 headers) {
    String accessTokenCookie = null;
    String refreshTokenCookie = null;
    // Read under the lowercase key "set-cookie"; if that entry is absent, both tokens stay null.
    List<String> cookiesList = headers.t().get("set-cookie");
    if (cookiesList != null) {
      for (String cookie : cookiesList) {
        if (cookie.startsWith("VfRefresh=")) {
          // "VfRefresh=abc; Path=/" yields "abc". A later matching cookie replaces an earlier one.
          refreshTokenCookie = cookie.split(";")[0].split("=", -1)[1];
        } else if (cookie.startsWith("VfAccess_")) {
          accessTokenCookie = cookie.split(";")[0].split("=", -1)[1];
        }
      }
    }
    return new CookiesResponse("".equals(accessTokenCookie) ? null : accessTokenCookie, "".equals(refreshTokenCookie) ? null : refreshTokenCookie);
  }
}
