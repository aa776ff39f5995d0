/*
 * Wraps a quick item as a no-argument callback that navigates to its route.
 */
package com.elderix.app.ui.screens

import kotlin.Unit

class QuickItemNavigation(
    private val onNavigate: (String) -> Unit,
    private val item: QuickItem
) : () -> Unit {
    override fun invoke() {
        onNavigate(item.route)
    }
}
