/*
 * Adapts a per-item key function to an index-based one by applying key to items[i]; i must be in
 * range.
 */
package com.elderix.app.ui.screens

class ChatListItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
