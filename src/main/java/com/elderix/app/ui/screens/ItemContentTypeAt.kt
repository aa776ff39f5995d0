package com.elderix.app.ui.screens

// function type: (Int) -> Any?
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val item: List<ChatMessage>
) : Function1<Int, Any?> {
    /**
     * Turns a list index into the content type for that message; the index must lie within item.
     */
    override fun invoke(index: Int): Any? = contentType(item[index])
}
