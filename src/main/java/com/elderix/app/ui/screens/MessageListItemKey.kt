package com.elderix.app.ui.screens

// function type: (Int) -> Any
class MessageListItemKey(
    private val key: (Any?) -> Any,
    private val items: List<ChatMessage>
) : (Int) -> Any {
    /**
     * Turns a list index into the key for that message; the index must lie within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
