/*
 * Renders the chat screen as a navigation destination and wires its three callbacks: back pops the
 * stack, and the two login callbacks push the officer or member login route on top of chat.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.ChatScreen

internal class ChatComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // All three callbacks wrap the same controller, so they act on one back stack.
        ChatScreen(
            onBack = ChatBackAction(navController),
            onNavigateToLogin = ChatLoginNavigation(navController),
            onNavigateToMemberLogin = ChatMemberLoginNavigation(navController)
        )
    }
}
