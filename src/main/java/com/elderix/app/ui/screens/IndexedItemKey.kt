/*
 * Maps an index to the key computed from it and items[index].
 */
package com.elderix.app.ui.screens

class IndexedItemKey<T>(private val key: (Int, T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
