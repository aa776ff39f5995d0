/*
 * Hosts the officer login screen. It wires in a success handler that needs to know whether the
 * login was opened from the chat, plus a back action.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.OfficerLoginScreen

internal class OfficerLoginComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The login counts as opened from the chat only if the entry under it has the Chat route.
        // With no previous entry, the null route compares unequal, so fromChat is false.
        val fromChat = navController.previousBackStackEntry
            ?.destination?.route == NavScreen.Chat.route
        
        OfficerLoginScreen(
            onLoginSuccess = OfficerLoginSuccess(
                fromChat = fromChat,
                navController = navController
            ),
            onBack = OfficerLoginBack(navController)
        )
    }
}
