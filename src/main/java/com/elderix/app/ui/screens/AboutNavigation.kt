/*
 * Callable that hands the About route to the navigation callback when invoked.
 */
package com.elderix.app.ui.screens

import com.elderix.app.navigation.NavScreen

class AboutNavigation(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate(NavScreen.About.route)
    }
}
