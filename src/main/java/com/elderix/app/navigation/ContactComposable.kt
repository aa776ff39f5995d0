/*
 * Hosts the contact screen as a navigation destination. It gives the screen a ContactPopBack, so
 * the screen's back action pops this entry off the controller's stack.
 */
package com.elderix.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elderix.app.ui.screens.ContactScreen

internal class ContactComposable(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ContactScreen(ContactPopBack(navController))
    }
}
