/*
 * Renders the member login screen as a destination: a successful login opens chat, clearing any
 * earlier chat entry and every entry above it, and back pops the stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.MemberLoginScreen

internal class MemberLoginComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // For example, the stack home, chat, member login becomes home, chat after a login.
        MemberLoginScreen(
            onLoginSuccess = NavigateToChatAction(navController),
            onBack = MemberLoginBackAction(navController)
        )
    }
}
