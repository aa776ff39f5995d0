/*
 * Pops the current entry off the held controller's back stack when invoked.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class BackStackPopAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
