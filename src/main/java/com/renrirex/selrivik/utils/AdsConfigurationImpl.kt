/*
 * Supplies fixed ad unit paths for list and article placements through AdsConfiguration; all five
 * share one path prefix and differ only in the final slot segment.
 */
package com.renrirex.selrivik.utils

import com.renrirex.ads.AdsConfiguration
import javax.inject.Inject

class AdsConfigurationImpl @Inject constructor() : AdsConfiguration {
    override val listingMpu = "/AD_NETWORK_CODE/selrivik_app_android/mpu_1"
    override val articleMpu = "/AD_NETWORK_CODE/selrivik_app_android/mpu_2"
    override val thirdMpu = "/AD_NETWORK_CODE/selrivik_app_android/mpu_3"
    override val listingBanner = "/AD_NETWORK_CODE/selrivik_app_android/sticky_footer"
    override val articleBanner = "/AD_NETWORK_CODE/selrivik_app_android/mpu_btf"
}
