/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, by
 * applying it to items[i].
 */
package com.elderix.app.ui.screens

class ChatListItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
