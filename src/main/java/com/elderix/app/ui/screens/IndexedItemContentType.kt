package com.elderix.app.ui.screens

class IndexedItemContentType<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing here still throws for an out-of-range index before null is returned.
        items[index]
        // All items share the same (null) content type.
        return null
    }
}
