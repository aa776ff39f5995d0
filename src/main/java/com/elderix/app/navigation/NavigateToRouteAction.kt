/*
 * Navigates to whatever route string the caller passes, pushing it onto the back stack.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteAction(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
