package com.welmeren.common.data.models.mmauth

import com.google.gson.annotations.SerializedName

class UserFlowAuthSteps
