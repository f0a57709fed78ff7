package com.calberio.design.compose.route

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calberio.feature.interop.route.ViaItem

/**
 * Holds one instance of each preview lambda, built once and reused across recompositions.
 */
internal object `ComposableSingletons$RouteHeaderFromToKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            218491757,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // Skips only when the changed flags show nothing new and the composer permits
                    // skipping. The earlier output of the group stands.
                    composer.skipToGroupEnd()
                } else {
                    // Baseline case: no ViaItem and 0f as the fifth argument. The other three
                    // lambdas each change one of these.
                    RouteHeaderFromTo(
                        "3 Rue du départ",
                        "15 avenue de l'arrivée",
                        Color.Red,
                        1.dp,
                        0f,
                        null,
                        null,
                        Color.Unspecified,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        28086,
                        0,
                        4064,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            326349741,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as lambda_1 but with a ViaItem whose last value is 1. Its trailing
                    // integers (2125238, 0, 4000) differ from lambda_1's (28086, 0, 4064). They
                    // are tied to which arguments are given, so adding or removing an argument
                    // means updating them too.
                    RouteHeaderFromTo(
                        "3 Rue du départ",
                        "15 avenue de l'arrivée",
                        Color.Red,
                        1.dp,
                        0f,
                        null,
                        ViaItem("Etapes","Rue du via", 300, 1),
                        Color.Unspecified,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        2125238,
                        0,
                        4000,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1199721707,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Identical to lambda_2 except that the ViaItem text is "2 étapes" and its
                    // last value is 2. The trailing integers therefore match lambda_2.
                    RouteHeaderFromTo(
                        "3 Rue du départ",
                        "15 avenue de l'arrivée",
                        Color.Red,
                        1.dp,
                        0f,
                        null,
                        ViaItem("Etapes","2 étapes", 300, 2),
                        Color.Unspecified,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        2125238,
                        0,
                        4000,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            657331230,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the fifth argument differs from lambda_1 (0.2f instead of 0f). The
                    // trailing integers are unchanged because the same arguments are given.
                    RouteHeaderFromTo(
                        "3 Rue du départ",
                        "15 avenue de l'arrivée",
                        Color.Red,
                        1.dp,
                        0.2f,
                        null,
                        null,
                        Color.Unspecified,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        28086,
                        0,
                        4064,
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

    internal fun getLambda_4(): Function2<Composer, Int, Unit> {
        return lambda_4
    }
}
