/*
 * Back action for officer login, which pops the login entry and returns to the screen below it.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class OfficerLoginBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
