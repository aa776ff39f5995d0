/*
 * An item function that returns null for every item it is given.
 */
package com.elderix.app.ui.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
