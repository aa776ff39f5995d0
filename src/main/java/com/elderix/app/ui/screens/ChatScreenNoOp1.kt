/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.elderix.app.ui.screens

object ChatScreenNoOp1: ()->Unit {
    override fun invoke() {
    }
}
