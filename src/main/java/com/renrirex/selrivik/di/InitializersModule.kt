package com.renrirex.selrivik.di

import com.renrirex.domain.initializer.SelriVikInitializer
import com.renrirex.selrivik.presentation.initializer.ClientErrorReporterInitializer
import com.renrirex.selrivik.presentation.initializer.FireworkInitializer
import com.renrirex.selrivik.presentation.initializer.PianoAnalyticsInitializer
import com.renrirex.selrivik.presentation.initializer.PianoInitializer
import com.renrirex.selrivik.presentation.initializer.PushwooshInitializer
import com.renrirex.selrivik.presentation.initializer.TimberInitializer
import com.renrirex.selrivik.presentation.initializer.ViafouraInitializer
import com.renrirex.selrivik.presentation.initializer.WorkManagerInitializer
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * These contribute to Set<SelriVikInitializer>, kept separate from the conditional set only by type.
 * Moving a binding to the other module changes which set it joins. Each implementation must itself
 * be injectable, or Dagger fails at compile time.
 */
@Module
interface InitializersModule {

    @IntoSet @Binds
    fun bindTimberInitializer(initializer: TimberInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindClientErrorReporterInitializer(initializer: ClientErrorReporterInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindPushwooshInitializer(initializer: PushwooshInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindPianoInitializer(initializer: PianoInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindPianoAnalyticsInitializer(initializer: PianoAnalyticsInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindFireworkInitializer(initializer: FireworkInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindWorkManagerInitializer(initializer: WorkManagerInitializer): SelriVikInitializer

    @IntoSet @Binds
    fun bindViafouraInitializer(initializer: ViafouraInitializer): SelriVikInitializer
}
