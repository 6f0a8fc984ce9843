/*
 * Keeps six profile-icon previews as composable lambdas, each built once and then reused. Two are
 * for the first icon, one with a name and one without. Four are for the V2 icon and differ only in
 * the membership tier string. The suppression on the object covers the unchecked cast repeated on
 * every field.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.domain.models.UserName

/**
 * Holds the preview content of the profile icons as singleton composable lambdas.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelriVikProfileIconKt` {
    /**
     * Covers the case where both a first and a last name are given.
     */
    internal val `lambda$1500072362`: Function2<Composer, Int, Unit> = composableLambdaInstance(1500072362, false, @Composable {
        SelriVikProfileIcon(
            name = UserName(
                firstName = "Gb",
                lastName = "News",
            ),
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>

    /**
     * Covers the null-name case, with only a no-op click handler.
     */
    internal val `lambda$_221080814`: Function2<Composer, Int, Unit> = composableLambdaInstance(-221080814, false, @Composable {
        SelriVikProfileIcon(
            name = null,
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>

    /**
     * From here on the name stays A B and only membershipTier changes, so the V2 previews can be
     * compared tier by tier; this one uses "friend".
     */
    internal val `lambda$_255551218`: Function2<Composer, Int, Unit> = composableLambdaInstance(-255551218, false, @Composable {
        SelriVikProfileIconV2(
            name = UserName(
                firstName = "A",
                lastName = "B",
            ),
            membershipTier = "friend",
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same as the friend preview but with the "champion" tier.
     */
    internal val `lambda$_696705314`: Function2<Composer, Int, Unit> = composableLambdaInstance(-696705314, false, @Composable {
        SelriVikProfileIconV2(
            name = UserName(
                firstName = "A",
                lastName = "B",
            ),
            membershipTier = "champion",
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same name again, with the "defender" tier.
     */
    internal val `lambda$_1383512284`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1383512284, false, @Composable {
        SelriVikProfileIconV2(
            name = UserName(
                firstName = "A",
                lastName = "B",
            ),
            membershipTier = "defender",
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>

    /**
     * Last V2 variant, with the "supporter" tier.
     */
    internal val `lambda$_1021383759`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1021383759, false, @Composable {
        SelriVikProfileIconV2(
            name = UserName(
                firstName = "A",
                lastName = "B",
            ),
            membershipTier = "supporter",
            onClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>
}
