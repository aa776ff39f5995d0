package com.elderix.app.ui.screens

// function type: (Int) -> Any
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val item: List<ChatMessage>
) : Function1<Int, Any> {
    /**
     * Turns a list index into the key for that message; the index must lie within item.
     */
    override fun invoke(index: Int): Any = key(item[index])
}
