/*
 * Hosts the app's single activity and its root Compose tree. onCreate turns on edge-to-edge
 * drawing, then sets AGRKApp, wrapped in AGRKTheme, as the content. AGRKApp keeps one
 * NavController and reads the current route from its back stack as state. It shows the bottom bar
 * only when that route is one of bottomItems. The NavHost starts at the splash route and builds
 * its graph through NavHostBuilder, and the bar content is handed the same controller.
 */
package com.elderix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.elderix.app.navigation.AppNavigationBarContent
import com.elderix.app.navigation.BottomNavItem
import com.elderix.app.navigation.NavHostBuilder
import com.elderix.app.navigation.NavScreen
import com.elderix.app.ui.theme.AGRKTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With edge-to-edge on, the window draws behind the system bars. The Scaffold below also
        // adds no window insets, so each screen has to keep its own content clear of the status
        // bar.
        enableEdgeToEdge()
        setContent { AGRKTheme { AGRKApp() } }
    }
}

/**
 * The list order is the order of the bar. A route takes the bar only if it equals one of these
 * routes exactly, so a route renamed in NavScreen stays in step here.
 */
private val bottomItems = listOf(
    BottomNavItem("Home", Icons.Filled.Home, NavScreen.Home.route),
    BottomNavItem("Events", Icons.Filled.Event, NavScreen.Events.route),
    BottomNavItem("Donate", Icons.Filled.VolunteerActivism, NavScreen.Donate.route, isFab = true),
    BottomNavItem("Chat", Icons.AutoMirrored.Filled.Chat, NavScreen.Chat.route),
    BottomNavItem("More", Icons.Filled.Menu, NavScreen.More.route),
)

/**
 * The bottom bar shows on its own routes only; the screens draw under the status bar themselves.
 */
@Composable
fun AGRKApp() {
    val navController = rememberNavController()
    // This is null until the back stack has an entry. A null route matches no item, so no bar is
    // shown then, and none is shown on the splash route either.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        contentWindowInsets = WindowInsets(0),
        bottomBar = {
            if (bottomItems.any { it.route == currentRoute }) {
                // AppNavigationBarContent returns a function, which is called at once with the
                // NavigationBar's RowScope as its receiver.
                NavigationBar { AppNavigationBarContent(bottomItems, currentRoute, navController)(this) }
            }
        }
    ) { inner ->
        NavHost(
            navController = navController,
            startDestination = NavScreen.Splash.route,
            modifier = Modifier.padding(inner),
            builder = NavHostBuilder(navController)
        )
    }
}
