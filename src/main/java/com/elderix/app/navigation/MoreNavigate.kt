/*
 * Opens whatever route the More screen passes and pushes it with no pop or single-top options.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class MoreNavigate(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
