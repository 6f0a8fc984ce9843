package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class MmAuthConfigResponseUiModel
