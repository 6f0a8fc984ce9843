package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

class YouboraCustomerNameSetting
