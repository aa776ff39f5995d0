/*
 * Draws the bottom navigation bar's items from a list of BottomNavItem and is passed in as the
 * bar's row content. For each item it marks the item selected when the current route equals the
 * item's route. It takes the icon, label and click action from navItemIcon, navItemLabel and
 * navigationClick. Selected items are navy and unselected ones use the secondary text color. The
 * FAB item gets a transparent indicator, so only its own orange circle shows.
 */
package com.elderix.app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elderix.app.ui.theme.AGRKNavy
import com.elderix.app.ui.theme.AGRKOrange
import com.elderix.app.ui.theme.AGRKTextSecondary

internal class AppNavigationBarContent(
    private val bottomItems: List<BottomNavItem>,
    private val currentRoute: String?,
    private val navController: NavHostController,
) : @Composable (RowScope) -> Unit {
     @Composable
     override fun invoke(scope: RowScope) {
            bottomItems.forEach { item ->
                val selected = currentRoute == item.route
                // NavigationBarItem is a RowScope extension, so it is called on the scope that
                // invoke receives.
                scope.NavigationBarItem(
                    icon = navItemIcon(item),
                    label = navItemLabel(item),
                    selected = selected,
                    onClick = navigationClick(navController, item),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = AGRKNavy,
                        selectedTextColor = AGRKNavy,
                        indicatorColor = if (item.isFab) Color.Transparent else AGRKNavy.copy(alpha = 0.10f),
                        unselectedIconColor = AGRKTextSecondary,
                        unselectedTextColor = AGRKTextSecondary,
                    ),
                )
            }
     }
}

/**
 * The item's icon; the FAB item carries its own filled circle, since its indicator is transparent.
 */
internal fun navItemIcon(item: BottomNavItem): @Composable () -> Unit = {
    if (item.isFab) {
        // A 44 dp orange circle with a white icon, drawn in place of the usual indicator.
        Box(
            modifier = Modifier.size(44.dp).clip(CircleShape).background(AGRKOrange),
            contentAlignment = Alignment.Center
        ) { Icon(item.icon, contentDescription = item.label, tint = Color.White) }
    } else {
        Icon(item.icon, contentDescription = item.label)
    }
}

/**
 * Every item gets a text label; the nullable return type would allow no label, but this never
 * returns null.
 */
internal fun navItemLabel(item: BottomNavItem): (@Composable () -> Unit)? = { Text(item.label) }

/**
 * Tabs pop up to home, which stays on the stack after the splash, so tabs never pile up.
 */
internal fun navigationClick(navController: NavHostController, item: BottomNavItem): () -> Unit = {
    navController.navigate(item.route) {
        // Pops everything above Home and saves the state of the popped entries, so restoreState
        // can bring it back when that tab is chosen again.
        popUpTo(NavScreen.Home.route) { saveState = true }
        // Tapping the tab that is already on top does not push a second copy.
        launchSingleTop = true
        restoreState = true
    }
}
