/*
 * Function object that forwards each call to the wrapped onClick lambda.
 */
package com.elderix.app.ui.screens

internal class MSSocialCardClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onClick()
}
