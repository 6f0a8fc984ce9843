package com.welmeren.presentation.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The host activity's view model that its fragments share: true in refreshing asks the showing
 * list to load again; the list posts false once it has asked.
 */
class ActivityModel : ViewModel() {
    val refreshing = MutableLiveData<Boolean>()
}
