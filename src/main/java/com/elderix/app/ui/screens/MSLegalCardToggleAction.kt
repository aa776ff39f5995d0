/*
 * Function object that forwards each call to the wrapped onToggle lambda.
 */
package com.elderix.app.ui.screens

internal class MSLegalCardToggleAction(
    private val onToggle: () -> Unit
) : () -> Unit {
    override fun invoke() = onToggle()
}
