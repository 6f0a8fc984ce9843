/*
 * Binds the domain repository interfaces to their implementations in the Dagger graph, one scoped
 * instance each.
 */
package com.galvanex.authentication.infrastructure.di

import com.galvanex.authentication.infrastructure.repository.AuthenticationRepositoryImpl
import com.galvanex.authentication.infrastructure.repository.UserRepositoryImpl
import com.renrirex.domain.repositories.AuthenticationRepository
import com.renrirex.domain.repositories.UserRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface RepositoryModule {
    @Binds
    @Singleton
    fun bindAuthenticationRepository(repository: AuthenticationRepositoryImpl): AuthenticationRepository

    @Binds
    @Singleton
    fun bindUsersRepository(repository: UserRepositoryImpl): UserRepository
}
