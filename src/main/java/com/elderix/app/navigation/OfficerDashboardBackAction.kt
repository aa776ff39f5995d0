/*
 * Pops the top back stack entry when invoked, serving as the officer dashboard's back callback.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class OfficerDashboardBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
