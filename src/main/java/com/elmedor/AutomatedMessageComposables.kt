/*
 * Holds four composable lambda singletons, each registered through composableLambdaInstance under
 * a fixed key that matches the trace key its body reports. The first two take a content slot and
 * wrap it, and the last two take none and draw previews.
 */
package com.elmedor

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

object AutomatedMessageComposables {
    val lambda1Composable: Function3<
        Function2<Composer, Int, Unit>, Composer, Int, Unit,
        > = composableLambdaInstance(-1090775828, false, AutomatedMessageContainerLambda1)

    val lambda2Composable: Function3<
        Function2<Composer, Int, Unit>, Composer, Int, Unit,
        > = composableLambdaInstance(-1482612342, false, ComposableSlotWrapper)
    val lambda3Composable: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-354362179, false, AutomatedMessagePreviewLambda3)
    val lambda4Composable: Function2<Composer, Int, Unit> =
        composableLambdaInstance(931268340, false, AutomatedMessagePreviewComposable)
}
