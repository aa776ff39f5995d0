package com.elderix.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.elderix.app.ui.theme.AGRKNavy
import com.elderix.app.ui.theme.AGRKTextSecondary

/**
 * Draws one bar item per entry in bottomItems, in list order; an empty list draws an empty bar.
 */
internal class AppNavigationBarContent(
    private val bottomItems: List<BottomNavItem>,
    private val currentRoute: String?,
    private val navController: NavHostController,
) : @Composable RowScope.() -> Unit {
     @Composable
     override fun invoke(scope: RowScope) {
            bottomItems.forEach { item ->
                val selected = currentRoute == item.route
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
