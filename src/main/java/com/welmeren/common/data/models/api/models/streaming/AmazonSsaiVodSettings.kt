package com.welmeren.common.data.models.api.models.streaming

import com.google.gson.annotations.SerializedName

class AmazonSsaiVodSettings
