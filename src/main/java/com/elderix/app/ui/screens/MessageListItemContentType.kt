package com.elderix.app.ui.screens

// function type: (Int) -> Any?
class MessageListItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<ChatMessage>
) : (Int) -> Any? {
    /**
     * Turns a list index into the content type for that message; the index must lie within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
