/*
 * Hosts the donate screen as a navigation destination. It gives the screen a DonatePopBack, so the
 * screen's back action pops this entry off the stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.DonateScreen

internal class DonateComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        DonateScreen(DonatePopBack(navController))
    }
}
