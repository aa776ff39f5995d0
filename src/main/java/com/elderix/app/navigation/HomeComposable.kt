/*
 * Renders the home screen as a destination and lets it open any route by its string.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.HomeScreen

internal class HomeComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Home chooses the route, and navigating to a route that matches no destination makes
        // navigate throw.
        HomeScreen(onNavigateTo = NavigateToRouteAction(navController))
    }
}
