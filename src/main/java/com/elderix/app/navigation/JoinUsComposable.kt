/*
 * Hosts the join-us screen as a navigation destination. It gives the screen a JoinUsPopBack, so
 * the screen's back action pops this entry off the stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.JoinUsScreen

internal class JoinUsComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        JoinUsScreen(JoinUsPopBack(navController))
    }
}
