package com.elderix.app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the stack up to and including the login entry, so Back skips login.
 */
internal object NavigateToDashboardOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(NavScreen.OfficerLogin.route, PopUpToInclusive)
    }
}
