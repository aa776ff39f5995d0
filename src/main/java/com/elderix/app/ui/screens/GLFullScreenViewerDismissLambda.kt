/*
 * Forwards each invocation to the wrapped callback with no added logic.
 */
package com.elderix.app.ui.screens

internal class GLFullScreenViewerDismissLambda(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
