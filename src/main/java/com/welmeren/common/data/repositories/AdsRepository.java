/*
 * Configures SAVideoAd: initAds runs a fixed series of static SAVideoAd calls, ending with one
 * that receives the integer resource R.integer.awesome_ads_id and the stored context, which must
 * be non-null.
 */
package com.welmeren.common.data.repositories;

import android.content.Context;

import com.welmeren.common.R;

import tv.superawesome.sdk.publisher.SAVideoAd;

public class AdsRepository {

  private Context context;

  public Context getContext() {
    return context;
  }

  public AdsRepository(Context context) {
    this.context = context;
  }

  public void initAds() {
    SAVideoAd.b();
    SAVideoAd.c();
    SAVideoAd.d();
    SAVideoAd.e();
    SAVideoAd.e(false);
    SAVideoAd.a();
    SAVideoAd.f();
    SAVideoAd.a(getContext().getResources().getInteger(R.integer.awesome_ads_id), getContext());
  }
}
