package com.welmeren.common.data.models.api.models.marketingpreferences

import com.google.gson.annotations.SerializedName

class MarketingPreferences
