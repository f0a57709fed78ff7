package com.calberio.design.compose.route

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import com.calberio.design.R

/**
 * Each preview lambda is created once and kept here, so the same instance is passed on every
 * recomposition instead of a new one each time.
 */
internal object `ComposableSingletons$RouteHeaderButtonKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            831966074,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // Reached only when the changed flags report no change and the composer allows
                    // skipping. The group's previous output is kept.
                    composer.skipToGroupEnd()
                } else {
                    RouteHeaderButton(
                        "Départ",
                        "3 Route du départ",
                        null,
                        0,
                        0F,
                        null,
                        null,
                        composer,
                        54,
                        124,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -717338522,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every argument except the text is an unspecified or default value. The
                    // trailing integers must stay in step with which arguments are given.
                    Text("12 min", null, Color.Unspecified, TextUnit.Companion.Unspecified, null, null, null, TextUnit.Companion.Unspecified, null, null, TextUnit.Companion.Unspecified, 0, false, 0, null, null, composer, 0x6, 0, 65534)
                    Image(painterResource(R.drawable.ic_route_refresh), null, null, null, null, 0F, null, composer, 56, 124)
                }
            },
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -899846498,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses lambda_2 as its sixth argument where lambda_1 passes null, and its last
                    // integer is 92 instead of 124. The getter runs when the lambda is invoked,
                    // not when this object is initialised.
                    RouteHeaderButton(
                        "Départ",
                        "3 Route du départ",
                        null,
                        0,
                        0F,
                        getLambda_2(),
                        null,
                        composer,
                        196662,
                        92,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    internal fun getLambda_1(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    internal fun getLambda_2(): Function2<Composer, Int, Unit> {
        return lambda_2
    }

    internal fun getLambda_3(): Function2<Composer, Int, Unit> {
        return lambda_3
    }
}
