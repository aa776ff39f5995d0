package com.elderix.app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the stack up to and including the login entry, so Back skips login.
 */
internal object NavigateOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(NavScreen.OfficerLogin.route, PopUpToInclusive)
    }
}
