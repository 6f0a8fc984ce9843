/*
 * Runtime-retained qualifier that tells one injected binding apart from same-typed ones.
 */
package com.renrirex.domain.di.qualifier

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class LiveBlogUrl
