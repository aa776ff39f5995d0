package com.elderix.app.ui.screens

/**
 * Key function that always returns null, whatever item it receives.
 */
object NullItemKey : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
