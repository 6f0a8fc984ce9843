/*
 * Marker type that bounds the state types in BaseViewModel and StateProvider.
 */
package com.renrirex.core.presentation

interface UiState
