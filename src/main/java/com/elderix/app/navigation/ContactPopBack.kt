/*
 * Back action for the contact screen, which pops the top entry off the back stack.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class ContactPopBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
