/*
 * Renders the committee screen as a navigation destination, with a back callback that pops the
 * stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.CommitteeScreen

internal class CommitteeComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The callback holds the controller, so back pops whatever entry is on top when it fires.
        CommitteeScreen(onBack = CommitteeBackAction(navController))
    }
}
