package com.elderix.app.navigation

import androidx.navigation.NavHostController

internal class OfficerLoginSuccess(
    private val fromChat: Boolean,
    private val navController: NavHostController
) : (String, String, String) -> Unit {
    /**
     * webviewUrl is accepted but not used in either branch.
     */
    override fun invoke(officerId: String, officerName: String, webviewUrl: String) {
        // A login started from the chat returns there instead of opening the dashboard
        if (fromChat) {
            navController.popBackStack()
        } else {
            // The dashboard route takes the officer's id and name; NavigateToDashboardOptions drops the login
            // entry.
            navController.navigate(
                NavScreen.OfficerDashboard.createRoute(officerId, officerName),
                NavigateToDashboardOptions
            )
        }
    }
}
