package com.welmeren.common.data.models.ads

import com.google.gson.annotations.SerializedName

class GoogleAd
