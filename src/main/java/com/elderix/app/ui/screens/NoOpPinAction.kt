package com.elderix.app.ui.screens

/**
 * उद्देश्य:
 * कुछ न करने वाला callback।
 */
object NoOpPinAction : () -> Unit {
    override fun invoke() { }
}
