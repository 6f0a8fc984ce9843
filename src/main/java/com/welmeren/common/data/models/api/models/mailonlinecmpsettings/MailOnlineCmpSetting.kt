package com.welmeren.common.data.models.api.models.mailonlinecmpsettings

import com.google.gson.annotations.SerializedName

class MailOnlineCmpSetting
