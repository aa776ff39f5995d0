/*
 * Pushes the officer login route onto the back stack, above the current entry.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class ChatLoginNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavScreen.OfficerLogin.route)
    }
}
