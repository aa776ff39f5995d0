/*
 * Pops the top back stack entry when invoked, serving as the committee screen's back callback.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class CommitteeBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
