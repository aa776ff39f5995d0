package com.elderix.app.ui.screens

// Orders map entries by the size of their list value, largest first
class EventCountDescendingComparator2<T> : Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: T, second: T): Int {
        // Arguments are swapped so larger lists sort first, e.g. sizes 5 and 2 give 5 then 2.
        return compareValues(
            (second as Map.Entry<*, List<*>>).value.size,
            (first as Map.Entry<*, List<*>>).value.size,
        )
    }
}
