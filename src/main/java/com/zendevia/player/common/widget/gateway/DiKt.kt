package com.zendevia.player.common.widget.gateway

import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.widget.gateway.data.GatewayCache
import com.zendevia.player.common.widget.gateway.data.GatewayRemoteService
import com.zendevia.player.common.widget.gateway.data.GatewayRepositoryImpl
import com.zendevia.player.common.widget.gateway.domain.GatewayRepository
import com.zendevia.player.common.widget.gateway.presentation.GatewayViewModel

internal val gatewayFeatureModule: DiModule
    get() = module {
        single {
            GatewayCache()
        }
        single {
            GatewayRemoteService(get())
        }
        // Bound to the GatewayRepository interface so consumers resolve that type rather than the
        // implementation.
        single<GatewayRepository> {
            GatewayRepositoryImpl(get(), get())
        }
    }

/**
 * The enclosing scope must supply strings named "embedInstanceId" and "feedElementVideoId", plus a
 * PipObservable, for the view model to be built.
 */
internal val gatewayFeatureScope: DiScope
    get() = scope {
        viewModel {
            GatewayViewModel(
                embedInstanceId = getNamed<String>("embedInstanceId"),
                feedElementVideoId = getNamed<String>("feedElementVideoId"),
                gatewayRepository = get(),
                pipObservable = get(),
            )
        }
    }
