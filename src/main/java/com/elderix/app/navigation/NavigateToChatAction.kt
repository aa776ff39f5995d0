/*
 * Opens chat after popping any existing chat entry and every entry above it.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToChatAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavScreen.Chat.route, NavigateToChatOptions)
    }
}
