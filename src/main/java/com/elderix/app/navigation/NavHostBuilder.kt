/*
 * Registers every app destination on a navigation graph, mapping each NavScreen route to the
 * content drawn when that route is shown. One NavHostController is shared by all destinations.
 * Some routes hand it to a wrapper object that is then called like a composable function. Other
 * routes call a screen directly and give it only a back action.
 */
package com.elderix.app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.elderix.app.ui.screens.BloodRegScreen
import com.elderix.app.ui.screens.EventsScreen
import com.elderix.app.ui.screens.FindMemberScreen
import com.elderix.app.ui.screens.GalleryScreen
import com.elderix.app.ui.screens.OfficesScreen

/**
 * Because the class implements the function type, an instance can be passed wherever a
 * NavGraphBuilder builder lambda is expected.
 */
internal class NavHostBuilder(
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // A new wrapper is built with navController each time this block runs. It is then called
        // with the block's receiver scope and the destination's back-stack entry.
        navHost.composable(route = NavScreen.Splash.route) { SplashComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.Home.route) { HomeComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.About.route) { AboutComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.Committee.route) { CommitteeComposable(navController)(this, it) }
        // These screens never receive navController. Their onBack ignores popBackStack's Boolean,
        // so pressing back with nothing to pop does nothing further.
        navHost.composable(route = NavScreen.Offices.route) {
            OfficesScreen(onBack = { navController.popBackStack() })
        }
        navHost.composable(route = NavScreen.Gallery.route) {
            GalleryScreen(
                onBack = {
                    navController.popBackStack()
                }
            )
        }
        navHost.composable(route = NavScreen.BloodReg.route) {
            BloodRegScreen(onBack = { navController.popBackStack() })
        }
        navHost.composable(route = NavScreen.FindMember.route) {
            FindMemberScreen(onBack = { navController.popBackStack() })
        }
        navHost.composable(route = NavScreen.Events.route) {
            EventsScreen(onBack = { navController.popBackStack() })
        }
        navHost.composable(route = NavScreen.Contact.route) { ContactComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.Donate.route) { DonateComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.JoinUs.route) { JoinUsComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.More.route) { MoreComposable(navController)(this, it) }

        // These routes use the same wrapper pattern. Registration order does not choose the start
        // destination, which the NavHost takes as a separate argument.
        navHost.composable(route = NavScreen.OfficerLogin.route) { OfficerLoginComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.OfficerDashboard.route) { OfficerDashboardComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.Chat.route) { ChatComposable(navController)(this, it) }
        navHost.composable(route = NavScreen.MemberLogin.route) { MemberLoginComposable(navController)(this, it) }
    }
}
