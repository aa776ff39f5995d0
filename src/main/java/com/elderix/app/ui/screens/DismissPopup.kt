/*
 * Callback wrapper that forwards each call to the supplied dismiss action.
 */
package com.elderix.app.ui.screens

private class DismissPopup(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
