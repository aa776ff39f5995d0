package com.elderix.app.ui.screens

// Orders map entries by the size of their list value, largest first
class EventCountDescendingComparator1<T> : Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(t: T, t2: T): Int {
        // Arguments are swapped so larger lists sort first, e.g. sizes 3 and 7 give 7 then 3.
        return compareValues(
            (t2 as Map.Entry<*, List<*>>).value.size,
            (t as Map.Entry<*, List<*>>).value.size,
        )
    }
}
