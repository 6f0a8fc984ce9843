/*
 * Declares the gateway feature's dependencies: a module with the cache, remote service and
 * repository as singletons, and a scope whose only entry builds GatewayViewModel through an
 * AndroidX viewModelFactory. The view model's strings and PipObservable are looked up with get()
 * only when the view model is created, so they must be bound in an enclosing scope by then.
 */
package com.zendevia.player.common.widget.gateway

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.widget.gateway.data.GatewayCache
import com.zendevia.player.common.widget.gateway.data.GatewayRemoteService
import com.zendevia.player.common.widget.gateway.data.GatewayRepositoryImpl
import com.zendevia.player.common.widget.gateway.domain.GatewayRepository
import com.zendevia.player.common.widget.gateway.presentation.GatewayViewModel

/**
 * This is a getter, so every read returns a newly built module.
 */
internal val gatewayFeatureModule: DiModule
    get() = module {
        singleProvide<GatewayCache> {
            GatewayCache()
        }
        singleProvide<GatewayRemoteService> {
            GatewayRemoteService(get())
        }
        // Bound to the GatewayRepository interface so consumers resolve that type rather than the
        // implementation.
        singleProvide<GatewayRepository> {
            // Both constructor arguments are resolved by type from the module's bindings.
            GatewayRepositoryImpl(get(), get())
        }
    }

/**
 * The enclosing scope must supply strings named "embedInstanceId" and "feedElementVideoId", plus a
 * PipObservable, for the view model to be built.
 */
internal val gatewayFeatureScope: DiScope
    get() = scope {
        module {
            factories[createKey("", GatewayViewModel::class.java)] = {
                viewModelFactory {
                    initializer {
                        GatewayViewModel(
                            embedInstanceId = get<String>("embedInstanceId"),
                            id = get<String>("feedElementVideoId"),
                            repository = get(),
                            pipObservable = get(),
                        )
                    }
                }
            }
        }
    }
