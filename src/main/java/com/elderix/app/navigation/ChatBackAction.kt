/*
 * Pops the top back stack entry when invoked, serving as chat's back callback.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class ChatBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
