/*
 * Hosts the More screen as a navigation destination. It gives the screen a MoreNavigate, so any
 * route string the screen picks is opened through this controller.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.MoreScreen

internal class MoreComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MoreScreen(MoreNavigate(navController))
    }
}
