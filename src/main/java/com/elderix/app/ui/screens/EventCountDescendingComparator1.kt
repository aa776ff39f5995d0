package com.elderix.app.ui.screens

// Orders map entries by the size of their list value, largest first
class EventCountDescendingComparator1<T> : Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: T, second: T): Int {
        // Arguments are swapped so larger lists sort first, e.g. sizes 3 and 7 give 7 then 3.
        return compareValues(
            (second as Map.Entry<*, List<*>>).value.size,
            (first as Map.Entry<*, List<*>>).value.size,
        )
    }
}
