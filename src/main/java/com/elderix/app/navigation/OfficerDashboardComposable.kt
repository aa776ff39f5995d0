/*
 * Renders the officer dashboard by reading the officer id and name from the back stack entry's
 * arguments and passing a back callback that pops the stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.OfficerDashboardScreen

internal class OfficerDashboardComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument bundle or a missing key yields an empty string instead of null, for
        // both values.
        val officerId = backStackEntry.arguments?.getString("officerId") ?: ""
        val officerName = backStackEntry.arguments?.getString("officerName") ?: ""
        OfficerDashboardScreen(
            officerId = officerId,
            officerName = officerName,
            onBack = OfficerDashboardBackAction(navController)
        )
    }
}
