/*
 * Declares the shopping feature's dependency bindings in two modules. shoppingFeatureModule holds
 * bindings that need no outside arguments, and Shopping is served by the ShoppingImpl binding.
 * shoppingFeatureScopedModule is built per theme flag and adds the image loader, the
 * ShoppingStateStore and one ViewModelProvider.Factory per view model class. Those factories
 * resolve their view models' dependencies back through the module that registers them.
 */
package com.zendevia.shopping

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.bottomsheet.BottomSheetViewModel
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.productdetails.ProductDetailsViewModel
import com.zendevia.shopping.internal.productoptions.ProductOptionsViewModel
import com.zendevia.shopping.internal.products.ProductsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.internal.utils.AndroidContextHelper

val shoppingFeatureModule = module {

    singleProvide(ShoppingLogger::class.java, "") {
        ShoppingLogger()
    }

    factoryProvide(AvailabilityChecker::class.java, "") {
        AvailabilityChecker(
            shoppingLogger = provide(createKey("", ShoppingLogger::class.java), ParametersHolder())
        )
    }

    factoryProvide(PagerSnapHelper::class.java, "") {
        PagerSnapHelper()
    }

    // ShoppingImpl's only dependency is a PurchaseTracker under the empty qualifier. The Shopping
    // binding below and every view model factory reach ShoppingImpl through this binding.
    singleProvide(ShoppingImpl::class.java, "") {
        ShoppingImpl(
            purchaseTracker = provide(createKey("", PurchaseTracker::class.java), ParametersHolder())
        )
    }

    // The public API is the ShoppingImpl bound above, so that binding must stay under the same
    // qualifier.
    singleProvide(Shopping::class.java, "") {
        provide<ShoppingImpl>(createKey("", ShoppingImpl::class.java), ParametersHolder())
    }

    factoryProvide(BrowserLauncher::class.java, "") {
        BrowserLauncher(
            androidContextHelper = provide(createKey("", AndroidContextHelper::class.java), ParametersHolder()),
            logger = provide(createKey("", ShoppingLogger::class.java), ParametersHolder())
        )
    }

    factoryProvide(AndroidContextHelper::class.java, "") {
        AndroidContextHelper(
            context = provide(createKey("", Context::class.java), ParametersHolder()),
        )
    }

    // ShoppingEventsMapper is referenced as an object, not constructed, so every request yields
    // that one instance even though it is registered with factoryProvide.
    factoryProvide(ShoppingEventsMapper::class.java, "") {
        ShoppingEventsMapper
    }
}

/**
 * isForceLightTheme is captured by all four factory lambdas, so every view model built from this
 * module receives the same theme flag.
 */
@Suppress("LongMethod")
fun shoppingFeatureScopedModule(
    isForceLightTheme: Boolean
) = module {

    singleProvide(ImageLoader::class.java, "") {
        // The host app's loader when it gave one to FireworkSdkConfig, else the built-in one.
        provideOrNull(createKey("HOST_APP_IMAGE_LOADER_QUALIFIER", ImageLoader::class.java))
            ?: FireworkImageLoaderFactory.createInstance(provide(createKey("", Context::class.java)))
    }

    // Built from ShoppingImpl, a FeedResourceInfoProvider and a String qualified as
    // embedInstanceId. The bottom sheet, products, details and options view models all take this
    // store from the module.
    singleProvide(ShoppingStateStore::class.java, "") {
        ShoppingStateStore(
            shoppingImpl = provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
            feedResourceInfoProvider = provide(createKey("", FeedResourceInfoProvider::class.java), ParametersHolder()),
            embedInstanceId = provide(createKey("embedInstanceId", String::class.java), ParametersHolder())
        )
    }

    // View model factories are registered by key; each entry builds a ViewModelProvider.Factory
    factories[createKey("", BottomSheetViewModel::class.java)] = { paramsHolder: ParametersHolder ->
        BottomSheetViewModelFactory(paramsHolder, this, isForceLightTheme)
    }

    // this is the module being declared, so the factory resolves ShoppingImpl, ShoppingStateStore
    // and LocaleProvider from it. paramsHolder is passed through unchanged.
    factories[createKey("", ProductsViewModel::class.java)] = { paramsHolder: ParametersHolder ->
        ProductsViewModelFactory(paramsHolder, this, isForceLightTheme)
    }

    factories[createKey("", ProductDetailsViewModel::class.java)] = { paramsHolder: ParametersHolder ->
        ProductDetailsViewModelFactory(paramsHolder, this, isForceLightTheme)
    }

    // Unlike the other three factories, ProductOptionsViewModelFactory takes the theme flag before
    // the module, and the arguments follow that order here to match its constructor.
    factories[createKey("", ProductOptionsViewModel::class.java)] = { paramsHolder: ParametersHolder ->
        ProductOptionsViewModelFactory(paramsHolder, isForceLightTheme, this)
    }
}
