/*
 * Pops the top back stack entry when invoked, serving as member login's back callback.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class MemberLoginBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
