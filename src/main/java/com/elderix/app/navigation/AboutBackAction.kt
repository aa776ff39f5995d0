/*
 * Pops the current entry off the navigation back stack when invoked.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class AboutBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
