/*
 * Choices for the Dispatcher qualifier, each bound to a dispatcher in DomainModule.
 */
package com.renrirex.domain.di

enum class DispatcherType {
  IO,
  DEFAULT,
  MAIN,
}
