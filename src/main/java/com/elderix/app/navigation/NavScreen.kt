/*
 * Defines each navigation destination as a singleton object holding its route string; only the
 * officer dashboard route has path arguments, which its createRoute helper fills in.
 */
package com.elderix.app.navigation

sealed class NavScreen(val route: String) {
    object Splash : NavScreen("splash")
    object Home : NavScreen("home")
    object Donate : NavScreen("donate")
    object JoinUs : NavScreen("join_us")
    object BloodReg : NavScreen("blood_reg")
    object Events : NavScreen("events")
    object Gallery : NavScreen("gallery")
    object Offices : NavScreen("offices")
    object Committee : NavScreen("committee")
    object Contact : NavScreen("contact")
    object About : NavScreen("about")
    object More : NavScreen("more")
    object Chat : NavScreen("chat")
    object FindMember : NavScreen("find_member")

    // Officer routes
    object OfficerLogin : NavScreen("officer_login")
    object OfficerDashboard : NavScreen("officer_dashboard/{officerId}/{officerName}") {
        /**
         * Each slash becomes an underscore so that a value cannot split into extra path segments;
         * for example, officer A/B gives officer_dashboard/A_B/{name}.
         */
        fun createRoute(officerId: String, officerName: String) =
            "officer_dashboard/${officerId.replace("/", "_")}/${officerName.replace("/", "_")}"
    }

    // Member routes
    object MemberLogin : NavScreen("member_login")
}
