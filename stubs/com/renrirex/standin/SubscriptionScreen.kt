// Stand-in for the subscription wall that the My GBN tab's view model holds through
// SubscriptionProvider: the subscription feature is not in the build (its plans, thanks and
// add-subscription screens are absent). It draws a plain page naming the screen. Hilt binds it
// through SubscriptionStandInModule until that feature comes in; then that module goes and the
// feature's own SubscriptionModule binds the provider.
package com.renrirex.standin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renrirex.api.SubscriptionProvider
import dagger.Binds
import dagger.Module
import javax.inject.Inject

class StandInSubscriptionScreen @Inject constructor() : SubscriptionProvider {
    @Composable
    override fun SubscriptionsMainScreen(isSubscribed: Boolean, onBack: () -> Unit, onSubscribe: () -> Unit) =
        Text("Subscription screen (not in this build)")
}

@Module
interface SubscriptionStandInModule {
    @Binds fun subscription(screen: StandInSubscriptionScreen): SubscriptionProvider
}
