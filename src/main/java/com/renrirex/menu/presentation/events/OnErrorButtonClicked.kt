/*
 * Plain object rather than data object, so toString keeps the default class-name-and-hash form.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

object OnErrorButtonClicked : Event
