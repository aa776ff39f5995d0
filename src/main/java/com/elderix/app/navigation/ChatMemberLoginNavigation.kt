/*
 * Pushes the member login route onto the back stack without removing the current entry.
 */
package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class ChatMemberLoginNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavScreen.MemberLogin.route)
    }
}
