/*
 * Singleton no-argument callback whose invoke returns immediately without doing anything.
 */
package com.elderix.app.ui.screens

object ChatScreenNoOp2: ()->Unit {
    override fun invoke() {
    }
}
