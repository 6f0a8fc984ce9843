/*
 * Keeps the current breaking news in a StateFlow that starts from BreakingNews.empty(). publish
 * replaces the value, clear resets it, and collectors of breakingNews see each change.
 */
package com.renrirex.core.notifications.breakingnews.service

import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BreakingNewsService {
  private val _breakingNews = MutableStateFlow<BreakingNews>(BreakingNews.empty())

  val breakingNews: StateFlow<BreakingNews> = _breakingNews.asStateFlow()

  init {
    // Each new instance, including each one the DI module builds, replaces the one getInstance
    // returns.
    instance = this
  }

  fun publish(breakingNews: BreakingNews) {
    _breakingNews.tryEmit(breakingNews)
  }

  fun clear(): Boolean = _breakingNews.tryEmit(BreakingNews.empty())

  companion object {

    private var instance: BreakingNewsService? = null

    // The unlocked read returns at once when an instance exists, and the locked re-check stops two
    // first callers from each creating one.
    fun getInstance(): BreakingNewsService = instance ?: synchronized(this) {
      instance ?: BreakingNewsService().also { instance = it }
    }
  }
}
